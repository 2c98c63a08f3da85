// Stand-in (declaration only) for Firebase's connection to the messaging service (the code links it as a_2).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class a_2 {

    public static final Object b = new Object();

    /** Sends the intent to the messaging service bound in the host; not supported here. */
    public static Task<Integer> a(Context context, Intent intent) {
        throw new UnsupportedOperationException("No messaging service to bind to");
    }
}
