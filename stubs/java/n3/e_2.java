// Stand-in for Play services' runtime wrapper of RemoteException (the code links it as e_2).
package n3;

import android.os.RemoteException;

public class e_2 extends RuntimeException {

    public e_2(RemoteException cause) {
        super(cause);
    }
}
