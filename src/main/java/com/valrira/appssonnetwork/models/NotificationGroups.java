/*
 * One notification group from JSON. subscribed is a nullable Boolean, and setSubscribed changes
 * only this object.
 */
package com.valrira.appssonnetwork.models;

public class NotificationGroups {

    private Integer id;
    private String name;
    private Boolean subscribed;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }
}
