// Stand-in for Play services' API client base (the code links it as c_2): the set of all clients and the listener types.
package com.google.android.gms.common.api;

import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class c_2 {

    /** Every client made; lock the set itself to use it. */
    public static final Set<c_2> a = Collections.newSetFromMap(new WeakHashMap<c_2, Boolean>());

    /** Told when the client connects or its connection is suspended. */
    public interface a_2 {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client cannot connect. */
    public interface b_2 {

        void onConnectionFailed(o2.b_2 result);
    }
}
