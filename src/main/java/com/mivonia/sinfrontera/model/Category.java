/*
 * Data holder for a category with an image, url, title and slug.
 */
package com.mivonia.sinfrontera.model;

public class Category {
    public int image, id;
    public String url;
    public String title;
    public String slug;

    public Category() {
    }


    public Category(int image, String url, String title, String slug) {
        // The id is set to the image value.
        this.id = image;
        this.image = image;
        this.url = url;
        this.title = title;
        this.slug = slug;
    }

}
