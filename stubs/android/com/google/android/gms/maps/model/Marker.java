/*
 * Stand-in for Google Play services maps: a marker placed on a map.
 */
package com.google.android.gms.maps.model;

/** A marker on a map. */
public final class Marker {

    private final LatLng position;
    private final String title;

    /** Made by the stand-in GoogleMap when a marker is added. */
    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
