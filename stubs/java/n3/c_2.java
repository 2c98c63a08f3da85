// Stand-in for Play services' map marker (the code links it as c_2): position and icon in memory; nothing is drawn.
package n3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public class c_2 {

    /** The marker's delegate. */
    public final Delegate a;

    public c_2(l3.c_2 map, d_2 options) {
        a = new Delegate(map, options);
    }

    /** Moves the marker. */
    public void a(LatLng position) {
        a.position = position;
    }

    public class Delegate {

        private final l3.c_2 map;
        public LatLng position;
        public final b_2 icon;

        Delegate(l3.c_2 map, d_2 options) {
            this.map = map;
            position = options.position;
            icon = options.p;
        }

        /** Position. */
        public LatLng e() throws RemoteException {
            return position;
        }

        /** Removes the marker from its map. */
        public void c() throws RemoteException {
            map.markers.remove(c_2.this);
        }
    }
}
