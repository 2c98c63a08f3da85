// Stand-in for Play services' availability checker: the one instance.
package com.google.android.gms.common;

public class GoogleApiAvailability {

    /** The instance. */
    public static final GoogleApiAvailability instance = new GoogleApiAvailability();
}
