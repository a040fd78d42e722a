/*
 * One video from JSON: an id, a title and a video_url string, with no setters.
 */
package com.valrira.appssonnetwork.models;

public class Video {

    private Integer id;
    private String title;
    private String videoUrl;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
