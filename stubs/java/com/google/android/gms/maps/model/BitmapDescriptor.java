// Stand-in for Play services' marker icon: names a drawable resource.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    /** Drawable resource id. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
