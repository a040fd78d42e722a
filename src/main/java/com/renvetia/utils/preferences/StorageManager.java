package com.renvetia.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvetia.dto.SettingsDTO;

/**
 * class that manages storage and settings
 * that using in application
 * Technology inside Shared preferences used
 */
public class StorageManager {
    /**
     * Values live in separate preference files: COMMON_SETTINGS holds flags, PIN, token and
     * first-launch state; NETWORK_DATA holds cached response strings; NEWS_LAST_UPDATE holds
     * per-source times; GCM_PREFERENCES holds registration data. Changing a file or key string
     * orphans values already saved under the old one.
     */
    private static final String COMMON_SETTINGS = "COMMON_SETTINGS";
    private static final String IS_COMPLETE_LOADING_DATA = "IS_COMPLETE_LOADING_DATA";
    private static final String COMPANY_PROFILE = "COMPANY_PROFILE";
    private static final String PHOTOS = "PHOTOS";
    private static final String POSTS = "POSTS";
    private static final String SETTINGS = "SETTINGS";
    private static final String SOCIAL = "SOCIAL";
    private static final String THEME = "THEME";
    private static final String SPECIAL = "SPECIAL";
    private static final String VIDEO = "VIDEO";
    /**
     * The stored key is IS_SET_PIN, not the constant's name; existing installs depend on that
     * string.
     */
    private static final String IS_SET_SECURITY_PIN = "IS_SET_PIN";
    private static final String IS_REMOVED_PIN = "IS_REMOVED_PIN";
    private static final String NOTIFICATIONS = "NOTIFICATIONS";
    private static final String SECURITY_PIN = "SECURITY_PIN";

    private static final String NEWS_LAST_UPDATE = "NEWS_LAST_UPDATE";
    private static final String FACEBOOK_NEWS_LAST_UPDATE = "FACEBOOK_NEWS_LAST_UPDATE";
    private static final String TWITTER_NEWS_LAST_UPDATE = "TWITTER_NEWS_LAST_UPDATE";
    private static final String RSS_NEWS_LAST_UPDATE = "RSS_NEWS_LAST_UPDATE";
    private static final String MANUAL_NEWS_LAST_UPDATE = "MANUAL_NEWS_LAST_UPDATE";
    /**
     * Fallback returned by getNewsLastUpdate when nothing is saved or the mode is not one of the
     * four handled.
     */
    private static final String DEFAULT_TIME = "1970-01-01";

    private static final String LAST_TIME_SYNC = "LAST_TIME_SYNC";
//Shared Preferences GCM
    private static final String GCM_PREFERENCES = "GCM_PREFERENCES";

    private static final String PROPERTY_REG_ID = "PROPERTY_REG_ID";
    private static final String PROPERTY_APP_VERSION = "PROPERTY_APP_VERSION";
    private static final String TOKEN = "TOKEN";

    private static final  String NETWORK_DATA = "NETWORK_DATA";
    private static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    private int firstLaunch = 1;

    /**
     * method for getting field IS_COMPLETE_LOADING_DATA from Preferences
     */
    public boolean isCompleteLoadingData(Context ctx){
        // Boolean reads return false when the key was never written.
        return getPreference(ctx, COMMON_SETTINGS, IS_COMPLETE_LOADING_DATA);
    }

    /**
     * method for setting field IS_COMPLETE_LOADING_DATA in Preferences
     * @param value value to save
     */
    public void setIsCompleteLoadingData(Context ctx, boolean value){
        setPreference(ctx, COMMON_SETTINGS, IS_COMPLETE_LOADING_DATA, value);

    }

    /**
     * method for getting field CompanyProfile from Preferences
     */
    public String  getCompanyProfile(Context ctx){
        // Cached network data reads return an empty string, not null, when nothing was saved.
        return getPreference(ctx, NETWORK_DATA, COMPANY_PROFILE, "");

    }

