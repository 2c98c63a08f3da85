// Stand-in for Play services' street view panorama location (the code links it as g_2).
package n3;

import com.google.android.gms.maps.model.LatLng;

public class g_2 {

    /** Position. */
    public final LatLng n;

    public g_2(LatLng position) {
        n = position;
    }
}
