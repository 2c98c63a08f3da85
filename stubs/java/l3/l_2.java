// Stand-in for Play services' street view fragment delegate (the code links it as l_2): hands its panorama to each callback at once.
package l3;

import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanorama;

public class l_2 implements z2.c_2 {

    /** The panorama. */
    public final StreetViewPanorama panorama;

    /** Takes the panorama-ready callbacks. */
    public final Delegate b = new Delegate();

    public l_2(StreetViewPanorama panorama) {
        this.panorama = panorama;
    }

    public class Delegate {

        /** Gives the panorama to the wrapped callback, on the calling thread. */
        public void b0(k_2 callback) throws RemoteException {
            callback.a.onStreetViewPanoramaReady(panorama);
        }
    }
}
