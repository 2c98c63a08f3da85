// Stand-in for Play services' GoogleApiClient: the set of all clients and the listener types; connect, disconnect and run calls once connected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient {

    /** Every client made; lock the set itself to use it. */
    public static final Set<GoogleApiClient> allClients =
            Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    /** Told when the client connects or its connection is suspended. */
    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client cannot connect. */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    /** Connects; each connection callback's onConnected then runs on the main thread. */
    public abstract void connect();

    /** Disconnects and ends what the calls started. */
    public abstract void disconnect();

    /** Runs a call; the client must be connected. */
    public abstract void execute(Runnable call);

    /** The context the client was made with. */
    public abstract Context getContext();
}
