/*
 * Mutable data holder for a news item; the full constructor sets every field, with date and views
 * kept as strings.
 */
package com.mivonia.sinfrontera.model;

public class News {
    public int image, id;
    public String slug,url;
    public String title, subtitle, date, views;

    public News() {
    }

    /**
     * In the argument order, url comes before slug.
     */
    public News(int id, int image, String url, String slug, String title, String subtitle, String date, String views) {
        this.id = id;
        this.image = image;
        this.slug = slug;
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.views = views;
    }
}
