// Stand-in for the calendar library's day: the events of one day of the grid.
package com.tyczj.extendedcalendarview;

import java.util.ArrayList;

public class Day {

    /** The day's events, by start time. */
    public final ArrayList<Event> events = new ArrayList<Event>();
}
