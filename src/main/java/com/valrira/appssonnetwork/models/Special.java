/*
 * One special offer read from JSON. It has no setters, so its values change only by parsing, and
 * absent keys leave nulls.
 */
package com.valrira.appssonnetwork.models;

public class Special {

    private Integer id;
    private String title;
    private String description;
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
