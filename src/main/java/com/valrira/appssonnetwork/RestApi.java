/*
 * Declares the HTTP calls to the company backend and a directions lookup as a Retrofit 1
 * interface, each GET, POST or PUT mapped from constants in NetConstants. Most resources come in
 * an asynchronous and a blocking form with the same request shape, while comments by post exist
 * only in blocking form. Company content calls carry the alias key. Notification group calls name
 * the device by token and platform query values. Directions calls carry no key at all.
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
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import static com.valrira.appssonnetwork.NetConstants.*;

/**
 * Retrofit 1 interface. Methods taking a Callback return at once and report through it, while the
 * others block the caller and throw RetrofitError on failure. Company calls send the alias key
 * twice: in the API-Company-Key header (parameter companyKey) and as api_company_key.
 */
public interface RestApi {

    /**
     * Returns a JSON array mapped to a List of Photo. Retrofit 1 leaves out a query parameter
     * whose value is null, so a null aliasKey drops api_company_key from the URL.
     */
    @GET(PHOTOS_URL)
    void getPhotosAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                   @Query(API_COMPANY_KEY) String aliasKey,
                   Callback<List<Photo>> callback);

    /**
     * Blocking twin of getPhotosAsync with the same path, header and query. The JSON array is
     * converted to a List of Photo before it is returned.
     */
    @GET(PHOTOS_URL)
    List<Photo> getPhotosSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                         @Query(API_COMPANY_KEY) String aliasKey);

    @GET(VIDEOS_URL)
    void getVideoAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                  @Query(API_COMPANY_KEY) String aliasKey,
                  Callback<Video> callback);

    @GET(VIDEOS_URL)
    Video getVideoSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                  @Query(API_COMPANY_KEY) String aliasKey);

    /**
     * The page query makes this call paginated, and Retrofit 1 leaves a null page out of the URL.
     * Query values follow parameter order: page 2 with key k gives
     * /v1/posts.json?page=2&api_company_key=k.
     */
    @GET(POSTS_URL)
    void getPostsAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                  @Query(PAGE_KEY) Integer page,
                  @Query(API_COMPANY_KEY) String aliasKey,
                  Callback<List<Post>> callback);

    /**
     * Unlike getPostsAsync this takes no page argument, so the request never carries a page query
     * and gets whatever the server returns by default.
     */
    @GET(POSTS_URL)
    List<Post> getPostsSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                       @Query(API_COMPANY_KEY) String aliasKey);

    @GET(SETTINGS_URL)
    void getSettingsAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                   @Query(API_COMPANY_KEY) String aliasKey,
                   Callback<Settings> callback);

    @GET(SETTINGS_URL)
    Settings getSettingsSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                        @Query(API_COMPANY_KEY) String aliasKey);

    @GET(THEMES_URL)
    void getThemesAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                   @Query(API_COMPANY_KEY) String aliasKey,
                   Callback<Theme> callback);

    @GET(THEMES_URL)
    Theme getThemesSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                   @Query(API_COMPANY_KEY) String aliasKey);

    @GET(SPECIALS_URL)
    void getSpecialsAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                    @Query(API_COMPANY_KEY) String aliasKey,
                    Callback<Special> callback);

    @GET(SPECIALS_URL)
    Special getSpecialsSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                    @Query(API_COMPANY_KEY) String aliasKey);

    @GET(COMPANIES_PROFILE_URL)
    void getCompanyProfileAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                             @Query(API_COMPANY_KEY) String aliasKey,
                             Callback<CompanyProfile> callback);

    @GET(COMPANIES_PROFILE_URL)
    CompanyProfile getCompanyProfileSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                                       @Query(API_COMPANY_KEY) String aliasKey);

    @GET(DEVICES_URL)
    void getDevicesAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                              @Query(API_COMPANY_KEY) String aliasKey,
                              Callback<List<Device>> callback);

    @GET(DEVICES_URL)
    List<Device> getDevicesSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                                     @Query(API_COMPANY_KEY) String aliasKey);

    /**
     * This is a form-encoded POST, so the key, token and platform travel in the request body
     * rather than the URL. They use the plain names token and platform, unlike the device[token]
     * and device[platform] query names that the notification calls use.
     */
    @FormUrlEncoded
    @POST(DEVICES_URL)
    void postDeviceAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                              @Field(API_COMPANY_KEY) String aliasKey,
                              @Field("token") String token,
                              @Field("platform") String platform,
                              Callback<Device> callback);

    @FormUrlEncoded
    @POST(DEVICES_URL)
    Device postDeviceSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                               @Field(API_COMPANY_KEY) String aliasKey,
                               @Field("token") String token,
                               @Field("platform") String platform);

    @GET(SOCIALS_URL)
    void getSocialsAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                   @Query(API_COMPANY_KEY) String aliasKey,
                   Callback<List<Social>> callback);

    @GET(SOCIALS_URL)
    List<Social> getSocialsSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                   @Query(API_COMPANY_KEY) String aliasKey);

    /**
     * No company header or key is sent. The directions path is resolved against whatever endpoint
     * the client building this interface uses, and origin and destination go out as query values,
     * e.g. ?origin=A&destination=B.
     */
    @GET(DIRECTION_MAP_URL)
    void getGoogleRoadAsync(@Query(ORIGIN) String origin,
                   @Query(DESTINATION) String destination,
                   Callback<GRoad> callback);

    @GET(DIRECTION_MAP_URL)
    GRoad getGoogleRoadSync(@Query(ORIGIN) String origin,
                   @Query(DESTINATION) String destination);

    /**
     * Sends the alias key only as a header, with no api_company_key query. The device is named by
     * the device[token] and device[platform] query keys, and count is sent as a query value that
     * RestApiManager sets to NUM_COUNT, 25.
     */
    @GET(NOTIFICATION_SETTINGS_URL)
    void getNotificationSettingsAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                         @Query(DEVICE_TOKEN) String token,
                         @Query(DEVICE_PLATFORM) String platform,
                         @Query(COUNT) Integer count,
                         Callback<List<NotificationGroups>> callback);

    @GET(NOTIFICATION_SETTINGS_URL)
    List<NotificationGroups> getNotificationSettingsSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                         @Query(DEVICE_TOKEN) String token,
                         @Query(DEVICE_PLATFORM) String platform,
                         @Query(COUNT) Integer count);

    /**
     * The id argument replaces {id} in the path, so id 7 gives PUT
     * /v1/push_notification_groups/7/subscribe.json. Retrofit 1 rejects a null path value with an
     * exception rather than omitting it.
     */
    @PUT(NOTIF_SUBSCRIBE_URL)
    void subscribeNotificationAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                             @Path(ID_PATH) String id,
                             @Query(DEVICE_TOKEN) String token,
                             @Query(DEVICE_PLATFORM) String platform,
                             Callback<String> callback);

    @PUT(NOTIF_SUBSCRIBE_URL)
    String subscribeNotificationSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                              @Path(ID_PATH) String id,
                              @Query(DEVICE_TOKEN) String token,
                              @Query(DEVICE_PLATFORM) String platform);

    /**
     * Same request shape as subscribeNotificationAsync but on the unsubscribe path, so the two
     * differ only in the final path segment.
     */
    @PUT(NOTIF_UNSUBSCRIBE_URL)
    void unsubscribeNotificationAsync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                               @Path(ID_PATH) String id,
                               @Query(DEVICE_TOKEN) String token,
                               @Query(DEVICE_PLATFORM) String platform,
                               Callback<String> callback);

    @PUT(NOTIF_UNSUBSCRIBE_URL)
    String unsubscribeNotificationSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                         @Path(ID_PATH) String id,
                         @Query(DEVICE_TOKEN) String token,
                         @Query(DEVICE_PLATFORM) String platform);

    /**
     * Only a blocking form exists. The int id fills {id} and withComments is sent as the text true
     * or false, e.g. /v1/posts/12/comments.json?with_comments=true&api_company_key=k.
     */
    @GET(POST_ID_URL)
    List<Comment> getCommentsByPostSync(@Header(API_COMPANY_KEY_HEADER) String companyKey,
                                         @Path(ID_PATH) int id,
                                         @Query(WITH_COMMENTS) boolean withComments,
                                         @Query(API_COMPANY_KEY) String aliasKey);
}
