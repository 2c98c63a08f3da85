// Stand-in for Play services' GoogleApiClient: connect, disconnect and run calls once connected.
package com.google.android.gms.common.api;

import android.content.Context;

public abstract class GoogleApiClient extends c_2 {

    public interface ConnectionCallbacks extends c_2.a_2 {
    }

    public interface OnConnectionFailedListener extends c_2.b_2 {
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
