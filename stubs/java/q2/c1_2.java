// Stand-in for Play services' per-API connection listener (the code links it as c1_2): holds the API and whether it is optional.
package q2;

import android.os.Bundle;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c_2;

public class c1_2 implements c_2.a_2, c_2.b_2 {

    public final a_2<?> a;
    public final boolean b;

    public c1_2(a_2<?> api, boolean optional) {
        a = api;
        b = optional;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(o2.b_2 result) {
    }
}
