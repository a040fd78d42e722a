package com.renvetia.utils;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.renvetia.db.DbAdapter;
import com.renvetia.dto.NewsDTO;
import com.renvetia.dto.SettingsDTO;
import com.valrira.appssonnetwork.models.road.GRoad;

import java.util.ArrayList;
import java.util.List;

/**
 * App state shared by the screens: a push waiting to be shown, the screen in front, where the
 * user is, the route to the company, the news position and items, and the stored settings.
 */
public class Singleton {

    private static Singleton sInstance;

    private Intent intentOfPush;
    private Class mCurrentActivity;
    private LatLng mCurrentLocation;
    private GRoad mGRoad;
    private int mCurrentPost;
    private List<NewsDTO> mNews = new ArrayList<NewsDTO>();
    private SettingsDTO mSettings;

    /**
     * Made on first use, with the settings stored in the database at that moment.
     */
    public static synchronized Singleton get_instance(Context context) {
        if (sInstance == null) {
            sInstance = new Singleton();
            DbAdapter adapter = new DbAdapter(context.getApplicationContext());
            sInstance.mSettings = adapter.getSettings();
            adapter.close();
        }
        return sInstance;
    }

    private Singleton() {
    }

    public Intent getIntentOfPush() {
        return intentOfPush;
    }

    public void setIntentOfPush(Intent intentOfPush) {
        this.intentOfPush = intentOfPush;
    }

    public void setmCurrentActivity(Class currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    public LatLng getmCurrentLocation() {
        return mCurrentLocation;
    }

    public void setmCurrentLocation(LatLng currentLocation) {
        this.mCurrentLocation = currentLocation;
    }

    public GRoad getmGRoad() {
        return mGRoad;
    }

    public void setmGRoad(GRoad gRoad) {
        this.mGRoad = gRoad;
    }

    public int getmCurrentPost() {
        return mCurrentPost;
    }

    public void setmCurrentPost(int currentPost) {
        this.mCurrentPost = currentPost;
    }

    public List<NewsDTO> getmNews() {
        return mNews;
    }

    public void setmNews(List<NewsDTO> news) {
        this.mNews = news;
    }

    public SettingsDTO getmSettings() {
        return mSettings;
    }

    public void setmSettings(SettingsDTO settings) {
        this.mSettings = settings;
    }
}
