// Stand-in for Play services' street view panorama delegate: keeps the position in memory; nothing is drawn.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewPanoramaDelegate {

    /** Position; null until set. */
    public LatLng position;

    /** Search radius of the last position set, in metres. */
    public int radius;

    public void setPositionWithRadius(LatLng position, int radius) throws RemoteException {
        this.position = position;
        this.radius = radius;
    }

    /** The panorama's location, or null while no position is set. */
    public StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException {
        return position == null ? null : new StreetViewPanoramaLocation(position);
    }
}
