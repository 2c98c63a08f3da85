// Stand-in for Play services' Preconditions: main-thread and not-null checks.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class Preconditions {

    private Preconditions() {
    }

    /** Throws IllegalStateException with the message unless called on the main thread. */
    public static void e(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** Returns the reference; throws NullPointerException with the message if it is null. */
    public static <T> T j(T reference, Object message) {
        return d_2.j(reference, message);
    }
}
