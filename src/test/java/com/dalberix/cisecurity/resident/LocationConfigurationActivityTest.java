/*
 * Drives LocationConfigurationActivity under Robolectric against the server that WithServer
 * starts, and checks five things: the stored site fills the form and the map, the site marker
 * follows location fixes until the activity is destroyed, a Street View result adds a second
 * marker, confirming saves the site and registers it with the server, and failures leave the
 * activity open. Each test puts its store values before the activity is built, as open() does, so
 * the activity finds them while it is set up. The map and its markers are read straight from the
 * GoogleMap's public fields.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.internal.StreetViewPanoramaDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.SecurityServer;

@RunWith(RobolectricTestRunner.class)
public class LocationConfigurationActivityTest extends WithServer {
    private ActivityController<LocationConfigurationActivity> controller;

    /**
     * The location, null included, goes into the store before setup() runs the activity through
     * its start-up lifecycle. The controller is kept so that a test can destroy the activity
     * later.
     */
    private LocationConfigurationActivity open(String siteLocation) {
        store.putProperty("SITE_LOCATION", siteLocation);
        controller = Robolectric.buildActivity(LocationConfigurationActivity.class).setup();
        return controller.get();
    }

    private static GoogleMap map(Activity activity) {
        MapFragment fragment = (MapFragment) activity.getFragmentManager().findFragmentById(R.id.map);
        // Follows the fragment's field m to its field a, cast to l3.i_2, whose map field holds the
        // GoogleMap that the assertions inspect.
        return ((l3.i_2) fragment.m.a).map;
    }

    private static TextView field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static LatLng at(GoogleMap map, int marker) {
        // Index 0 is the site marker. In the Street View test, index 1 is the Street View marker,
        // so the order in which markers are added matters.
        return map.markers.get(marker).delegate.position;
    }

    /**
     * A GPS-provider fix that carries only latitude and longitude; its time and accuracy keep
     * their defaults.
     */
    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Test
    public void openingFillsTheFormAndPlacesTheStoredSite() {
        store.putProperty("SITE_NAME", "Home");
        store.putProperty("ORG_ID", "org");
        // A space separates latitude from longitude, so "22.28 114.16" gives one marker and a
        // camera target, both at (22.28, 114.16).
        LocationConfigurationActivity activity = open("22.28 114.16");
        assertEquals("Home", field(activity, R.id.siteName).getText().toString());
        assertEquals("org", field(activity, R.id.orgID).getText().toString());
        GoogleMap map = map(activity);
        LatLng site = new LatLng(22.28, 114.16);
        assertEquals(1, map.markers.size());
        assertEquals(site, at(map, 0));
        assertEquals(site, map.target);
    }

    @Test
    public void unreadableStoredLocationLeavesTheMap() {
        // A single number gives no pair, so no marker is placed, the camera is never moved and
        // target stays null.
        GoogleMap map = map(open("22.28"));
        assertTrue(map.markers.isEmpty());
        assertNull(map.target);
    }

    @Test
    public void changeSiteLocationFollowsFixesUntilDestroyed() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // The fix is simulated before the activity opens, so a last known GPS location already
        // exists when the button is pressed.
        shadowOf(manager).simulateLocation(fix(1, 2));
        LocationConfigurationActivity activity = open(null);
        activity.findViewById(R.id.changeSiteLocation).performClick();
        // Runs the tasks posted to the main looper, such as the client's connection callback,
        // before the map is checked.
        ShadowLooper.idleMainLooper();
        GoogleMap map = map(activity);
        assertEquals(new LatLng(1, 2), at(map, 0));
        shadowOf(manager).simulateLocation(fix(3, 4));
        ShadowLooper.idleMainLooper();
        // The later fix moves the one site marker instead of adding a second.
        assertEquals(1, map.markers.size());
        assertEquals(new LatLng(3, 4), at(map, 0));
        controller.destroy();
        // After destroy, updates no longer reach the activity, so the (5, 6) fix leaves the marker
        // at (3, 4).
        shadowOf(manager).simulateLocation(fix(5, 6));
        ShadowLooper.idleMainLooper();
        assertEquals(new LatLng(3, 4), at(map, 0));
    }

    @Test
    public void withNoProviderOnChangeSiteLocationAsksToTurnOneOn() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        // With both GPS and network turned off, pressing the button gives a toast and opens the
        // system location settings instead of tracking.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationConfigurationActivity activity = open(null);
        activity.findViewById(R.id.changeSiteLocation).performClick();
        assertEquals(app.getString(R.string.location_service_on_instruction), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void streetViewPositionBecomesTheOneStreetViewMarker() throws Exception {
        LocationConfigurationActivity activity = open("1.5 2.5");
        GoogleMap map = map(activity);
        // The first round leaves Street View through its return button and the second through
        // finish(). Both rounds must end with exactly 2 markers, so a second result replaces the
        // Street View marker instead of adding one.
        for (int round = 0; round < 2; round++) {
            activity.findViewById(R.id.viewStreet).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            StreetViewActivity street = Robolectric.buildActivity(StreetViewActivity.class, started.intent).setup().get();
            StreetViewPanoramaDelegate panorama = street.panorama.delegate;
            // The panorama opens at the stored site (1.5, 2.5), which reaches it through the
            // intent.
            assertEquals(new LatLng(1.5, 2.5), panorama.position);
            panorama.setPositionWithRadius(new LatLng(1.6, 2.6 + round), 50);
            if (round == 0) {
                street.findViewById(R.id.returnToPreviousActivity).performClick();
            } else {
                street.finish(); // as back does; the shadow's onBackPressed skips it
            }
            assertEquals(Activity.RESULT_OK, shadowOf(street).getResultCode());
            // The Street View activity's result intent is handed back to the first activity,
            // paired with the intent that started Street View.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(street).getResultIntent());
            assertEquals(2, map.markers.size());
            // Round 0 expects (1.6, 2.6) and round 1 expects (1.6, 3.6).
            assertEquals(new LatLng(1.6, 2.6 + round), at(map, 1));
            assertEquals(R.drawable.streetview, map.markers.get(1).delegate.icon.resourceId);
        }
    }

    /**
     * Opens at (1.5, 2.5), fills in the name and org ID, then clears earlier toasts so that a
     * later toast check sees only what this confirm produced. Because the work may finish after
     * the click returns, callers wait with Eventually.
     */
    private LocationConfigurationActivity confirm(String orgId) {
        LocationConfigurationActivity activity = open("1.5 2.5");
        field(activity, R.id.siteName).setText("Home");
        field(activity, R.id.orgID).setText(orgId);
        ShadowToast.reset();
        activity.findViewById(R.id.confirm).performClick();
        return activity;
    }

    @Test
    public void confirmStoresRegistersAndFinishes() throws Exception {
        LocationConfigurationActivity activity = confirm("org");
        Eventually.until(activity::isFinishing);
        // The site ID is generated during confirm, so the expected server record is built from the
        // value read back here.
        String siteId = store.getProperty("SITE_ID");
        assertEquals("Home", store.getProperty("SITE_NAME"));
        assertEquals("org", store.getProperty("ORG_ID"));
        assertEquals("1.5 2.5", store.getProperty("SITE_LOCATION"));
        // The regID the server receives must equal the token Firebase Messaging keeps in its
        // firebase_messaging_token preferences.
        String token = FirebaseMessaging.getInstance(FirebaseApp.getInstance()).context
                .getSharedPreferences("firebase_messaging_token", 0).getString("token", null);
        // The device code repeats the site ID, and the stored "1.5 2.5" is split into latitude
        // "1.5" and longitude "2.5".
        Map<String, String> expected = new TreeMap<>(Map.of("orgID", "org", "siteID", siteId, "siteName", "Home",
                "deviceCode", siteId, "latitude", "1.5", "longitude", "2.5", "regID", token));
        assertEquals(expected, new TreeMap<>(server.sites.get(siteId)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(app.getString(R.string.site_registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoFixConfirmSendsNothing() throws Exception {
        open(null).findViewById(R.id.confirm).performClick();
        ((ExecutorService) FirebaseMessaging.getInstance(FirebaseApp.getInstance()).initExecutor).submit(() -> { }).get();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusalOrNoAnswerToastsAndStays() throws Exception {
        // A site ID that is already stored must survive both failed registrations.
        store.putProperty("SITE_ID", "home");
        // In the first pass the running server refuses the empty org ID, which gives the try-again
        // toast. The server is then stopped, so the second pass gets no answer and the no-network
        // toast.
        String[] toasts = { app.getString(R.string.site_register_try_again), app.getString(R.string.site_register_no_network) };
        for (String toast : toasts) {
            LocationConfigurationActivity activity = confirm("");
            Eventually.until(() -> ShadowToast.getLatestToast() != null);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            server.stop();
        }
        // Both passes stopped the server, so it is started again and the @After stop has a running
        // server.
        server = SecurityServer.start();
        assertEquals("home", store.getProperty("SITE_ID"));
    }
}
