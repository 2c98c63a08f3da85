// Stand-in for Play services' request for location updates (the code links it as a0_2): run by the client, it asks Android's LocationManager for updates.
package g3;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class a0_2 implements Runnable, AutoCloseable {

    private final GoogleApiClient client;
    private final LocationRequest request;
    private final com.google.android.gms.location.LocationListener listener;
    private LocationManager manager;
    private LocationListener forwarder;

    public a0_2(GoogleApiClient client, LocationRequest request, com.google.android.gms.location.LocationListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Asks for updates from GPS and network at high accuracy, else from network; each fix goes to
     * the listener on the looper of the calling thread.
     */
    @Override
    public void run() {
        manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        forwarder = listener::onLocationChanged;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        List<String> providers = manager.getAllProviders();
        if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                && providers.contains(LocationManager.GPS_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval,
                    request.smallestDisplacement, forwarder, looper);
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.interval,
                    request.smallestDisplacement, forwarder, looper);
        }
    }

    /** Stops the updates. */
    @Override
    public void close() {
        if (forwarder != null) {
            manager.removeUpdates(forwarder);
            forwarder = null;
        }
    }
}
