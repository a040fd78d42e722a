/*
 * Stand-in for Google Play services maps: in place of a map renderer it keeps
 * markers and camera and lists the markers in its fragment's placeholder text.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps markers and the camera; shows the markers in a placeholder text view. */
public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);
    private TextView placeholder;

    GoogleMap() {
    }

    /** Adds a marker and updates the placeholder. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        updatePlaceholder();
        return marker;
    }

    /** Moves the camera and updates the placeholder. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
        updatePlaceholder();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Stand-in only: the markers added so far, in order. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<Marker>(markers));
    }

    /** Sets (or clears, with null) the text view that shows this map. */
    void setPlaceholder(TextView placeholder) {
        this.placeholder = placeholder;
        updatePlaceholder();
    }

    /** The placeholder text: one "Map: title (lat, lng)" line per marker, or "Map". */
    String describe() {
        if (markers.isEmpty()) {
            return "Map";
        }
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append("Map:");
            if (marker.getTitle() != null) {
                text.append(' ').append(marker.getTitle());
            }
            LatLng position = marker.getPosition();
            if (position != null) {
                text.append(" (").append(position.latitude)
                        .append(", ").append(position.longitude).append(')');
            }
        }
        return text.toString();
    }

    private void updatePlaceholder() {
        if (placeholder != null) {
            placeholder.setText(describe());
        }
    }
}
