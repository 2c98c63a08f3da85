// Stand-in for Firebase's remote message: the message's data as a Bundle, with a lazily built map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {

    /** The message's data, as delivered. */
    public Bundle bundle;
    /** The data as a map; null until a reader builds it. */
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
