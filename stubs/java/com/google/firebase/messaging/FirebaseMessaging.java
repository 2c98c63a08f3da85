// Stand-in for Firebase's messaging entry point: the token source fields and the executor the app uses.
package com.google.firebase.messaging;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /** The application context, where n2.m_2 keeps the token. */
    public final Context context;
    /** Instance id token source; none here, so the token comes through n2.m_2 on initExecutor. */
    public FirebaseInstanceIdInternal iid;
    /** Declared for PersistenceManager only; left null. */
    public dispatch.Transport e;
    /** Declared for PersistenceManager only; left null. */
    public c_2 f;
    /** A single background thread (an ExecutorService) for token work. */
    public final Executor initExecutor;

    private FirebaseMessaging(FirebaseApp app) {
        context = app.getApplicationContext();
        initExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Firebase-Messaging-Init");
            t.setDaemon(true);
            return t;
        });
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }
}
