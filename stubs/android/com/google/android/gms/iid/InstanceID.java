/*
 * Stand-in for Google Play services instance ID: gives this install's push
 * token, made once and kept in shared preferences.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/** The source of this install's push token. */
public class InstanceID {

    private static final String PREFS = "instance_id";
    private static final String KEY_TOKEN = "token";
    private static final Object LOCK = new Object();

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        Context app = context.getApplicationContext();
        return new InstanceID(app != null ? app : context);
    }

    /**
     * Returns this install's push token: a random UUID made on first use and
     * stored in the "instance_id" shared preferences, so later calls give the
     * same token.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        synchronized (LOCK) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }
}
