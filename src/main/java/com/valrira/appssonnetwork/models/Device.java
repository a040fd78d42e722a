/*
 * One device from JSON: an id, a token and a platform string, none of them settable.
 */
package com.valrira.appssonnetwork.models;

public class Device {

    private Integer id;
    private String token;
    private String platform;

    public Integer getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPlatform() {
        return platform;
    }
}
