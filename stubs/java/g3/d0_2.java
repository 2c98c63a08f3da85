// Stand-in for Play services' fused location API (the code links it as d0_2): the last known location comes from Android's LocationManager.
package g3;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.d_2;

public class d0_2 {

    /** The newest last known location over all providers, or null if none has one. */
    public Location a(GoogleApiClient client) {
        d_2.b(client != null, "GoogleApiClient parameter is required.");
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
