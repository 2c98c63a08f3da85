// Stand-in for Play services' LocationRequest: priority, interval and smallest displacement of the updates asked for.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /** Priority; balanced (102) by default. */
    public int priority = 102;

    /** Interval between updates, in milliseconds. */
    public long interval = 3600000;

    /** Smallest move between updates, in metres. */
    public float smallestDisplacement;

    /** Set by the caller; the stand-in does not read it. */
    public boolean u;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float metres) {
        smallestDisplacement = metres;
        return this;
    }
}
