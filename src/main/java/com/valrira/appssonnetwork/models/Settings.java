/*
 * Menu look and menu titles as read from JSON keys like menu_type and menu_home_title. menuType
 * and postsType are free strings, not enums. setMenuType lets code change the loaded menu type
 * afterwards: MainMenuTest sets WHITE to force the light menu even when a dark mode is stored.
 */
package com.valrira.appssonnetwork.models;

public class Settings {

    private String menuType;
    private String postsType;
    /**
     * A primitive boolean, so a missing enable_security_menu key reads as false rather than null.
     */
    private boolean enableSecurityMenu;
    private String menuHomeTitle;
    private String menuPhotosTitle;
    private String menuSpecialsTitle;
    private String menuNewsTitle;
    private String menuSocialsTitle;
    private String menuVideosTitle;
    private String menuContactsTitle;
    private String menuShareAppViaTitle;
    private String menuShareTitle;
    private String menuSecurityTitle;
    private String settingsTitle;

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getPostsType() {
        return postsType;
    }

    public boolean getEnableSecurityMenu() {
        return enableSecurityMenu;
    }

    public String getMenuHomeTitle() {
        return menuHomeTitle;
    }

    public String getMenuPhotosTitle() {
        return menuPhotosTitle;
    }

    public String getMenuSpecialsTitle() {
        return menuSpecialsTitle;
    }

    public String getMenuNewsTitle() {
        return menuNewsTitle;
    }

    public String getMenuSocialsTitle() {
        return menuSocialsTitle;
    }

    public String getMenuVideosTitle() {
        return menuVideosTitle;
    }

    public String getMenuContactsTitle() {
        return menuContactsTitle;
    }

    public String getMenuShareAppViaTitle() {
        return menuShareAppViaTitle;
    }

    public String getMenuShareTitle() {
        return menuShareTitle;
    }

    public String getMenuSecurityTitle() {
        return menuSecurityTitle;
    }

    /**
     * Returns settingsTitle, read from settings_title; the getter's name does not follow the
     * field's name.
     */
    public String getSettings() {
        return settingsTitle;
    }
}
