// Stand-in for Play services' map fragment delegate (the code links it as i_2): hands its map to each callback at once.
package l3;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;

public class i_2 implements z2.c_2 {

    /** The map. */
    public final GoogleMap map;

    /** Takes the map-ready callbacks. */
    public final Delegate b = new Delegate();

    public i_2(GoogleMap map) {
        this.map = map;
    }

    public class Delegate {

        /** Gives the map to the wrapped callback, on the calling thread. */
        public void y(h_2 callback) throws RemoteException {
            callback.a.onMapReady(map);
        }
    }
}
