// Stand-in for Play services' panorama-ready callback wrapper (the code links it as k_2).
package l3;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;

public class k_2 {

    public final OnStreetViewPanoramaReadyCallback a;

    public k_2(OnStreetViewPanoramaReadyCallback callback) {
        a = callback;
    }
}
