package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * Location permission checks for the configuration screens; fine asks for the fine permission,
 * otherwise the coarse one.
 */
public final class ConfigChecker {

	public static final int LOCATION_PERMISSION_REQUEST = 236300;

	public static boolean hasLocationPermission(Activity activity, boolean fine) {
		return activity.checkPermission(permission(fine), Process.myPid(), Process.myUid())
				== PackageManager.PERMISSION_GRANTED;
	}

	public static void requestLocationPermission(Activity activity, boolean fine) {
		// Before Android 6 permissions are granted at install, so there is nothing to ask.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			activity.requestPermissions(new String[] { permission(fine) }, LOCATION_PERMISSION_REQUEST);
		}
	}

	private static String permission(boolean fine) {
		return fine ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
	}
}
