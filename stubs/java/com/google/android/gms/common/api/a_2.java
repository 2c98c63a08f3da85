// Stand-in for Play services' Api (the code links it as a_2): a name, a key and the builder of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public final class a_2<O> {

    /** Builds the client of this API. */
    public final a_3<?, O> a;

    /** Key under which the client is kept. */
    public final Object b = new Object();

    /** Name, for messages. */
    public final String c;

    public a_2(String name, a_3<?, O> clientBuilder) {
        c = name;
        a = clientBuilder;
    }

    /** Builds the client of an API. */
    public abstract static class a_3<T extends f_2, O> {

        public abstract T a(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings,
                O options, c_2.a_2 connectionCallbacks, c_2.b_2 failedListener);
    }

    /** The client of an API. */
    public interface f_2 {

        /** Whether the client needs the user to sign in. */
        boolean i();
    }
}
