// Stand-in (declaration only) for Play services' compat messenger over a binder.
package ipc;

import android.os.IBinder;

public class MessengerCompat {

    public MessengerCompat(IBinder binder) {
    }
}
