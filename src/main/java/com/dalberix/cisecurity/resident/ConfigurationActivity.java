/*
 * Configuration entry screen. On creation it checks location permission, and if it is missing it
 * shows an explanation dialog whose OK button is handled by ConfigDialogListener. Its two buttons
 * open the location or beacon setup screens. A result from either screen closes this activity.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.ConfigChecker;
import app.core.ConfigDialogListener;

public class ConfigurationActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configure);

        if (!(ConfigChecker.hasLocationPermission(this, true))) {
            AlertDialog.Builder bldr = new AlertDialog.Builder(this);
            bldr.setMessage("For landed properties, in order to use the current location as a patrol point, Watchpost requires location permission.");
            bldr.setTitle("About Location Permission");
            bldr.setPositiveButton("OK", new ConfigDialogListener(this));

            bldr.show();

        } else if (!(ConfigChecker.hasLocationPermission(this, true))) {
            ConfigChecker.requestLocationPermission(this, true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void configureLocation(View view) {
        Intent i=new Intent(this,LocationConfigurationActivity.class);
        // Request codes 236301 and 236302 tell the two setup screens apart in onActivityResult.
        this.startActivityForResult(i,236301);
    }

    public void configureBeacon(View view) {
        Intent i=new Intent(this,BeaconConfigurationActivity.class);
        this.startActivityForResult(i,236302);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from either setup screen closes this activity, whatever the resultCode. Other
        // request codes are ignored.
        switch (requestCode) {
            case 236301:
                finish();
                break;
            case 236302:
                finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
