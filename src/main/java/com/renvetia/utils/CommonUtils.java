package com.renvetia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.renvetia.R;
import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.GRestClient;
import com.valrira.appssonnetwork.models.CompanyProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the screens: connectivity, location, the share texts and the e-mail, SMS
 * and map image intents.
 */
public class CommonUtils {

    /**
     * A tweet holds at most this many characters.
     */
    private static final int TWEET_LENGTH = 140;
    private static final int GEOCODER_WAIT_SECONDS = 5;

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlertConnection(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("No internet connection")
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * The newest last known location of the enabled providers, or null. The listener is asked for
     * one fresh fix from each enabled provider, which the provider keeps for the next call.
     */
    public static Location getLocation(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return best;
    }

    /**
     * The coordinates the geocoder gives for an address, or null when it finds none. From API 33 on
     * it asks through the listener form and waits for the answer.
     */
    public static LatLng getCoord(Context context, String address) {
        if (address == null || address.trim().isEmpty()) {
            return null;
        }
        Geocoder geocoder = new Geocoder(context);
        final List<Address> found = new ArrayList<Address>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                final CountDownLatch answered = new CountDownLatch(1);
                geocoder.getFromLocationName(address, 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        found.addAll(addresses);
                        answered.countDown();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        answered.countDown();
                    }
                });
                answered.await(GEOCODER_WAIT_SECONDS, TimeUnit.SECONDS);
            } else {
                found.addAll(geocoder.getFromLocationName(address, 1));
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return found.isEmpty() ? null : new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
    }

    /**
     * The company's name.
     */
    public static String getSubjectTxt() {
        String name = NetworkDataSingleton.getInstance().getProfile().getName();
        return name == null ? "" : name;
    }

    /**
     * The company's name and the link to its app in a store.
     */
    public static String getMessageTxt() {
        return getSubjectTxt() + " " + getStoreLink();
    }

    /**
     * The share message cut to fit a tweet, keeping the store link whole when it fits.
     */
    public static String getMessageTxtForTW() {
        String link = getStoreLink();
        String message = getMessageTxt();
        if (message.length() <= TWEET_LENGTH) {
            return message;
        }
        if (link.length() + 1 < TWEET_LENGTH) {
            String name = getSubjectTxt().substring(0, TWEET_LENGTH - link.length() - 1);
            return name + " " + link;
        }
        return message.substring(0, TWEET_LENGTH);
    }

    private static String getStoreLink() {
        CompanyProfile profile = NetworkDataSingleton.getInstance().getProfile();
        String link = profile.getGooglePlayUrl();
        if (link == null || link.isEmpty()) {
            link = profile.getAppstoreUrl();
        }
        return link == null ? "" : link;
    }

    /**
     * Lets the user pick an e-mail app with the message filled in; a null address leaves the
     * recipient to the user.
     */
    public static void sendEmail(Context context, String to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, "Send Email..."));
    }

    /**
     * Opens the SMS app with the message filled in and the recipient left to the user.
     */
    public static void sendSms(Context context, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /**
     * A static map image of the place, with a marker on it, from the maps service.
     */
    public static String getUrlForImageOfPlace(double latitude, double longitude) {
        String center = latitude + "," + longitude;
        return GRestClient.getBaseUrl() + "/staticmap?center=" + center + "&zoom=15&size=200x200&markers=" + center;
    }
}
