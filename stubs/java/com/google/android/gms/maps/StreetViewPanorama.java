// Stand-in for Play services' street view panorama: wraps its delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.StreetViewPanoramaDelegate;

public class StreetViewPanorama {

    public final StreetViewPanoramaDelegate delegate;

    public StreetViewPanorama(StreetViewPanoramaDelegate delegate) {
        this.delegate = delegate;
    }
}
