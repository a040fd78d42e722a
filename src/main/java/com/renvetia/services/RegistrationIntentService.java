package com.renvetia.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.renvetia.singletons.NetworkDataSingleton;
import com.renvetia.utils.ConstantsOfCompany;
import com.renvetia.utils.preferences.StorageManager;
import com.valrira.appssonnetwork.RestApiManager;

/**
 * Gets this install's push token, registers the device with the server and keeps the token,
 * which tells the TokenObservers on the main thread.
 */
public class RegistrationIntentService extends IntentService {

    /**
     * Told each time the push token is set.
     */
    public interface TokenObserver {
        void update(String token);
    }

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            final String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
            new RestApiManager(ConstantsOfCompany.COMPANY_ALIAS).postDeviceSync(token);
            new StorageManager().setToken(this, token);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    NetworkDataSingleton.getInstance().setToken(token);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
