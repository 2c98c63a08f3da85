/*
 * Turns a click on a calendar day into patrol records for the Launcher. Each event on the clicked
 * Day becomes one PatrolRecord: the event's description is the staff name, its location is the
 * site id and its start is the patrol time.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.dalberix.cisecurity.resident.Launcher;
import com.tyczj.extendedcalendarview.Day;
import com.tyczj.extendedcalendarview.Event;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.ArrayList;

public class CalendarPatrolSelectListener implements ExtendedCalendarView.OnDayClickListener {
	
	public final Launcher launcher;
	
	public CalendarPatrolSelectListener(Launcher inLauncher) {
		launcher = inLauncher;
	}
	
	@Override
	public void onDayClicked(AdapterView<?> parent, View view, int position,
			long id, Day eventList) {
		ArrayList<PatrolRecord> patrolRecordList = new ArrayList<PatrolRecord>();
		for(Event eventInfo : eventList.events) {
			PatrolRecord patrolRecord = new PatrolRecord();
			patrolRecord.staffName = eventInfo.description;
			patrolRecord.siteId = eventInfo.location;
			patrolRecord.patrolTime = eventInfo.start;
			patrolRecordList.add(patrolRecord);
		}
		// A day with no events still makes this call, with a zero-length array, so the Launcher is
		// told about every click.
		launcher.populateCalendarPatrolList(patrolRecordList.toArray(new PatrolRecord[0]));
	}

}
