/*
 * Wraps RestApi so callers pass only per-call data, while this class fills in the stored alias key
 * and fixed values. Each method fetches the interface anew from RestClient, or from GRestClient
 * for directions, and forwards its arguments. It then either returns at once while the callback
 * reports later, or returns the blocking result. The alias key goes in both the header and the
 * api_company_key slot, and every device registration and notification call fixes the platform to
 * PLATFORM_GOOGLE.
 */
package com.valrira.appssonnetwork;

import com.valrira.appssonnetwork.models.Comment;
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
import com.valrira.appssonnetwork.models.road.GRoad;

import java.util.List;

import retrofit.Callback;

public class RestApiManager {

    /**
     * Set once in the constructor and not changed afterwards, so each instance speaks for one
     * company key. It is passed as both companyKey and aliasKey.
     */
    private String mAliasKey;

    public RestApiManager(String aliasKey) {
        this.mAliasKey = aliasKey;
    }

    /**
     * Passes the same key twice, once as the API-Company-Key header and once as the
     * api_company_key query, then returns at once. The result or error arrives through callback.
     */
    public void getCompanyProfileAsync(Callback<CompanyProfile> callback) {
        RestClient.getRestApi()
                .getCompanyProfileAsync(mAliasKey,
                        mAliasKey, callback);
    }

    public CompanyProfile getCompanyProfileSync() {
        return RestClient.getRestApi()
                .getCompanyProfileSync(mAliasKey, mAliasKey);
    }

    public void getPhotosAsync(Callback<List<Photo>> callback) {
        RestClient.getRestApi().getPhotosAsync(mAliasKey, mAliasKey, callback);
    }

    public List<Photo> getPhotosSync() {
        return RestClient.getRestApi().getPhotosSync(mAliasKey, mAliasKey);
    }

    public void getVideoAsync(Callback<Video> callback) {
        RestClient.getRestApi().getVideoAsync(mAliasKey, mAliasKey, callback);
    }

    public Video getVideoSync() {
        return RestClient.getRestApi().getVideoSync(mAliasKey, mAliasKey);
    }

    /**
     * pageNum is boxed to Integer for the page query. Because it is a primitive it can never be
     * null here, so a page value is always sent; pageNum 3 gives page=3.
     */
    public void getPostsAsync(int pageNum, Callback<List<Post>> callback) {
        RestClient.getRestApi().getPostsAsync(
                mAliasKey, pageNum, mAliasKey, callback);
    }

    public List<Post> getPostsSync() {
        return RestClient.getRestApi().getPostsSync(mAliasKey, mAliasKey);
    }

    /**
     * Fixed to withComments true and backed only by the blocking call, so it waits for the
     * response and any RetrofitError reaches the caller. For example, postId 12 requests
     * /v1/posts/12/comments.json.
     */
    public List<Comment> getCommentsByPost(int postId) {
        return RestClient.getRestApi().getCommentsByPostSync(mAliasKey,
                postId, true, mAliasKey);
    }

    public void getSettingsAsync(Callback<Settings> callback) {
        RestClient.getRestApi().getSettingsAsync(mAliasKey, mAliasKey, callback);
    }

    public Settings getSettingsSync() {
        return RestClient.getRestApi().getSettingsSync(mAliasKey, mAliasKey);
    }

    public void getThemeAsync(Callback<Theme> callback) {
        RestClient.getRestApi().getThemesAsync(mAliasKey, mAliasKey, callback);
    }

    public Theme getThemeSync() {
        return RestClient.getRestApi().getThemesSync(mAliasKey, mAliasKey);
    }

    public void getSpecialsAsync(Callback<Special> callback) {
        RestClient.getRestApi().getSpecialsAsync(mAliasKey, mAliasKey, callback);
    }

    public Special getSpecialsSync() {
        return RestClient.getRestApi().getSpecialsSync(mAliasKey, mAliasKey);
    }

    public void getDevicesAsync(Callback<List<Device>> callback) {
        RestClient.getRestApi().getDevicesAsync(mAliasKey, mAliasKey, callback);
    }

    public List<Device> getDevicesSync() {
        return RestClient.getRestApi().getDevicesSync(mAliasKey, mAliasKey);
    }

    /**
     * The token is forwarded as given. The platform is always PLATFORM_GOOGLE, so registration
     * through this class reports that one platform to the server.
     */
    public void postDeviceAsync(String token, Callback<Device> callback) {
        RestClient.getRestApi().postDeviceAsync(
                mAliasKey, mAliasKey, token, NetConstants.PLATFORM_GOOGLE, callback);
    }

    public Device postDeviceSync(String token) {
        return RestClient.getRestApi().postDeviceSync(
                mAliasKey, mAliasKey, token, NetConstants.PLATFORM_GOOGLE);
    }

    public List<Social> getSocialsSync() {
        return RestClient.getRestApi().getSocialsSync(mAliasKey, mAliasKey);
    }

    public void getSocialsAsync(Callback<List<Social>> callback) {
        RestClient.getRestApi().getSocialsAsync(mAliasKey, mAliasKey, callback);
    }

    /**
     * Goes through GRestClient instead of RestClient and carries no alias key, so this request
     * does not depend on the company this instance was built for.
     */
    public void getRoadAsync(String origin, String destination, Callback<GRoad> callback) {
        GRestClient.getRestApi().getGoogleRoadAsync(origin, destination, callback);
    }

    public GRoad getRoadSync(String origin, String destination) {
        return GRestClient.getRestApi().getGoogleRoadSync(origin, destination);
    }

    /**
     * Sends the alias key only as the header, with platform PLATFORM_GOOGLE and count NUM_COUNT,
     * so each request asks with count=25.
     */
    public void getNotificationSettingsAsync(String token, Callback<List<NotificationGroups>> callback) {
        RestClient.getRestApi().getNotificationSettingsAsync(mAliasKey, token,
                NetConstants.PLATFORM_GOOGLE, NetConstants.NUM_COUNT, callback);
    }

    public List<NotificationGroups> getNotificationSettingsSync(String token) {
        return RestClient.getRestApi().getNotificationSettingsSync(
                mAliasKey, token, NetConstants.PLATFORM_GOOGLE, NetConstants.NUM_COUNT);
    }

    /**
     * notificationId fills the {id} path segment, so a null id makes Retrofit 1 throw rather than
     * send. The token and the fixed platform go out as device[token] and device[platform] query
     * values.
     */
    public void subscribeNotificationAsync(String notificationId, String token,
                                           Callback<String> callback) {
        RestClient.getRestApi().subscribeNotificationAsync(mAliasKey, notificationId,
                token, NetConstants.PLATFORM_GOOGLE, callback);
    }

    public String subscribeNotificationSync(String notificationId, String token) {
        return RestClient.getRestApi().subscribeNotificationSync(
                mAliasKey, notificationId, token, NetConstants.PLATFORM_GOOGLE);
    }

    public void unsubscribeNotificationAsync(String notificationId, String token,
                                           Callback<String> callback) {
        RestClient.getRestApi().unsubscribeNotificationAsync(mAliasKey, notificationId,
                token, NetConstants.PLATFORM_GOOGLE, callback);
    }

    public String unsubscribeNotificationSync(String notificationId, String token) {
        return RestClient.getRestApi().unsubscribeNotificationSync(
                mAliasKey, notificationId, token, NetConstants.PLATFORM_GOOGLE);
    }
}
