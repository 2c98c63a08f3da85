// Stand-in for Play services' map-ready callback wrapper (the code links it as h_2).
package l3;

import com.google.android.gms.maps.OnMapReadyCallback;

public class h_2 {

    public final OnMapReadyCallback a;

    public h_2(OnMapReadyCallback callback) {
        a = callback;
    }
}
