/*
 * Stand-in for Google Play services maps: in place of a map renderer it keeps
 * markers and camera and lists them in its fragment's placeholder text.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Keeps markers and the camera; shows them in a placeholder text view. */
public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraUpdate camera;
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
        camera = update;
        updatePlaceholder();
    }

    /** Sets (or clears, with null) the text view that shows this map. */
    void setPlaceholder(TextView placeholder) {
        this.placeholder = placeholder;
        updatePlaceholder();
    }

    /**
     * The placeholder text: one "Map: title (lat, lng)" line per marker, or "Map", then a
     * "Camera: (lat, lng) zoom z" line once the camera was moved.
     */
    String describe() {
        StringBuilder text = new StringBuilder(markers.isEmpty() ? "Map" : "");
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
        if (camera != null) {
            text.append("\nCamera: (").append(camera.target.latitude).append(", ")
                    .append(camera.target.longitude).append(") zoom ").append(camera.zoom);
        }
        return text.toString();
    }

    private void updatePlaceholder() {
        if (placeholder != null) {
            placeholder.setText(describe());
        }
    }
}
