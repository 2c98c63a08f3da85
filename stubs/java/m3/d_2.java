// Stand-in for Play services' street view panorama delegate (the code links it as d_2): keeps the position in memory; nothing is drawn.
package m3;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import n3.g_2;

public class d_2 {

    /** Position; null until set. */
    public LatLng position;

    /** Search radius of the last position set, in metres. */
    public int radius;

    public void X(LatLng position, int radius) throws RemoteException {
        this.position = position;
        this.radius = radius;
    }

    /** The panorama's location, or null while no position is set. */
    public g_2 x() throws RemoteException {
        return position == null ? null : new g_2(position);
    }
}
