// Stand-in for Play services' fragment delegate holder (the code links it as j_2): the delegate once made, and the callbacks queued before that.
package l3;

import java.util.ArrayList;
import java.util.List;

public class j_2 {

    /** The delegate; null until the fragment's view is made. */
    public z2.c_2 a;

    /** Callbacks waiting for the delegate. */
    public final List<Object> i = new ArrayList<>();
}
