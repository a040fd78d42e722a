/*
 * Holds compile-time string and number constants for the company API and a directions service:
 * endpoint paths, query, header and form key names, and the host choice. The String fields are
 * literal constants so they can appear in Retrofit annotations, which accept only compile-time
 * constants.
 */
package com.valrira.appssonnetwork;

public class NetConstants {

    // key
    public static final String
                    API_COMPANY_KEY = "api_company_key",
                    API_COMPANY_KEY_HEADER = "API-Company-Key",
                    PAGE_KEY = "page";

    /**
     * Every path begins with a slash, as Retrofit 1 requires of annotation URLs. Each {id} segment
     * is filled by a parameter annotated with the name in ID_PATH, so the two must stay identical.
     */
    public static final String
            PHOTOS_URL = "/v1/photos.json",
            POSTS_URL = "/v1/posts.json",
            SOCIALS_URL = "/v1/social_accounts.json",
            VIDEOS_URL = "/v1/videos/current.json",
            THEMES_URL = "/v1/themes/current.json",
            SPECIALS_URL = "/v1/specials/current.json",
            COMPANIES_PROFILE_URL = "/v1/companies/profile.json",
            NOTIFICATION_SETTINGS_URL = "/v1/push_notification_groups.json",
            NOTIF_SUBSCRIBE_URL = "/v1/push_notification_groups/{id}/subscribe.json",
            NOTIF_UNSUBSCRIBE_URL = "/v1/push_notification_groups/{id}/unsubscribe.json",
            POST_ID_URL = "/v1/posts/{id}/comments.json",
            PLATFORM_GOOGLE = "google",
            PLATFORM = "platform",
            WITH_COMMENTS = "with_comments",
            DEVICES_URL = "/v1/devices.json",
            ID_PATH = "id",
            DEVICE_TOKEN = "device[token]",
            DEVICE_PLATFORM = "device[platform]",
            COUNT = "count",
            SETTINGS_URL = "/v1/settings/current.json";


    public static final Integer NUM_COUNT = 25;

    public static final String PRODUCTION_HOST = "https://app.service.example/";
    public static final String STAGING_HOST = "https://staging.service.example/";
    public static final boolean IS_PRODUCTION_SERVER = true;
    public static final String BASE_HOST = IS_PRODUCTION_SERVER ?
        PRODUCTION_HOST : STAGING_HOST;
    public static final String BASE_URL = BASE_HOST + "api";

    // google
    public static final String
        GOOGLE_MAP_BASE_URL = "https://maps.googleapis.com/maps/api",
        DESTINATION = "destination",
        ORIGIN = "origin",
        MODE = "mode",
        DRAWING_MODE = "drawing",
        SENSOR_MODE = "sensor";
    public static final String DIRECTION_MAP_URL = "/directions/json";
}
