/*
 * The company profile as read from JSON, with keys like logo_url and google_play_url filling the
 * camelCase fields. setName and the two store-link setters overwrite parsed values in place, while
 * the other fields change only by parsing.
 */
package com.valrira.appssonnetwork.models;

public class CompanyProfile {

    private String name;
    private String address;
    private String phone;
    private String logoUrl;
    /**
     * The coordinates stay text and are null when their key is absent, so parse and check them
     * before any numeric use.
     */
    private String latitude;
    private String longitude;
    private String googlePlayUrl;
    private String appstoreUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public void setGooglePlayUrl(String googlePlayUrl) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public String getAppstoreUrl() {
        return appstoreUrl;
    }

    public void setAppstoreUrl(String appstoreUrl) {
        this.appstoreUrl = appstoreUrl;
    }
}
