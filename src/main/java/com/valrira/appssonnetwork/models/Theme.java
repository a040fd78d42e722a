/*
 * Theme data from JSON: only the background image URL, read from background_image_url.
 */
package com.valrira.appssonnetwork.models;

public class Theme {

    private String backgroundImageUrl;

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }
}
