// Stand-in for Play services' map (the code links it as c_2): keeps markers and camera in memory; nothing is drawn.
package l3;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /** Markers on the map, oldest first. */
    public final List<n3.c_2> markers = new ArrayList<>();

    /** Camera target; null until the camera is moved. */
    public LatLng target;

    /** Camera zoom. */
    public float zoom;

    /** Adds a marker. */
    public n3.c_2 a(n3.d_2 options) {
        n3.c_2 marker = new n3.c_2(this, options);
        markers.add(marker);
        return marker;
    }

    /** Animates the camera: it ends where the update says at once, then the callback, if any, runs. */
    public void b(b_2 update, int durationMs, Runnable callback) {
        d(update);
        if (callback != null) {
            callback.run();
        }
    }

    /** Removes every marker. */
    public void c() {
        markers.clear();
    }

    /** Moves the camera. */
    public void d(b_2 update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }
}
