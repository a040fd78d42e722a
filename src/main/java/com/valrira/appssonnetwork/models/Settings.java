package com.valrira.appssonnetwork.models;

public class Settings {

    private String menuType;
    private String postsType;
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

    public Settings() {
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getPostsType() {
        return postsType;
    }

    public void setPostsType(String postsType) {
        this.postsType = postsType;
    }

    public boolean getEnableSecurityMenu() {
        return enableSecurityMenu;
    }

    public void setEnableSecurityMenu(boolean enableSecurityMenu) {
        this.enableSecurityMenu = enableSecurityMenu;
    }

    public String getMenuHomeTitle() {
        return menuHomeTitle;
    }

    public void setMenuHomeTitle(String menuHomeTitle) {
        this.menuHomeTitle = menuHomeTitle;
    }

    public String getMenuPhotosTitle() {
        return menuPhotosTitle;
    }

    public void setMenuPhotosTitle(String menuPhotosTitle) {
        this.menuPhotosTitle = menuPhotosTitle;
    }

    public String getMenuSpecialsTitle() {
        return menuSpecialsTitle;
    }

    public void setMenuSpecialsTitle(String menuSpecialsTitle) {
        this.menuSpecialsTitle = menuSpecialsTitle;
    }

    public String getMenuNewsTitle() {
        return menuNewsTitle;
    }

    public void setMenuNewsTitle(String menuNewsTitle) {
        this.menuNewsTitle = menuNewsTitle;
    }

    public String getMenuSocialsTitle() {
        return menuSocialsTitle;
    }

    public void setMenuSocialsTitle(String menuSocialsTitle) {
        this.menuSocialsTitle = menuSocialsTitle;
    }

    public String getMenuVideosTitle() {
        return menuVideosTitle;
    }

    public void setMenuVideosTitle(String menuVideosTitle) {
        this.menuVideosTitle = menuVideosTitle;
    }

    public String getMenuContactsTitle() {
        return menuContactsTitle;
    }

    public void setMenuContactsTitle(String menuContactsTitle) {
        this.menuContactsTitle = menuContactsTitle;
    }

    public String getMenuShareAppViaTitle() {
        return menuShareAppViaTitle;
    }

    public void setMenuShareAppViaTitle(String menuShareAppViaTitle) {
        this.menuShareAppViaTitle = menuShareAppViaTitle;
    }

    public String getMenuShareTitle() {
        return menuShareTitle;
    }

    public void setMenuShareTitle(String menuShareTitle) {
        this.menuShareTitle = menuShareTitle;
    }

    public String getMenuSecurityTitle() {
        return menuSecurityTitle;
    }

    public void setMenuSecurityTitle(String menuSecurityTitle) {
        this.menuSecurityTitle = menuSecurityTitle;
    }

    public String getSettings() {
        return settingsTitle;
    }

    public void setSettingsTitle(String settingsTitle) {
        this.settingsTitle = settingsTitle;
    }
}
