// Stand-in for Play services' argument checks (the code links them as d_2).
package com.google.android.gms.common.internal;

public final class d_2 {

    private d_2() {
    }

    /** Returns the reference; throws NullPointerException with the message if it is null. */
    public static <T> T j(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Throws IllegalArgumentException with the message if the expression is false. */
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
