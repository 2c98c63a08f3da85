// Stand-in for Play services' API client implementation (the code links it as k_2): connects on the main looper at once, as no service is involved.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

public class k_2 extends GoogleApiClient {

    private final Context context;
    private final Looper looper;
    private final List<ConnectionCallbacks> connectionCallbacks;
    /** Calls run while connected; those that are AutoCloseable are closed on disconnect. */
    private final List<Runnable> calls = new ArrayList<>();
    private boolean connecting;
    private boolean connected;

    /**
     * Keeps only the context, looper and connection callbacks. The lock, settings, clients and
     * failure listeners are ignored, so this stub never reports a failure, unlike Play services.
     */
    public k_2(Context context, Lock lock, Looper looper, ClientSettings settings,
            GoogleApiAvailability availability, Api.AbstractClientBuilder<?, ?> signInClientBuilder,
            Map<?, ?> optionalByApi, List<ConnectionCallbacks> connectionCallbacks, List<OnConnectionFailedListener> failedListeners,
            Map<?, ?> clients, int clientId, int signInMode, List<q2.c1_2> callbackHolders) {
        this.context = context;
        this.looper = looper;
        this.connectionCallbacks = connectionCallbacks;
    }

    /** The sign-in mode: 1 when some client needs sign-in, else 3. */
    public static int l(Collection<?> clients, boolean useDefaultAccount) {
        for (Object client : clients) {
            if (((Api.Client) client).requiresSignIn()) {
                return 1;
            }
        }
        return 3;
    }

    @Override
    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        // Connects on the looper's next pass without reaching any service, whereas Play services
        // connects through its service and can fail.
        new Handler(looper).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<>(connectionCallbacks)) {
                callback.onConnected(null);
            }
        });
    }

    @Override
    public void disconnect() {
        connecting = false;
        connected = false;
        for (Runnable call : calls) {
            if (call instanceof AutoCloseable) {
                try {
                    ((AutoCloseable) call).close();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        calls.clear();
    }

    @Override
    public void execute(Runnable call) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        calls.add(call);
        call.run();
    }

    @Override
    public Context getContext() {
        return context;
    }
}
