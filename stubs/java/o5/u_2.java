// Stand-in for Firebase's remote message: the message's data as a Bundle, with a lazily built map.
package o5;

import android.os.Bundle;

import java.util.Map;

public class u_2 {

    /** The message's data, as delivered. */
    public Bundle m;
    /** The data as a map; null until a reader builds it. */
    public Map<String, String> n;

    public u_2(Bundle data) {
        m = data;
    }
}
