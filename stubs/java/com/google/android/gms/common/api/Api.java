// Stand-in for Play services' Api: a name, a key and the builder of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {

    /** Builds the client of this API. */
    public final AbstractClientBuilder<?, O> clientBuilder;

    /** Key under which the client is kept. */
    public final Object clientKey = new Object();

    /** Name, for messages. */
    public final String name;

    public Api(String name, AbstractClientBuilder<?, O> clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {

        public abstract T buildClient(Context context, Looper looper, ClientSettings settings,
                O options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    /** The client of an API. */
    public interface Client {

        /** Whether the client needs the user to sign in. */
        boolean requiresSignIn();
    }
}
