package com.valrira.appssonnetwork.models;

public class Theme {

    private String backgroundImageUrl;

    public Theme() {
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }
}
