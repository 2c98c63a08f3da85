/*
 * Robolectric tests for FcmIntentService. A push message is delivered straight to the service, and
 * the tests check the Patrolled table, the calendar provider's events, stored properties and the
 * one notification. A patrol at the home site (SITE_ID "home") or at a stored beacon site is saved
 * and notified. An unknown or missing site, or a time that is not a number, leaves everything
 * untouched. A DISABLED_SITE message gives a notification only.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.tyczj.extendedcalendarview.CalendarProvider;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import app.core.CiDatabaseHelper;
import app.core.PersistenceManager;

@RunWith(RobolectricTestRunner.class)
public class FcmIntentServiceTest {
    /**
     * The current time is cut to whole seconds; for example, 1234567 ms becomes 1234000. The test
     * compares it exactly to the calendar start column and to text formatted to the second.
     */
    private static final long TIME = System.currentTimeMillis() / 1000 * 1000;
    private Application app;
    private PersistenceManager store;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = new PersistenceManager(app);
        // Makes "home" the home site. Other site IDs are known only through Beacons rows.
        store.putProperty("SITE_ID", "home");
        notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    /** Delivers a message as the push host does and waits until the service has handled it. */
    private void deliver(String type, String siteId, String time, String phone) throws Exception {
        // The message also carries transport keys (google.*, gcm.*, from, collapse_key,
        // message_type), so the first test can check that none of them reach the tap intent.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("TYPE", type)
                .putExtra("ORG_ID", "org").putExtra("STAFF_NAME", "Guard").putExtra("SITE_ID", siteId)
                .putExtra("PATROL_TIME", time).putExtra("STAFF_PHONE_NUMBER", phone)
                .putExtra("google.message_id", "m1").putExtra("gcm.n.e", "1").putExtra("from", "sender")
                .putExtra("collapse_key", "k").putExtra("message_type", "t");
        FcmIntentService service = Robolectric.buildService(FcmIntentService.class, push).create().startCommand(0, 1).get();
        // Handling is awaited up to 5 s, so the counts read below are final.
        assertTrue(service.awaitIdle(5000));
    }

    private long patrols() {
        return DatabaseUtils.queryNumEntries(new CiDatabaseHelper(app).getReadableDatabase(), "Patrolled");
    }

    private int events() {
        try (Cursor c = app.getContentResolver().query(CalendarProvider.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    private Notification only() {
        // Fails unless exactly one notification was posted.
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void homePatrolIsSavedAndNotifiedWithATapThatOpensTheLauncher() throws Exception {
        deliver("PATROL_TIME", "home", String.valueOf(TIME), "555");
        assertEquals(1, patrols());
        try (Cursor c = app.getContentResolver().query(CalendarProvider.CONTENT_URI, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            // The calendar event starts at the patrol time and carries the staff name as its
            // description.
            assertEquals(TIME, c.getLong(c.getColumnIndex("start")));
            assertEquals("Guard", c.getString(c.getColumnIndex("description")));
        }
        assertEquals("555", store.getProperty("STAFF_PHONE_NUMBER"));
        // LATEST_NOTIFICATION is set to a positive value; LauncherTest shows the next sync
        // reporting new patrols from it.
        assertTrue(Long.parseLong(store.getProperty("LATEST_NOTIFICATION")) > 0);
        Notification n = only();
        assertEquals(app.getString(R.string.home_patrolled), n.extras.getString(Notification.EXTRA_TITLE));
        Date when = new Date(TIME);
        // Expected text: the patrol_time_at string, a space, the medium date, a space, then the
        // time as HH:mm:ss.
        assertEquals(app.getString(R.string.patrol_time_at) + " "
                + android.text.format.DateFormat.getMediumDateFormat(app).format(when) + " "
                + new SimpleDateFormat("HH:mm:ss").format(when), n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Launcher.class.getName(), tap.getComponent().getClassName());
        assertEquals("home", tap.getStringExtra("SITE_ID"));
        assertEquals("555", tap.getStringExtra("STAFF_PHONE_NUMBER"));
        // Only the message's own data is copied to the tap intent, never its transport keys.
        for (String key : tap.getExtras().keySet()) {
            assertFalse(key, key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("collapse_key") || key.equals("message_type"));
        }
    }

    @Test
    public void beaconSitePatrolIsSavedAndABlankPhoneClearsTheStoredOne() throws Exception {
        store.putProperty("STAFF_PHONE_NUMBER", "555");
        new CiDatabaseHelper(app).getWritableDatabase().execSQL(
                "INSERT INTO Beacons (siteID, siteName, orgID, beaconID) VALUES ('gate', 'Gate', 'org', 'b')");
        // A phone of " " stores "" and so replaces the earlier "555". A beacon site gets the
        // site_patrolled title, not home_patrolled.
        deliver("PATROL_TIME", "gate", String.valueOf(TIME), " ");
        assertEquals(1, patrols());
        assertEquals(1, events());
        assertEquals("", store.getProperty("STAFF_PHONE_NUMBER"));
        assertEquals(app.getString(R.string.site_patrolled), only().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void unknownMissingSiteOrBadTimeSavesAndShowsNothing() throws Exception {
        // The site is unknown, missing, and then the time is not a number. None of the three saves
        // a patrol or event, notifies, or sets the phone or LATEST_NOTIFICATION.
        deliver("PATROL_TIME", "elsewhere", String.valueOf(TIME), "555");
        deliver("PATROL_TIME", null, String.valueOf(TIME), "555");
        deliver("PATROL_TIME", "home", "yesterday", "555");
        assertEquals(0, patrols());
        assertEquals(0, events());
        assertEquals(0, notifications.size());
        assertNull(store.getProperty("STAFF_PHONE_NUMBER"));
        assertNull(store.getProperty("LATEST_NOTIFICATION"));
        // Only one of the three cases leaves a log entry under the service's tag.
        assertEquals(1, ShadowLog.getLogsForTag("FcmIntentService").size());
    }

    @Test
    public void disabledSiteTellsToContactSecurity() throws Exception {
        // DISABLED_SITE needs no time or phone. It notifies with site_disabled and
        // contact_security and saves no patrol.
        deliver("DISABLED_SITE", "home", null, null);
        Notification n = only();
        assertEquals(app.getString(R.string.site_disabled), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.contact_security), n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, patrols());
    }
}
