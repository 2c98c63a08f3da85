// Stand-in for Play services' marker options: position and icon.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public LatLng position;

    /** Icon; null for the default marker. */
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
