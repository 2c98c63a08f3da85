/*
 * Handles a day click on the patrol calendar. It turns the day's events into PatrolRecords, using
 * the description as staff name and the start as time. It shows them in the activity's patrol list
 * through a PatrolListAdapter in single-record mode, then sets the list's height so every row fits
 * without scrolling.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalberix.cisecurity.resident.PatrolCalendarActivity;
import com.dalberix.cisecurity.resident.R;
import com.tyczj.extendedcalendarview.Day;
import com.tyczj.extendedcalendarview.Event;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.ArrayList;

public class PatrolCalendarListener implements ExtendedCalendarView.OnDayClickListener {
	
	public final PatrolCalendarActivity activity;
	
	public PatrolCalendarListener(PatrolCalendarActivity inActivity) {
		activity = inActivity;
	}
	
	@Override
	public void onDayClicked(AdapterView<?> parent, View view, int position,
			long id, Day eventList) {
		ArrayList<PatrolRecord> patrolRecordList = new ArrayList<PatrolRecord>();
		for(Event eventInfo : eventList.events) {
			PatrolRecord patrolRecord = new PatrolRecord();
			patrolRecord.staffName = eventInfo.description;
			patrolRecord.patrolTime = eventInfo.start;
			patrolRecordList.add(patrolRecord);
		}
		// There is no site map and showSiteName is false, so the site column stays blank. These
		// records carry no siteId anyway.
		PatrolListAdapter patrolListAdapter = new PatrolListAdapter(activity,
				patrolRecordList.toArray(new PatrolRecord[0]), null, false);
		ListView patrolListView = (ListView) activity.findViewById(R.id.patrol_list_calendar);
		patrolListView.setAdapter(patrolListAdapter);
		ListAdapter listAdapter = patrolListView.getAdapter();
		if(listAdapter != null) {
			// Expand the list to the full height of its items
			int totalHeight = 0;
			for(int i = 0; i < listAdapter.getCount(); i++) {
				View itemView = listAdapter.getView(i, null, patrolListView);
				// measure(0, 0) passes unspecified size specs, so each row reports its natural
				// height with no width or height limit.
				itemView.measure(0, 0);
				totalHeight += itemView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layoutParams = patrolListView.getLayoutParams();
			int dividerHeight = patrolListView.getDividerHeight();
			// The height is the sum of the row heights plus one divider between each pair of rows.
			// For example, 3 rows of 40 px with 2 px dividers give 2*2 + 120 = 124 px.
			layoutParams.height = (listAdapter.getCount() - 1) * dividerHeight + totalHeight;
			patrolListView.setLayoutParams(layoutParams);
		}
	}

}
