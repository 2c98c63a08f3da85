/*
 * Robolectric tests for Launcher. Patrols saved in the store appear grouped by day with beacon
 * site names, and a tapped calendar day lists that day's patrols. The sync on resume shows one of
 * three toasts depending on LATEST_NOTIFICATION and whether the server answers. The away button
 * posts and stores the away time, and the emergency button queues SiteEmergencyWorker as initial
 * work. launch waits for the sync toast, so every check runs after the sync has been handled.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.core.CiDatabaseHelper;
import app.core.PatrolRecord;
import server.SecurityServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends WithServer {

    /**
     * Staff names are "Guard " plus the site ID, so the list text shows which patrol landed in
     * which row.
     */
    private void savePatrol(String siteId, long time) {
        PatrolRecord patrol = new PatrolRecord();
        patrol.orgId = "org";
        patrol.siteId = siteId;
        patrol.staffName = "Guard " + siteId;
        patrol.patrolTime = time;
        store.savePatrol(patrol);
    }

    private void saveBeacon(String siteId, String siteName) {
        new CiDatabaseHelper(app).getWritableDatabase().execSQL(
                "INSERT INTO Beacons (siteID, siteName, orgID, beaconID) VALUES (?, ?, 'org', 'b')",
                new Object[] { siteId, siteName });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * setup runs onCreate and onResume. Waiting for a toast makes sure the background sync has
     * been answered and handled.
     */
    private Launcher launch() throws InterruptedException {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Eventually.until(() -> ShadowToast.getLatestToast() != null);
        return launcher;
    }

    @Test
    public void listShowsPatrolsByDayWithSiteNames() throws Exception {
        long now = System.currentTimeMillis();
        saveBeacon("gate", "Gate");
        savePatrol("gate", now);
        savePatrol("home", now - 1000);
        // Two days earlier, so it lands in a second day group; the two patrols from now share the
        // first.
        savePatrol("gate", now - 86400000L * 2);
        Launcher launcher = launch();
        ListView list = launcher.findViewById(R.id.patrol_list);
        assertEquals(2, list.getAdapter().getCount());
        View today = list.getAdapter().getView(0, null, list);
        // The rows are newest first, joined by line breaks; the expected text has each staff name
        // at its first eight characters.
        assertEquals("Guard ga\nGuard ho", text(today, R.id.staffName));
        // The home patrol has no beacon, so sitesById has no name for it and its line is empty:
        // "Gate\n".
        assertEquals("Gate\n", text(today, R.id.siteName));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarDayListsThatDaysPatrols() throws Exception {
        long now = System.currentTimeMillis();
        saveBeacon("gate", "Gate");
        savePatrol("gate", now);
        Launcher launcher = launch();
        ExtendedCalendarView grid = launcher.findViewById(R.id.calendar);
        PatrolCalendarActivityTest.assertWholeMonthShows(grid);
        // Today's cell is taken to be the day of month minus one; for example, the 15th is
        // position 14.
        int position = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        grid.performItemClick(null, position, position);
        ListView list = launcher.findViewById(R.id.patrol_list_calendar);
        // The day's single patrol fills the calendar list, named through sitesById.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Gate", text(list.getAdapter().getView(0, null, list), R.id.siteName));
    }

    @Test
    public void syncReportsNewPatrolsAndConsumesTheToken() throws Exception {
        // A pending token makes the sync report patrols_local_found, and the sync empties the
        // token to "".
        store.putProperty("LATEST_NOTIFICATION", "123");
        launch();
        assertEquals(app.getString(R.string.patrols_local_found), ShadowToast.getTextOfLatestToast());
        assertEquals("", store.getProperty("LATEST_NOTIFICATION"));
    }

    @Test
    public void syncWithoutNewPatrolsSaysUpToDate() throws Exception {
        // With no token the sync says patrols are up to date.
        launch();
        assertEquals(app.getString(R.string.patrols_uptodate), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void syncWithoutAnAnswerSaysNoNetwork() throws Exception {
        // With no server the sync says no network, and the token is kept for a later sync.
        server.stop();
        store.putProperty("LATEST_NOTIFICATION", "123");
        launch();
        assertEquals(app.getString(R.string.sync_no_network), ShadowToast.getTextOfLatestToast());
        assertEquals("123", store.getProperty("LATEST_NOTIFICATION"));
        server = SecurityServer.start();
    }

    @Test
    public void awayIsPostedAndStored() throws Exception {
        store.putProperty("ORG_ID", "org");
        store.putProperty("SITE_ID", "home");
        Launcher launcher = launch();
        ShadowToast.reset();
        Button button = launcher.findViewById(R.id.away);
        button.performClick();
        Eventually.until(() -> ShadowToast.getLatestToast() != null);
        // The away POST succeeds, the label turns to back, and the stored AWAY_TIME equals the
        // server's positive copy.
        assertEquals(app.getString(R.string.away_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.back), button.getText().toString());
        String away = store.getProperty("AWAY_TIME");
        assertEquals(away, server.awayTimes.get("home"));
        assertTrue(Long.parseLong(away) > 0);
    }

    @Test
    public void emergencyQueuesTheWorkerAsInitial() throws Exception {
        Launcher launcher = launch();
        launcher.findViewById(R.id.emergency).performClick();
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(SiteEmergencyWorker.class.getName(), work.getComponent().getClassName());
        // The emergency button queues the worker with INITIAL set to true.
        assertTrue(work.getBooleanExtra("INITIAL", false));
    }
}
