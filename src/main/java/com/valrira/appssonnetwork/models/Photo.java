/*
 * One photo from JSON. displayPosition comes from display_position and is null when that key is
 * absent.
 */
package com.valrira.appssonnetwork.models;

public class Photo {

    private Integer id;
    private String url;
    private Integer displayPosition;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Integer getDisplayPosition() {
        return displayPosition;
    }
}
