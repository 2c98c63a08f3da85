// Stand-in for the calendar library's day arithmetic: the Julian day number of an instant.
package time;

import java.util.TimeZone;

public class DayCounter {

    /** Julian day number of 1970-01-01. */
    private static final int EPOCH_JULIAN_DAY = 2440588;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final long millis;

    public DayCounter(long millis) {
        this.millis = millis;
    }

    /** The Julian day of the millis, counted in the default time zone. */
    public int count() {
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return (int) (Math.floorDiv(local, DAY_MILLIS) + EPOCH_JULIAN_DAY);
    }
}
