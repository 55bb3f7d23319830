/*
 * Mutable data holder for an image card, with public fields set directly or through constructors
 * that take the text values with or without a time.
 */
package com.mivonia.sinfrontera.model;

public class CardViewImg {
    public int image;
    public String url;
    public String title;
    public String subtitle;
    public String time;

    public CardViewImg() {
    }

    /**
     * Here time stays null.
     */
    public CardViewImg(int image, String url, String title, String subtitle) {
        this.image = image;
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
    }


    public CardViewImg(int image, String url, String title, String subtitle, String time) {
        this.image = image;
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }
}
