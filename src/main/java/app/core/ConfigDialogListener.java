package app.core;

import android.content.DialogInterface;

import com.dalberix.cisecurity.resident.ConfigurationActivity;

public class ConfigDialogListener implements DialogInterface.OnClickListener
{
    public final ConfigurationActivity activity;

    public ConfigDialogListener(ConfigurationActivity act) {
        activity = act;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button runs the check; the permission is asked for only while it
        // is missing.
        if (!ConfigChecker.hasLocationPermission(activity, true)) {
            ConfigChecker.requestLocationPermission(activity, true);
        }
	}
}
