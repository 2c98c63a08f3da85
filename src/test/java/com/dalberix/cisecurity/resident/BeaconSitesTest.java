/*
 * Robolectric tests for beacon sites. Adding a site goes through the server registration and
 * SiteRegistrationResponseHandler, and on success saves it and lists it back. A refusal or a dead
 * server saves nothing. The list's context menu removes the tapped site from both the list and the
 * store. save waits for the handler's toast, since the handler shows one on every branch.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.Beacon;
import app.core.CiDatabaseHelper;
import server.SecurityServer;

@RunWith(RobolectricTestRunner.class)
public class BeaconSitesTest extends WithServer {

    private static void type(BeaconAdditionActivity add, int id, String text) {
        ((TextView) add.findViewById(id)).setText(text);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The toast is reset first so only the toast for this click counts. The progress dialog must
     * be gone once the answer has been handled.
     */
    private String save(BeaconAdditionActivity add) throws InterruptedException {
        ShadowToast.reset();
        add.findViewById(R.id.saveSite).performClick();
        Eventually.until(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addingASiteRegistersSavesAndListsIt() throws Exception {
        ActivityController<BeaconConfigurationActivity> list =
                Robolectric.buildActivity(BeaconConfigurationActivity.class).setup();
        // The add button starts BeaconAdditionActivity for a result. The list is paused and
        // stopped as if covered, then the add screen is built from that very intent.
        list.get().findViewById(R.id.addSite).performClick();
        Intent started = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        list.pause().stop();
        BeaconAdditionActivity add = Robolectric.buildActivity(BeaconAdditionActivity.class, started).setup().get();
        type(add, R.id.orgID, "org");
        type(add, R.id.siteName, "Gate");
        type(add, R.id.beaconID, "b1");
        // site_registered is shown only for code 0, which is also the path that saves the beacon
        // and finishes.
        assertEquals(app.getString(R.string.site_registered), save(add));
        assertTrue(add.isFinishing());
        // siteUuid is both the server's key for the form and the deviceCode sent in it. With it as
        // "u", the joined check reads "org Gate b1 u".
        String id = add.siteUuid;
        Map<String, String> form = server.beaconSites.get(id);
        assertEquals("org Gate b1 " + id, form.get("orgID") + " " + form.get("siteName") + " "
                + form.get("beaconID") + " " + form.get("deviceCode"));
        assertFalse(form.get("regID").isEmpty());
        Beacon saved = store.listBeacons().iterator().next();
        assertEquals(id, saved.siteId);
        // Restarting and resuming the list makes it load the beacons again, which now include the
        // saved one.
        list.restart().start().resume();
        ListView lv = list.get().findViewById(R.id.beacon_list);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // A row shows the beacon ID, site name and org ID, in that order in the check.
        assertEquals("b1 Gate org", text(row, R.id.beaconID) + " " + text(row, R.id.siteName) + " " + text(row, R.id.orgID));
    }

    @Test
    public void refusalOrNoAnswerSavesNothing() throws Exception {
        BeaconAdditionActivity add = Robolectric.buildActivity(BeaconAdditionActivity.class).setup().get();
        type(add, R.id.siteName, "Gate");
        type(add, R.id.beaconID, "b1");
        // Without orgID the server answers with a nonzero code, so the handler shows try_again and
        // keeps the screen open.
        assertEquals(app.getString(R.string.site_register_try_again), save(add));
        server.stop();
        type(add, R.id.orgID, "org");
        // With no server the request fails and the handler's catch shows no_network.
        assertEquals(app.getString(R.string.site_register_no_network), save(add));
        server = SecurityServer.start();
        // Neither failure finishes the screen or leaves a site on the server or in the store.
        assertFalse(add.isFinishing());
        assertTrue(server.beaconSites.isEmpty());
        assertTrue(store.listBeacons().isEmpty());
    }

    @Test
    public void removeFromTheContextMenuTakesTheTappedSiteOut() throws Exception {
        for (String site : new String[] { "a", "b" }) {
            // Rows go straight into the Beacons table, skipping registration, so the test needs no
            // server.
            new CiDatabaseHelper(app).getWritableDatabase().execSQL(
                    "INSERT INTO Beacons (siteID, siteName, orgID, beaconID) VALUES (?, ?, 'org', ?)",
                    new Object[] { site, "Site " + site, site });
        }
        BeaconConfigurationActivity activity = Robolectric.buildActivity(BeaconConfigurationActivity.class).setup().get();
        ListView lv = activity.findViewById(R.id.beacon_list);
        // Idling lets the list lay out its rows before getChildAt(1) is read.
        ShadowLooper.idleMainLooper();
        // A tap on the second row, site "b", opens the menu; its first item removes that site.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // Only "a" is left, both in the adapter and in the store.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("a", ((Beacon) lv.getAdapter().getItem(0)).siteId);
        assertEquals("a", store.listBeacons().iterator().next().siteId);
    }
}
