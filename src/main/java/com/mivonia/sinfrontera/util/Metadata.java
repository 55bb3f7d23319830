package com.mivonia.sinfrontera.util;

/**
 * Now-playing data that RadioService sends to the screen. The display poll fills the first six
 * values (program, details, host, schedule and two covers), the current-song poll the last four
 * (song title, album, listeners and cover url).
 */
public class Metadata {
    /**
     * The fields are set only by the constructor, so an instance is fixed once built.
     */
    private String artist;
    private String song;
    private String show;
    private String channels;
    private String cover;
    private String cover2;
    private String genre;
    private String album;
    private String users;
    private String url;

    /**
     * All ten arguments are strings in one positional list. Swapping two still compiles, so keep
     * them in field order.
     */
    public Metadata(String artist, String song, String show, String channels, String cover, String cover2,
                    String genre, String album, String users, String url) {
        this.artist = artist;
        this.song = song;
        this.show = show;
        this.channels = channels;
        this.cover = cover;
        this.cover2 = cover2;
        this.genre = genre;
        this.album = album;
        this.users = users;
        this.url = url;
    }

    public String getArtist() {
        return artist;
    }

    public String getSong() {
        return song;
    }

    public String getShow() {
        return show;
    }

    public String getChannels() {
        return channels;
    }

    public String getGenre() {
        return genre;
    }

    public String getUsers() {
        return users;
    }
}
