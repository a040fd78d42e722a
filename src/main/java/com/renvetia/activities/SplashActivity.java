/*
 * Shows the splash layout, sets up the Fabric kits, and waits for NetworkManager to load network
 * data before choosing where to go. Whether that load succeeds or fails, starting() runs next. It
 * begins a location and route lookup, then reads the loaded Settings to open the PIN screen, the
 * tab layout or the slider layout, and finishes the splash. Before any of that, a launch intent
 * carrying a notification subject and message is handed to the Singleton so a later screen can
 * read it. Shared state lives in Singleton and NetworkDataSingleton rather than in this activity.
 */
package com.renvetia.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.renvetia.RenvetiaApplication;
import com.renvetia.R;
import com.renvetia.listeners.CustomLocationListener;
import com.renvetia.managers.NetworkManager;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.CommonUtils;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.Singleton;
import com.renvetia.utils.preferences.StorageManager;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.valrira.appssonnetwork.RestApiManager;
import com.valrira.appssonnetwork.models.Settings;
import com.valrira.appssonnetwork.models.road.GRoad;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.fabric.sdk.android.Fabric;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashActivity extends Activity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TwitterAuthConfig authConfig = new TwitterAuthConfig(getString(R.string.tw_debug_key),
                                                             getString(R.string.tw_debug_secret_key));
        // Fabric is set up here, before the layout or any network work, so Crashlytics is active
        // for the rest of start-up.
        Fabric.with(this, new Crashlytics(), new TweetComposer(), new Twitter(authConfig));

        setContentView(R.layout.splash);

        // Passing null makes the method read the activity's own launch intent.
        getForStartIntent(null);

        // Both outcomes call starting(), so the app moves on even when the data load fails, and
        // starting() works with whatever settings are present.
        NetworkManager.getNetworkData(this, new NetworkManager.OnCompleteCallback() {
            @Override
            public void onComplete() {
                starting();
            }

            @Override
            public void onError() {
                starting();
            }
        });
    }

    /**
     * Stores the intent in the Singleton only when its extras hold a non-empty
     * NOTIFICATION_SUBJECT and a non-empty NOTIFICATION_MESSAGE, and returns true in that case. It
     * returns false for a null intent, missing extras, or either value null or empty. A null
     * argument falls back to getIntent().
     */
    private boolean getForStartIntent(Intent intent) {

        if (intent == null) {
            intent = getIntent();
        }

        if (intent == null) {
            return false;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        String subject = bundle.getString("NOTIFICATION_SUBJECT");
        String message = bundle.getString("NOTIFICATION_MESSAGE");

        if (subject == null || message == null || subject.isEmpty() || message.isEmpty()) {
            return false;
        } else {
            Singleton.get_instance(this).setIntentOfPush(intent);
            return true;
        }
    }

    protected void showNotificationAlert(String subject, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setTitle(subject);
        builder.setMessage(message);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Singleton.get_instance(this).setmCurrentActivity(this.getClass());
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Picks the first real screen. If the security menu is enabled and StorageManager records no
     * PIN removal, it opens the PIN screen. Otherwise a menu type of exactly "classic" opens the
     * tabs, and any other value opens the slider. Any exception in this block, including one from
     * initLocation or from reading the settings, also leads to the slider.
     */
    public void starting() {
        try {
            initLocation();

            Settings settings = NetworkDataSingleton.getInstance().getSettings();
            StorageManager storageManager = new StorageManager();
            if (settings.getEnableSecurityMenu() && !storageManager.isRemovePin(this)) {
                // go to the pin input screen
                goToSecurityScreen();
                // The security branch must finish the splash itself, because goToSecurityScreen
                // does not call finish() while goToSlider and goToTabs do.
                finish();
            } else {
                if (settings.getMenuType().equals("classic")) {
                    goToTabs();
                } else {
                    goToSlider();
                }
            }

        } catch (Exception exc) {
            goToSlider();
        }
    }

    protected void goToSecurityScreen() {
        startActivity(InputPinActivity.getIntent(this, false));
    }

    /**
     * Saves the current position in the Singleton. When the profile address resolves to
     * coordinates, it also requests a route from that position to the address in the background.
     * The route is stored in the Singleton when it arrives, and a failed request leaves it unset.
     * Nothing happens when no location is available, and exceptions in this block are printed, not
     * rethrown.
     */
    private void initLocation() {
        Location loc = CommonUtils.getLocation(this, new CustomLocationListener());
        if (loc != null) {
            try {
                LatLng start = new LatLng(loc.getLatitude(), loc.getLongitude());

                LatLng end = CommonUtils.getCoord(SplashActivity.this,
                                                  NetworkDataSingleton.getInstance().getProfile().getAddress());

                Singleton.get_instance(SplashActivity.this).setmCurrentLocation(start);

                if (end != null) {
                    RestApiManager restApiManager = new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS);
                    // Coordinates are sent as "lat,lng" text, so a position of 52.5, 13.4 becomes
                    // "52.5,13.4".
                    String origin = new StringBuilder(Double.toString(start.latitude)).append(",")
                            .append(Double.toString(start.longitude))
                            .toString();
                    String dest = new StringBuilder(Double.toString(end.latitude)).append(",")
                            .append(Double.toString(end.longitude))
                            .toString();
                    restApiManager.getRoadAsync(origin, dest, new Callback<GRoad>() {
                        @Override
                        public void success(GRoad gRoad, Response response) {
                            Singleton.get_instance(SplashActivity.this).setmGRoad(gRoad);
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void goToSlider(){
        // The isFinishing check prevents a second navigation once the splash has already been
        // finished, for example after the back button.
        if (!isFinishing()) {
            Intent i = new Intent(this, MainSliderActivity.class);
            startActivity(i);
            finish();
        }
    }

    private void goToTabs() {
        if (!isFinishing()) {
            Intent i = new Intent(this, MainTabsActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onStop() {
        // Records the moment this screen stopped, in wall-clock milliseconds, through
        // RenvetiaApplication.setHiddenTime.
        RenvetiaApplication.setHiddenTime(System.currentTimeMillis());
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back closes the splash at once. The pending network callback may still run starting(),
        // but the slider and tab helpers do nothing once isFinishing() is true.
        finish();
    }
}
