// Stand-in for Play services' GoogleMap: keeps markers and camera in memory; nothing is drawn.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    /** Markers on the map, oldest first. */
    public final List<Marker> markers = new ArrayList<>();

    /** Camera target; null until the camera is moved. */
    public LatLng target;

    /** Camera zoom. */
    public float zoom;

    /** Adds a marker. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Animates the camera: it ends where the update says at once, then the callback, if any, runs. */
    public void animateCamera(CameraUpdate update, int durationMs, Runnable callback) {
        moveCamera(update);
        if (callback != null) {
            callback.run();
        }
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }
}
