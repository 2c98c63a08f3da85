// Stand-in (declaration only) for Firebase's request deduplicator (the code links it as c_2).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

public class c_2 {

    /** Executor of the follow-up steps. */
    public Executor a;
    /** Requests in progress, by key. */
    public final Map<String, Task<String>> b = new HashMap<>();
}
