// Stand-in for the calendar library's day: the events of one day of the grid.
package r5;

import java.util.ArrayList;

public class b_2 {

    /** The day's events, by start time. */
    public final ArrayList<c_2> g = new ArrayList<c_2>();
}
