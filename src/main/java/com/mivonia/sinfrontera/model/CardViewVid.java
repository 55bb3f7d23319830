/*
 * Mutable data holder for a video or contact card; the two constructors fill different subsets of
 * fields, so which fields are set depends on the constructor used.
 */
package com.mivonia.sinfrontera.model;

public class CardViewVid {
    public int id, image;
    public String pos,url,video_id,video_url;
    public String title;
    public String subtitle;
    public String instagram;
    public String phone;

    public CardViewVid() {
    }

    /**
     * video_url comes before video_id in the parameters; instagram and phone stay null.
     */
    public CardViewVid(int id, int image, String pos, String url, String video_url,String video_id, String title, String subtitle) {
        this.id = id;
        this.image = image;
        this.pos = pos;
        this.url = url;
        this.video_url = video_url;
        this.video_id = video_id;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Leaves pos, video_url and video_id null.
     */
    public CardViewVid(int id, int image, String url, String title, String subtitle, String instagram, String phone) {
        this.id = id;
        this.image = image;
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.instagram = instagram;
        this.phone = phone;
    }
}
