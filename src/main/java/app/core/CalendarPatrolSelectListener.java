package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.dalberix.cisecurity.resident.Launcher;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.ArrayList;

/**
 * Turns the events of a selected calendar day into patrol records and hands them to the launcher.
 */
public class CalendarPatrolSelectListener implements ExtendedCalendarView.b_2 {
	
	public final Launcher launcher;
	
	public CalendarPatrolSelectListener(Launcher inLauncher) {
		launcher = inLauncher;
	}
	
	@Override
	public void a(AdapterView<?> parent, View view, int position,
			long id, r5.b_2 eventList) {
		ArrayList<PatrolRecord> patrolRecordList = new ArrayList<PatrolRecord>();
		// Only staff name, site ID and time are copied, so orgId stays null; an empty day gives an
		// empty array.
		for(r5.c_2 eventInfo : eventList.g) {
			PatrolRecord patrolRecord = new PatrolRecord();
			patrolRecord.staffName = eventInfo.b;
			patrolRecord.siteId = eventInfo.c;
			patrolRecord.patrolTime = eventInfo.d;
			patrolRecordList.add(patrolRecord);
		}
		launcher.populateCalendarPatrolList(patrolRecordList.toArray(new PatrolRecord[0]));
	}

}
