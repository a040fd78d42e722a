/*
 * Requests the map asynchronously when created. Once it is ready, it reads the company profile
 * from NetworkDataSingleton and parses the latitude and longitude text into a LatLng. It then
 * places a marker titled with the company name there and moves the camera onto it at a fixed zoom.
 */
package com.renvetia.fragments;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renvetia.singletons.NetworkDataSingleton;
import com.valrira.appssonnetwork.models.CompanyProfile;

/**
 * The map of the social page: a marker with the company's name where its profile puts it, and
 * the camera on it.
 */
public class CompanyMapFragment extends SupportMapFragment implements OnMapReadyCallback {

    private static final float ZOOM = 15f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is its own callback, so onMapReady runs once the map is available.
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        CompanyProfile profile = NetworkDataSingleton.getInstance().getProfile();
        // Without both coordinates the map is left as it is, with no marker.
        if (profile.getLatitude() == null || profile.getLongitude() == null) {
            return;
        }
        try {
            // Coordinates arrive as text: "48.85" parses to 48.85, while text that is not a number
            // is caught below and also leaves the map unmarked.
            LatLng place = new LatLng(Double.parseDouble(profile.getLatitude()),
                    Double.parseDouble(profile.getLongitude()));
            map.addMarker(new MarkerOptions().position(place).title(profile.getName()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
