package com.renvetia.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Receives the fix that CommonUtils.getLocation requests. The provider keeps it as its last known
 * location, which getLocation returns the next time, so nothing needs to be done with it here.
 */
public class CustomLocationListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
