package com.valrira.appssonnetwork.models;

import java.util.List;

public class Social {

    private String name;
    private String linkUrl;
    private boolean active;

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns the first social whose name equals name ignoring case, or null when there is none or
     * the list is null.
     */
    public static Social getByName(String name, List<Social> socials) {
        if (socials == null || name == null) {
            return null;
        }
        for (Social social : socials) {
            if (social != null && name.equalsIgnoreCase(social.getName())) {
                return social;
            }
        }
        return null;
    }
}
