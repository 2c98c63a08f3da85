// Stand-in for Play services' location services: the location API and the fused location API.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationServices {

    private LocationServices() {
    }

    /** The location API; its client needs no sign-in. */
    public static final Api<Object> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Object>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper,
                        ClientSettings settings, Object options,
                        GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                        GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return () -> false;
                }
            });

    /** The fused location API. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
