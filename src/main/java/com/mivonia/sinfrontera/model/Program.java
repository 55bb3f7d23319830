/*
 * Data holder for a program entry, filled only by assigning its public fields.
 */
package com.mivonia.sinfrontera.model;

public class Program {
    public int id, image;
    public String image_url;
    public String avatar_title;
    public String avatar_url;
    public String title;
    public String subtitle;
    public String time;
}
