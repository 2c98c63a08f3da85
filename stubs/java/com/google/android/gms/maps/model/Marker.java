// Stand-in for Play services' map marker: position and icon in memory; nothing is drawn.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;

public class Marker {

    /** The marker's delegate. */
    public final Delegate delegate;

    public Marker(GoogleMap map, MarkerOptions options) {
        delegate = new Delegate(map, options);
    }

    /** Moves the marker. */
    public void setPosition(LatLng position) {
        delegate.position = position;
    }

    public class Delegate {

        private final GoogleMap map;
        public LatLng position;
        public final BitmapDescriptor icon;

        Delegate(GoogleMap map, MarkerOptions options) {
            this.map = map;
            position = options.position;
            icon = options.icon;
        }

        /** Position. */
        public LatLng getPosition() throws RemoteException {
            return position;
        }

        /** Removes the marker from its map. */
        public void remove() throws RemoteException {
            map.markers.remove(Marker.this);
        }
    }
}
