package com.renvetia.dto;

/**
 * Settings kept on the device between starts. The menu mode is the menu type the server sent
 * last, or null before the first complete load.
 */
public class SettingsDTO {

    /**
     * The sources a news feed can come from; each keeps its own last update time.
     */
    public enum NewsMode {
        FACEBOOK, TWITTER, FEED, MANUAL
    }

    private String mMenuMode;

    public SettingsDTO(String menuMode) {
        this.mMenuMode = menuMode;
    }

    public String getmMenuMode() {
        return mMenuMode;
    }
}
