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
        // which is ignored, so any button runs the check; configure(...) runs only while not yet
        // configured.
        if (!ConfigChecker.hasLocationPermission(activity, true)) {
            ConfigChecker.requestLocationPermission(activity, true);
        }
	}
}
