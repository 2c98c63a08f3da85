// Stand-in for the calendar library's event: one row of the event provider.
package com.tyczj.extendedcalendarview;

public class Event {

    /** Description. */
    public String description;

    /** Location. */
    public String location;

    /** Start, in milliseconds. */
    public long start;
}
