/*
 * Robolectric tests for work done off screen: the boot receiver sets two repeating alarms, a
 * connectivity change queues both workers only when a network is up, a push broadcast reaches
 * GcmIntentService, SiteAwayWorker resends an old away time, and SiteEmergencyWorker is queued
 * again once on failure. Every test uses the app, store and server it inherits, and drives queued
 * work through runNext.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.JobIntentService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.SecurityServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends WithServer {

    /**
     * Receivers run on the main looper, so it is idled before returning; the test can then assert
     * on what they queued.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the next queued work as the system would; returns it. */
    private Intent runNext(Class<? extends JobIntentService> worker) throws InterruptedException {
        // Takes the next service start the shadow app recorded and fails if it is not the expected
        // worker. It then creates the service, starts it, waits up to 15 s for idle and checks
        // that it stopped itself. The intent is returned so callers can read its extras.
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(worker.getName(), work.getComponent().getClassName());
        JobIntentService service = Robolectric.buildService(worker, work).create().startCommand(0, 1).get();
        assertTrue(service.awaitIdle(15000));
        assertTrue(shadowOf(service).isStoppedBySelf());
        return work;
    }

    @Test
    public void bootSetsTwoRepeatingAlarmsThatQueueTheWorkers() throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A package-replaced intent sent straight to the receiver must set no alarm; only the boot
        // broadcast below does.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        List<ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, set.size());
        Set<String> queued = new HashSet<>();
        for (ScheduledAlarm alarm : set) {
            // Each alarm repeats every two hours. Firing its PendingIntent and idling queues one
            // worker, and the set collects their class names whatever order the alarms come in.
            assertEquals(2 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
            alarm.operation.send();
            ShadowLooper.idleMainLooper();
            queued.add(shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
        // Two alarms yielding exactly these two names proves each alarm queues a different worker.
        assertEquals(Set.of(SiteUpdateWorker.class.getName(), SiteAwayWorker.class.getName()), queued);
    }

    @Test
    public void networkReceiverQueuesBothWorkersOnlyWithANetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With both Wi-Fi and mobile down, the connectivity broadcast must queue nothing.
        int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE };
        for (int type : types) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(shadowOf(app).getNextStartedService());
        // Mobile alone being connected is enough to queue work.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // runNext checks the class of each start in turn, so the update worker must come before
        // the away worker.
        runNext(SiteUpdateWorker.class);
        runNext(SiteAwayWorker.class);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void pushBroadcastIsHandedToTheIntentService() throws Exception {
        // The push receive action carries TYPE through to the intent that GcmIntentService gets.
        broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("TYPE", "patrol"));
        assertEquals("patrol", runNext(GcmIntentService.class).getStringExtra("TYPE"));
    }

    @Test
    public void awayWorkerPostsTheAwayTimeAndStoresIt() throws Exception {
        store.putProperty("ORG_ID", "org");
        store.putProperty("SITE_ID", "home");
        // "1" means away since a very old time, so the worker sends a new time; the checks below
        // need it greater than 1 and stored equal to the server's copy.
        store.putProperty("AWAY_TIME", "1");
        broadcast(new Intent(app, SiteAwayBroadcastReceiver.class));
        runNext(SiteAwayWorker.class);
        String away = store.getProperty("AWAY_TIME");
        assertEquals(away, server.awayTimes.get("home"));
        assertTrue(Long.parseLong(away) > 1);
        assertTrue(Long.parseLong(store.getProperty("AWAY_UPDATE_TIME")) > 0);
    }

    @Test
    public void awayIsResentOnlyAfterADayAndOnlyForAKnownSite() throws Exception {
        store.putProperty("ORG_ID", "org");
        // SITE_ID is left unset here, so the worker sends nothing, and AWAY_UPDATE_TIME staying
        // null shows it stored nothing either.
        store.putProperty("AWAY_TIME", "1");
        broadcast(new Intent(app, SiteAwayBroadcastReceiver.class));
        runNext(SiteAwayWorker.class);
        assertNull(store.getProperty("AWAY_UPDATE_TIME"));

        store.putProperty("SITE_ID", "home");
        store.putProperty("AWAY_UPDATE_TIME", "5");
        long now = System.currentTimeMillis();
        // An away time one hour old is not resent, so the server map stays empty.
        store.putProperty("AWAY_TIME", String.valueOf(now - 3600000L));
        broadcast(new Intent(app, SiteAwayBroadcastReceiver.class));
        runNext(SiteAwayWorker.class);
        assertTrue(server.awayTimes.isEmpty());
        // An away time two days old is resent as a fresh time. It is at least now, not the old
        // value, and both stored properties are at least the sent time.
        store.putProperty("AWAY_TIME", String.valueOf(now - 2 * 86400000L));
        broadcast(new Intent(app, SiteAwayBroadcastReceiver.class));
        runNext(SiteAwayWorker.class);
        long sent = Long.parseLong(server.awayTimes.get("home"));
        assertTrue(sent >= now);
        assertTrue(Long.parseLong(store.getProperty("AWAY_TIME")) >= sent);
        assertTrue(Long.parseLong(store.getProperty("AWAY_UPDATE_TIME")) >= sent);
    }

    @Test
    public void failedEmergencyIsQueuedAgainOnce() throws Exception {
        store.putProperty("ORG_ID", "org");
        store.putProperty("SITE_ID", "home");
        Intent initial = new Intent(app, SiteEmergencyWorker.class).putExtra("INITIAL", true);
        // Same job id as Launcher.emergency uses.
        JobIntentService.enqueueWork(app, SiteEmergencyWorker.class, 12555504, initial);
        runNext(SiteEmergencyWorker.class);
        assertTrue(Long.parseLong(server.emergencyTimes.get("home")) > 0);
        // On success, the emergency time stored locally equals the one the server recorded,
        // AWAY_TIME stays untouched and nothing is queued again.
        assertEquals(server.emergencyTimes.get("home"), store.getProperty("EMERGENCY_TIME"));
        assertNull(store.getProperty("AWAY_TIME"));
        assertNull(shadowOf(app).getNextStartedService());

        // With the server stopped, the first run fails and queues one retry with INITIAL false.
        // The retry fails too and queues nothing, so there is at most one retry.
        server.stop();
        JobIntentService.enqueueWork(app, SiteEmergencyWorker.class, 12555504, initial);
        runNext(SiteEmergencyWorker.class);
        assertFalse(runNext(SiteEmergencyWorker.class).getBooleanExtra("INITIAL", true));
        assertNull(shadowOf(app).getNextStartedService());
        // A fresh server is put back in the inherited field after the stop above.
        server = SecurityServer.start();
    }
}
