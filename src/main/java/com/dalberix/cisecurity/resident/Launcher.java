/*
 * Shows the stored patrols grouped by day, and the patrols of a tapped calendar day, with site
 * names looked up from the stored beacons. Each resume first redraws the list and the away label
 * from the store, then posts the org and site IDs to the security server and hands the answer to a
 * HandlerWrapper, which gets this activity. The away button flips AWAY_TIME between "0" and the
 * current time through a POST, and redraws its label only after the handler has dealt with the
 * answer. The emergency button queues SiteEmergencyWorker as initial work, and the other buttons
 * open the configuration and calendar screens.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.app.JobIntentService;

import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.HashMap;
import java.util.Map;

import app.core.Beacon;
import app.core.CalendarPatrolSelectListener;
import app.core.HandlerWrapper;
import app.core.HttpRequestTask;
import app.core.ParamUtils;
import app.core.PatrolGroup;
import app.core.PatrolListAdapter;
import app.core.PatrolListener;
import app.core.PatrolRecord;
import app.core.PersistenceManager;
import app.core.SiteUpdateHandler;

/**
 * Main screen: the newest patrols by day, a calendar of patrols, and the away and emergency
 * buttons. Each resume shows the stored patrols and then syncs with the security server.
 */
public class Launcher extends Activity implements PatrolListener {
	/**
	 * Created in onCreate and read by every other method here, so none of them may run before
	 * onCreate.
	 */
	public PersistenceManager store;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		// Must be set before onResume, which reads it at once through refreshPatrolList; the
		// activity lifecycle always runs onCreate first.
		store = new PersistenceManager(this);
		ExtendedCalendarView calendar = (ExtendedCalendarView) findViewById(R.id.calendar);
		calendar.setOnDayClickListener(new CalendarPatrolSelectListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Draws what is already stored right away; the request below is handled later, on its own.
		refreshPatrolList();
		showAwayState();
		// Passes null where toggleAway passes the configuring text.
		HttpRequestTask task = new HttpRequestTask(HttpRequestTask.POST, this, null, new HandlerWrapper(this, store, this));
		ParamUtils.addParam("orgID", store.getProperty("ORG_ID"), task.params);
		ParamUtils.addParam("siteID", store.getProperty("SITE_ID"), task.params);
		task.execute("https://server.example/SecurityServer/r/ss/getPatrols");
	}

	@Override
	public void refreshPatrolList() {
		// A zero-length array is enough for toArray, which then allocates one of the right size.
		PatrolGroup[] groups = store.listPatrolGroups().toArray(new PatrolGroup[0]);
		ListView list = (ListView) findViewById(R.id.patrol_list);
		list.setAdapter(new PatrolListAdapter(this, groups, sitesById(), true));
	}

	public void populateCalendarPatrolList(PatrolRecord[] patrols) {
		ListView list = (ListView) findViewById(R.id.patrol_list_calendar);
		list.setAdapter(new PatrolListAdapter(this, patrols, sitesById(), true));
	}

	/**
	 * Keys each stored beacon by its siteId. A patrol whose site has no beacon, such as the home
	 * site, finds no entry. If two beacons share a siteId, the later one in listBeacons replaces
	 * the earlier.
	 */
	public Map<String, Beacon> sitesById() {
		Map<String, Beacon> sites = new HashMap<>();
		for (Beacon beacon : store.listBeacons()) {
			sites.put(beacon.siteId, beacon);
		}
		return sites;
	}

	public void showAwayState() {
		((Button) findViewById(R.id.away)).setText(isAway() ? R.string.back : R.string.away);
	}

	/** AWAY_TIME holds the time the site went away, or 0 once it is back. */
	public boolean isAway() {
		String awayTime = store.getProperty("AWAY_TIME");
		// "1" counts as away. Null, "" and "0" all count as back, so a store where AWAY_TIME was
		// never set shows the away label.
		return awayTime != null && awayTime.length() > 0 && !awayTime.equals("0");
	}

	public void toggleAway(View v) {
		// Going away sends the current millisecond time; coming back sends "0", which isAway then
		// reads as back.
		String awayTime = isAway() ? "0" : String.valueOf(System.currentTimeMillis());
		SiteUpdateHandler handler = new SiteUpdateHandler(this, store, awayTime, 0);
		// the label follows AWAY_TIME once the handler has stored the answer
		HttpRequestTask task = new HttpRequestTask(HttpRequestTask.POST, this, getString(R.string.configuring),
				response -> {
					handler.onResponse(response);
					showAwayState();
				});
		ParamUtils.addParam("orgID", store.getProperty("ORG_ID"), task.params);
		ParamUtils.addParam("siteID", store.getProperty("SITE_ID"), task.params);
		// The new value is sent, not the stored one; the handler stores it once the server has
		// answered.
		ParamUtils.addParam("awayTime", awayTime, task.params);
		task.execute("https://security.example/SecurityServer/r/ss/setSiteAway");
	}

	public void emergency(View v) {
		Intent work = new Intent(this, SiteEmergencyWorker.class);
		// INITIAL true marks the first attempt. BackgroundJobsTest shows a failed attempt being
		// queued again with INITIAL false.
		work.putExtra("INITIAL", true);
		// The same job id is used in BackgroundJobsTest when it queues this worker by hand.
		JobIntentService.enqueueWork(this, SiteEmergencyWorker.class, 12555504, work);
	}

	public void configure(View v) {
		startActivity(new Intent(this, ConfigurationActivity.class));
	}

	public void showCalendar(View v) {
		startActivity(new Intent(this, PatrolCalendarActivity.class));
	}
}
