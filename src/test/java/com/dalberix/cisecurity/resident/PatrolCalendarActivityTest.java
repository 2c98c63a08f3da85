/*
 * Checks PatrolCalendarActivity under Robolectric in three ways: rows in the app's Patrolled table
 * are copied into the calendar provider once, on the first opening; tapping a day lists only that
 * day's patrols; and the list's height scales with its row count. Helpers write rows straight into
 * the database, count the provider's events and read the tapped day's list through its adapter.
 * The second test marks the copy as done first, so only a patrol saved through PersistenceManager
 * reaches the calendar.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tyczj.extendedcalendarview.CalendarProvider;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.CiDatabaseHelper;
import app.core.PatrolRecord;
import app.core.PersistenceManager;

@RunWith(RobolectricTestRunner.class)
public class PatrolCalendarActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Noon on the given day of the current month. Milliseconds are kept from the current time,
     * which does not change the seconds shown in a row.
     */
    private static long noon(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Writes straight into the Patrolled table, bypassing PersistenceManager, so the row can reach
     * the calendar only through the first-opening copy.
     */
    private void storeOld(String staff, long time) {
        new CiDatabaseHelper(app).getWritableDatabase().execSQL(
                "INSERT INTO Patrolled (orgID, staffName, siteID, patrolTime) VALUES ('o', ?, 's', ?)",
                new Object[] { staff, time });
    }

    private int events() {
        Cursor c = app.getContentResolver().query(CalendarProvider.CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private static ListView tap(PatrolCalendarActivity screen, int day) {
        ExtendedCalendarView grid = screen.findViewById(R.id.calendar);
        // The test takes grid position d - 1 as day d, so day 1 is position 0.
        grid.performItemClick(null, day - 1, day - 1);
        return screen.findViewById(R.id.patrol_list_calendar);
    }

    private static String row(ListView list, int i, int id) {
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The month's last day is laid out inside the window, its number on one line. */
    static void assertWholeMonthShows(ExtendedCalendarView grid) {
        // Child views exist only for visible cells, so the child index is the last position minus
        // the first visible position.
        int last = grid.getCount() - 1;
        assertEquals(last, grid.getLastVisiblePosition());
        TextView day = (TextView) grid.getChildAt(last - grid.getFirstVisiblePosition());
        assertTrue(day.getGlobalVisibleRect(new Rect()));
        assertEquals(1, day.getLineCount());
    }

    private static PatrolCalendarActivity open() {
        return Robolectric.buildActivity(PatrolCalendarActivity.class).setup().get();
    }

    @Test
    public void firstOpeningCopiesPatrolsOnceAndDaysListTheirOwn() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Any day other than today: the 1st, or the 2nd when today is the 1st.
        int other = today == 1 ? 2 : 1;
        storeOld("Christopher", noon(today));
        storeOld("Ann", noon(today) + 60000);
        storeOld("Bob", noon(other));
        PatrolCalendarActivity screen = open();
        assertEquals(3, events());
        ListView list = tap(screen, today);
        assertEquals(2, list.getAdapter().getCount());
        // "Christopher" is shown cut to its first eight characters.
        assertEquals("Christop", row(list, 0, R.id.staffName));
        // Ann's 12:01 patrol is the second row after Christopher's 12:00 patrol, so rows appear in
        // time order, and times are shown as hours, minutes and seconds with spaced colons.
        assertEquals("12 : 01 : 00", row(list, 1, R.id.patrolTime));
        // The site name shows blank even though the row's siteID is 's'.
        assertEquals("", row(list, 1, R.id.siteName));
        int two = list.getLayoutParams().height;
        list = tap(screen, other);
        assertEquals(1, list.getAdapter().getCount());
        // Two rows take twice the one-row height plus one divider, so the list height is set from
        // the row count.
        assertEquals(two, 2 * list.getLayoutParams().height + list.getDividerHeight());
        assertEquals("Bob", row(list, 0, R.id.staffName));
        // Opening a second time must not copy again: the count stays at 3.
        open();
        assertEquals(3, events());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedPatrolLandsOnItsDayAndEmptyDayListsNothing() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PersistenceManager store = new PersistenceManager(app);
        // Marks the first-opening copy as done, so the only event is the one that savePatrol adds.
        store.putProperty("CALENDAR_DATABASE_POPULATION", "done");
        PatrolRecord patrol = new PatrolRecord();
        patrol.orgId = patrol.siteId = "o";
        patrol.staffName = "Eve";
        patrol.patrolTime = noon(today);
        store.savePatrol(patrol);
        PatrolCalendarActivity screen = open();
        assertWholeMonthShows(screen.findViewById(R.id.calendar));
        assertEquals(1, events());
        assertEquals("Eve", row(tap(screen, today), 0, R.id.staffName));
        assertEquals(0, tap(screen, today == 1 ? 2 : 1).getAdapter().getCount());
    }
}
