// Stand-in for Firebase's messaging service host: takes MESSAGING_EVENT intents and hands each message to c() on a background thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o5.u_2;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private final Object lock = new Object();
    private ExecutorService executor;
    private int pending;

    /** Called for each received message, off the main thread. */
    public void c(u_2 message) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Firebase-Messaging-Intent-Handle");
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || !ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            synchronized (lock) {
                if (pending == 0) {
                    stopSelf(startId);
                }
            }
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras();
        final u_2 message = new u_2(extras != null ? extras : new Bundle());
        synchronized (lock) {
            pending++;
        }
        executor.execute(() -> {
            try {
                c(message);
            } finally {
                synchronized (lock) {
                    pending--;
                    if (pending == 0) {
                        stopSelf(startId);
                        lock.notifyAll();
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    /** For tests: waits until all received messages are handled; false if the time ran out first. */
    public boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (lock) {
            while (pending > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                lock.wait(left);
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
