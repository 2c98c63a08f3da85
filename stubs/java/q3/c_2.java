// Stand-in for Play services' sign-in API (the code links it as c_2): its client builder and the API.
package q3;

import android.content.Context;
import android.os.Looper;

public final class c_2 {

    private c_2() {
    }

    /** Builds the sign-in client. */
    public static final com.google.android.gms.common.api.a_2.a_3<r3.a_2, a_2> a =
            new com.google.android.gms.common.api.a_2.a_3<r3.a_2, a_2>() {
                @Override
                public r3.a_2 a(Context context, Looper looper, com.google.android.gms.common.internal.b_2 settings,
                        a_2 options, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
                        com.google.android.gms.common.api.c_2.b_2 failedListener) {
                    return new r3.a_2();
                }
            };

    /** The sign-in API. */
    public static final com.google.android.gms.common.api.a_2<a_2> b =
            new com.google.android.gms.common.api.a_2<>("SignIn.API", a);
}
