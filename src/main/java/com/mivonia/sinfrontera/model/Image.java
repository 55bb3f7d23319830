/*
 * Data holder for an image entry with ids, texts, a Drawable and a nullable counter.
 */
package com.mivonia.sinfrontera.model;

import android.graphics.drawable.Drawable;

public class Image {
    public int image;
    public int id;
    public String url;
    public String titulo;
    public String sub_titulo;
    public Drawable imageDrw;
    public Integer counter=null;
}
