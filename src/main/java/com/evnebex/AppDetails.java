package com.evnebex;

/**
 * One grid cell: the site's label, its link and its icon's drawable id.
 */
public class AppDetails {
    private String name;
    private String link;
    private int img;

    public AppDetails(String name, String link, int img) {
        this.name = name;
        this.link = link;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getImg() {
        return img;
    }
}
