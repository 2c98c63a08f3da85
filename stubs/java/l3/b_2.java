// Stand-in for Play services' camera updates (the code links them as b_2): a new target, a new zoom, or both.
package l3;

import com.google.android.gms.maps.model.LatLng;

public class b_2 {

    /** New target; null leaves it. */
    public final LatLng target;

    /** New zoom; NaN leaves it. */
    public final float zoom;

    private b_2(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static b_2 a(LatLng target) {
        return new b_2(target, Float.NaN);
    }

    public static b_2 b(LatLng target, float zoom) {
        return new b_2(target, zoom);
    }

    public static b_2 c(float zoom) {
        return new b_2(null, zoom);
    }
}
