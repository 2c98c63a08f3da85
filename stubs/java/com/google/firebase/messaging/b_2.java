// Stand-in (declaration only) for Firebase's app metadata (the code links it as b_2).
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

public class b_2 {

    /** The app's default sender id; the stand-in app carries none. */
    public static String b(FirebaseApp app) {
        throw new UnsupportedOperationException("No sender id");
    }
}
