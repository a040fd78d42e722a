/*
 * Stand-in for Google Play services maps: where the map camera looks.
 */
package com.google.android.gms.maps.model;

/** The camera's target point and zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /** Made by the stand-in GoogleMap when the camera moves. */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
