/*
 * Keeps one shared, in-memory copy of the app's model objects (socials, profile, photos, posts,
 * settings, theme, specials, videos, device, push token and notification groups). Most getters
 * create an empty default on first read and store it, so they never return null, while the device,
 * token and notification getters can. Setting photos sorts the list before storing it. Setting the
 * token pushes it to every subscribed observer.
 */
package com.renvetia.singletons;

import com.renvetia.comparators.PhotoComparator;
import com.renvetia.services.RegistrationIntentService;
import com.valrira.appssonnetwork.models.CompanyProfile;
import com.valrira.appssonnetwork.models.Device;
import com.valrira.appssonnetwork.models.NotificationGroups;
import com.valrira.appssonnetwork.models.Photo;
import com.valrira.appssonnetwork.models.Post;
import com.valrira.appssonnetwork.models.Settings;
import com.valrira.appssonnetwork.models.Social;
import com.valrira.appssonnetwork.models.Special;
import com.valrira.appssonnetwork.models.Theme;
import com.valrira.appssonnetwork.models.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Singleton class that stores all data received from REST API response.
 * Use getInstance() to get existing class in JVM.
 *
 */
public class NetworkDataSingleton {

    /**
     * Created by the first getInstance call and then reused for as long as the class stays loaded.
     */
    static private NetworkDataSingleton sSingleton;
    private List<Social> socials;
    private CompanyProfile profile;
    private List<Photo> photos;
    private List<Post> posts;
    private Settings settings;
    private Theme theme;
    private Special specials;
    private Video videos;
    private Device currentDevice;
    private String token;
    /**
     * Observers are called in the order they subscribed. Subscribing the same observer twice makes
     * it get each update twice, and unsubscribe removes only one of those entries.
     */
    private List<RegistrationIntentService.TokenObserver> observers = new ArrayList<RegistrationIntentService.TokenObserver>();
    /**
     * Has no default, so getListNotifications returns null until a list is set.
     */
    private List<NotificationGroups> listNotifications;

    /**
     * method for get existing instance of this singleton class
     * @return current instance of NetworkDataSingleton
     */
    public static NetworkDataSingleton getInstance(){
        // Every caller after the first gets the same object, so data set through one reference is
        // seen through all of them.
        if(sSingleton==null){
            sSingleton = new NetworkDataSingleton();
        }
        return sSingleton;
    }

    /**
     * Private constructor to prevent instantiation
     */
    private NetworkDataSingleton(){
    }

    /**
     * Method that returns social object that stores all data about App (e.g. twitter, facebook etc)
     * @return list of socials
     */
    public List<Social> getSocials() {
        // The new empty list is stored, not just returned, so items a caller adds to it stay in
        // the singleton. Setting null brings back a fresh empty list on the next read.
        if(socials == null) {
            socials = new ArrayList<Social>();
        }
        return socials;
    }

    public void setSocials(List<Social> socials) {
        this.socials = socials;
    }

    /**
     * The default profile is stored, so changes made to the returned object last until setProfile
     * replaces it.
     */
    public CompanyProfile getProfile() {
        if(profile==null){
            profile = new CompanyProfile();
        }
        return profile;
    }

    public void setProfile(CompanyProfile profile) {
        this.profile = profile;
    }

    public Device getCurrentDevice() {
        // Has no lazy default and returns null until setCurrentDevice is called.
        return currentDevice;
    }

    public void setCurrentDevice(Device currentDevice) {
        this.currentDevice = currentDevice;
    }

    public List<Photo> getPhotos() {
        if(photos==null){
            photos = new ArrayList<Photo>();
        }
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        // A null list is stored as is, and getPhotos then replaces it with an empty list.
        // Otherwise the caller's own list is sorted in place by PhotoComparator, so its order
        // changes too.
        if(this.photos != null) {
            Collections.sort(this.photos, new PhotoComparator());
        }
    }

    public List<Post> getPosts() {
        if(posts==null){
            posts = new ArrayList<Post>();
        }
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    public Settings getSettings() {
        if(settings==null){
            settings = new Settings();
        }
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Special getSpecials() {
        if(specials==null){
            specials = new Special();
        }
        return specials;
    }

    public void setSpecials(Special specials) {
        this.specials = specials;
    }

    public Theme getTheme() {
        if(theme==null){
            theme = new Theme();
        }
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public Video getVideos() {
        if(videos==null){
            videos = new Video();
        }
        return videos;
    }

    public void setVideos(Video videos) {
        this.videos = videos;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        // The token is stored before observers run, so an observer that calls getToken sees the
        // new value.
        this.token = token;
        // Every observer gets the token, even when it is null. An observer that subscribes or
        // unsubscribes from inside update changes the list while this loop walks it, which makes
        // ArrayList throw ConcurrentModificationException.
        for (RegistrationIntentService.TokenObserver item : observers) {
            item.update(token);
        }
    }

    public void subscribeToken(RegistrationIntentService.TokenObserver observer) {
        observers.add(observer);
    }

    public void unsubscribeToken(RegistrationIntentService.TokenObserver observer) {
        observers.remove(observer);
    }

    public List<NotificationGroups> getListNotifications() {
        return listNotifications;
    }

    public void setListNotifications(List<NotificationGroups> data) {
        this.listNotifications = data;
    }
}
