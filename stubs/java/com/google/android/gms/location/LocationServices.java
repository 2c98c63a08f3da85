// Stand-in for Play services' location services: the location API and the fused location API.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a_2;

public final class LocationServices {

    private LocationServices() {
    }

    /** The location API; its client needs no sign-in. */
    public static final a_2<Object> API = new a_2<>("LocationServices.API",
            new a_2.a_3<a_2.f_2, Object>() {
                @Override
                public a_2.f_2 a(Context context, Looper looper,
                        com.google.android.gms.common.internal.b_2 settings, Object options,
                        com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
                        com.google.android.gms.common.api.c_2.b_2 failedListener) {
                    return () -> false;
                }
            });

    /** The fused location API. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
