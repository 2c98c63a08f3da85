/*
 * Implements the calendar view's c_2 interface and keeps the Launcher passed to its constructor in
 * a final field.
 */
package app.core;

import com.dalberix.cisecurity.resident.Launcher;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

public class LauncherHolder implements ExtendedCalendarView.c_2 {
	
	public final Launcher launcher;

	public LauncherHolder(Launcher inLauncher) {
		launcher = inLauncher;
	}

}
