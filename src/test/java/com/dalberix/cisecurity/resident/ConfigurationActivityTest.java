/*
 * Robolectric tests for ConfigurationActivity. Without location permission a dialog shows at once,
 * and its positive button requests the fine location permission. With the permission granted, each
 * button starts its configuration screen for a result, and a result of any kind finishes the
 * activity.
 */
package com.dalberix.cisecurity.resident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    @Test
    public void withoutPermissionTheDialogAsksForIt() {
        Activity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Fine, not coarse, is requested, which matches ConfigChecker.requestLocationPermission
        // being called with fine set to true.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachButtonOpensItsScreenAndAResultFinishes() {
        // Granting the permission before the activity is built keeps the permission dialog from
        // opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int[] buttons = { R.id.configureLocation, R.id.configureBeacon };
        Class<?>[] screens = { LocationConfigurationActivity.class, BeaconConfigurationActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            // A new activity each round, because the previous one finishes on its result.
            ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
            activity.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Even RESULT_CANCELED finishes the activity.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
            assertTrue(activity.isFinishing());
        }
    }
}