    /**
     * method for setting field CompanyProfile in Preferences
     * @param value value to save
     */
    public void setCompanyProfile(Context ctx, String value){
        // The string setter takes the value before the file name and key, while the boolean and
        // long overloads take it last; swapping the three strings still compiles and writes to the
        // wrong file.
        setPreference(ctx, value, NETWORK_DATA, COMPANY_PROFILE);

    }
    /**
     * method for getting field photos from Preferences
     */
    public String getPhotos(Context ctx){
        return getPreference(ctx, NETWORK_DATA, PHOTOS, "");
    }

    /**
     * method for setting field photos in Preferences
     * @param value value to save
     */
    public void setPhotos(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, PHOTOS);

    }
    /**
     * method for getting field posts from Preferences
     */
    public String  getPosts(Context ctx){
        return getPreference(ctx, NETWORK_DATA, POSTS, "");

    }

    /**
     * method for setting field posts in Preferences
     * @param value value to save
     */
    public void setPosts(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, POSTS);

    }
    /**
     * method for getting field settings from Preferences
     */

    public String getSettings(Context ctx){
        return getPreference(ctx, NETWORK_DATA, SETTINGS, "");
    }

    /**
     * method for setting field settings in Preferences
     * @param value value to save
     */
    public void setSettings(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, SETTINGS);
    }

    /**
     * method for getting field social from Preferences
     */
    public String  getSocial(Context ctx){
        return getPreference(ctx, NETWORK_DATA, SOCIAL, "");

    }

    /**
     * method for setting field social in Preferences
     * @param value value to save
     */
    public void setSocial(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, SOCIAL);

    }
    /**
     * method for getting field theme from Preferences
     */
    public String  getTheme(Context ctx){
        return getPreference(ctx, NETWORK_DATA, THEME, "");

    }

    /**
     * method for setting field theme in Preferences
     * @param value value to save
     */
    public void setTheme(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, THEME);

    }
    /**
     * method for getting field special from Preferences
     */
    public String getSpecial(Context ctx){
        return getPreference(ctx, NETWORK_DATA, SPECIAL, "");

    }

    /**
     * method for setting field special in Preferences
     * @param value value to save
     */
    public void setSpecial(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, SPECIAL);

    }
    /**
     * method for getting field video from Preferences
     */
    public String getVideo(Context ctx){
        return getPreference(ctx, NETWORK_DATA, VIDEO, "");

    }

    /**
     * method for setting field video in Preferences
     * @param value value to save
     */
    public void setVideo(Context ctx, String value){
        setPreference(ctx, value, NETWORK_DATA, VIDEO);

    }

    /**
     * method for getting field is pin seted from SharedPreferences
     * @param ctx
     * @return
     */
    public boolean isPin(Context ctx){
        return getPreference(ctx, COMMON_SETTINGS, IS_SET_SECURITY_PIN);
    }

    /**
     * method for setting field is pin seted from SharedPreferences
     * @param ctx
     * @param isPin
     */
    public void setIsPin(Context ctx, boolean isPin){
        setPreference(ctx, COMMON_SETTINGS, IS_SET_SECURITY_PIN, isPin);
    }

    /**
     * method for getting field is pin removed from SharedPreferences
     * @param ctx
     * @return
     */
    public boolean isRemovePin(Context ctx) {
        return getPreference(ctx, COMMON_SETTINGS, IS_REMOVED_PIN);
    }

    /**
     * method for setting field is pin removed from SharedPreferences
     * @param ctx
     * @param isRemove
     */
    public void setIsRemovedPin(Context ctx, boolean isRemove) {
        setPreference(ctx, COMMON_SETTINGS, IS_REMOVED_PIN, isRemove);
    }

    /**
     * method for getting pin from SharedPreferences
     * @param ctx
     * @return
     */
    public String getSecurityPin(Context ctx){
        // Returns null, not an empty string, when no PIN was saved.
        return getPreference(ctx, COMMON_SETTINGS, SECURITY_PIN, null);
    }

    /**
     * Method for setting PIN to SharredPreferences
     * @param ctx
     * @param pin
     */
    public void setSecurityPin(Context ctx, String pin){
        setPreference(ctx, pin, COMMON_SETTINGS, SECURITY_PIN);
    }

    /**
     * Method for setting state Notifications to SharredPreferences
     * @param ctx
     * @param isEnabled
     */
    public void setIsEnabledNotif(Context ctx, boolean isEnabled) {
        setPreference(ctx, COMMON_SETTINGS, NOTIFICATIONS, isEnabled);
    }

    /**
     * Method for getting state Notifications from SharredPreferences
     * @param ctx
     * @return
     */
    public boolean isEnabledNotif(Context ctx) {
        return getPreference(ctx, COMMON_SETTINGS, NOTIFICATIONS);
    }

    /**
     * Method for getting token from SharredPreferences
     * @param ctx
     * @return
     */
    public String getToken(Context ctx) {
        // Returns null when no token was saved.
        return getPreference(ctx, COMMON_SETTINGS, TOKEN, null);
    }

    /**
     * Method for setting token into SharredPreferences
     * @param ctx
     * @param token
     */
    public void setToken(Context ctx, String token) {
        setPreference(ctx, token, COMMON_SETTINGS, TOKEN);
    }

    /**
     * Returns 0 when the key was never written.
     */
    public int isFirstLaunch(Context ctx) {
        return getIntPreference(ctx, COMMON_SETTINGS, FIRST_LAUNCH, 0);
    }

    public void setIsFirstLaunch(Context ctx, int value) {
        setIntPreference(ctx, value, COMMON_SETTINGS, FIRST_LAUNCH);
    }

    /**
     * method to save last news update time into SharPreferences of news type
     * @param date News updated date as String
     * @param newsType News type
     */
    public void setNewsLastUpdate(Context ctx, String date, SettingsDTO.NewsMode newsType){
        // Each handled mode writes its own key in the NEWS_LAST_UPDATE file; any other mode,
        // including null, writes nothing.
        if(newsType == SettingsDTO.NewsMode.FACEBOOK){
            setPreference(ctx, date, NEWS_LAST_UPDATE, FACEBOOK_NEWS_LAST_UPDATE);
        } else if (newsType == SettingsDTO.NewsMode.TWITTER){
            setPreference(ctx, date, NEWS_LAST_UPDATE, TWITTER_NEWS_LAST_UPDATE);
        } else if (newsType == SettingsDTO.NewsMode.FEED){
            setPreference(ctx, date, NEWS_LAST_UPDATE, RSS_NEWS_LAST_UPDATE);
        } else if( newsType == SettingsDTO.NewsMode.MANUAL){
            setPreference(ctx, date, NEWS_LAST_UPDATE, MANUAL_NEWS_LAST_UPDATE);
        }
    }

    /**
     * Method that gets news last update time by news type
     * @param newsType News type
     * @return News updated date as String or DEFAULT_TIME if no info exists
     */
    public String getNewsLastUpdate(Context ctx, SettingsDTO.NewsMode newsType){
        // An unhandled or null mode returns DEFAULT_TIME without reading storage.
        if(newsType == SettingsDTO.NewsMode.FACEBOOK){
            return getPreference(ctx, NEWS_LAST_UPDATE, FACEBOOK_NEWS_LAST_UPDATE, DEFAULT_TIME);
        } else if (newsType == SettingsDTO.NewsMode.TWITTER){
            return getPreference(ctx, NEWS_LAST_UPDATE, TWITTER_NEWS_LAST_UPDATE, DEFAULT_TIME);
        } else if (newsType == SettingsDTO.NewsMode.FEED){
            return getPreference(ctx, NEWS_LAST_UPDATE, RSS_NEWS_LAST_UPDATE, DEFAULT_TIME);
        } else if (newsType == SettingsDTO.NewsMode.MANUAL){
            return getPreference(ctx, NEWS_LAST_UPDATE, MANUAL_NEWS_LAST_UPDATE, DEFAULT_TIME);
        }
        return DEFAULT_TIME;
    }

    /**
     * Method for set getting GCM reg_id in SharedPreferences
     * @param ctx
     * @param regId
     */
    public void setPropertyRegIdGCM(Context ctx, String regId) {
        setPreference(ctx, regId, GCM_PREFERENCES, PROPERTY_REG_ID);
    }

    /**
     * Method for set getting GCM App version in SharedPreferences
     * @param ctx
     * @param appVersion
     */
    public void setPropertyAppVersionGCM(Context ctx, int appVersion){
        setIntPreference(ctx, appVersion, GCM_PREFERENCES, PROPERTY_APP_VERSION);
    }

    /**
     * Method for get getting GCM reg_id from SharedPreferences
     * @param ctx
     * @param defaultValue
     */
    public String getPropertyRegIdGCM(Context ctx, String defaultValue){
        // The caller chooses the value returned when no registration id is stored.
        return getPreference(ctx, GCM_PREFERENCES, PROPERTY_REG_ID, defaultValue);
    }

    /**
     * Method for get getting GCM App version from SharedPreferences
     * @param ctx
     * @param defaultValue
     */
    public int getPropertyAppVersionGCM(Context ctx, int defaultValue){
        // The caller chooses the value returned when no app version is stored.
        return getIntPreference(ctx, GCM_PREFERENCES, PROPERTY_APP_VERSION, defaultValue);
    }

    /**
     * Method for getting string preference from SharedPreferences
     * @param ctx current context
     * @param preferenceName name of Preferences file
     * @param key name of key in Preferences file
     * @param defaultValue default value for return
     * @return String from Preferences or defaultValue if not set
     */
    protected String getPreference(Context ctx, String preferenceName, String key, String defaultValue){
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences sPref = ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return sPref.getString(key, defaultValue);
    }

    /**
     * Method for saving string preferences into sharedPreferences
     * @param value value to save
     * @param preferenceName
     * @param key
     */
    protected void setPreference(Context context, String value, String preferenceName, String key){
        SharedPreferences sPref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(key, value);
        // commit writes synchronously, so the calling thread waits until the file is written.
        ed.commit();
    }

    /**
     * Method for setting Integer Preferences in SharedPreferences
     * @param value value value to set
     * @param preferences name of preferences
     * @param key name of key into prefernces
     */
    protected void setIntPreference(Context ctx, int value, String preferences, String key) {
        SharedPreferences sPref = ctx.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(key, value);
        // commit writes synchronously, so the calling thread waits until the file is written.
        ed.commit();
    }

    /**
     * Method for getting Integer Preferences
     * @param preferences name of preferences
     * @param key name of key into prefernces
     * @return int value from preferences
     */
    protected int getIntPreference(Context ctx, String preferences, String key, int defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultValue);
    }

    /**
     * Method for getting state Preferences from SharedPreferences
     * @param ctx
     * @param preferences
     * @param key
     * @return
     */
    protected boolean getPreference(Context ctx, String preferences, String key) {
        SharedPreferences pref = ctx.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        // Each key must be read with the type it was written with; reading a key stored as another
        // type throws ClassCastException.
        return pref.getBoolean(key, false);
    }

    /**
     * Method for getting long preferences from SharedPreferencesg
     * @param ctx
     * @param preferences
     * @param key
     * @return
     */
    protected long getLongPreference(Context ctx, String preferences, String key){
        SharedPreferences sPref = ctx.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        // Returns 0 when the key was never written.
        return sPref.getLong(key, 0);
    }

    /**
     * Method for saving long preferences into SharedPrefernces
     * @param ctx
     * @param preferences
     * @param key
     * @param value
     */
    protected void setPreference(Context ctx, String preferences, String key, long value) {
        SharedPreferences sPref = ctx.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putLong(key, value);
        // commit writes synchronously, so the calling thread waits until the file is written.
        ed.commit();
    }

    /**
     * Method for saving  preferences into SharedPreferences
     * @param ctx
     * @param preferences
     * @param key
     * @param value
     */
    protected void setPreference(Context ctx, String preferences, String key, boolean value){
        SharedPreferences sPref = ctx.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putBoolean(key, value);
        // commit writes synchronously, so the calling thread waits until the file is written.
        ed.commit();
    }
}
