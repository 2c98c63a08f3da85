package app.core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dalberix.cisecurity.resident.BeaconAdditionActivity;
import com.dalberix.cisecurity.resident.LocationConfigurationActivity;
import com.dalberix.cisecurity.resident.R;

import org.json.JSONObject;

/**
 * Handles the security server's answer to a site registration. The constructor used fixes the
 * mode, as in SiteRegistrationTask: 0 for a beacon site, 1 for the home site. The store is not
 * needed: a beacon site is saved through the activity.
 */
public class SiteRegistrationResponseHandler implements ResponseHandler {

	public final int mode;
	public final Activity activity;

	public SiteRegistrationResponseHandler(BeaconAdditionActivity inActivity, PersistenceManager inStore) {
		mode = 0;
		activity = inActivity;
	}

	public SiteRegistrationResponseHandler(LocationConfigurationActivity inActivity, PersistenceManager inStore) {
		mode = 1;
		activity = inActivity;
	}

	/**
	 * Code 0 in the JSON body is success: a beacon site is then saved locally, and the screen
	 * finishes with RESULT_OK. Any other code, or a body that cannot be read, leaves it open.
	 */
	@Override
	public void onResponse(String response) {
		try {
			int code = new JSONObject(response).getInt("code");
			if (code == 0) {
				if (mode == 0) {
					((BeaconAdditionActivity) activity).saveBeacon();
				}
				Toast.makeText(activity, R.string.site_registered, Toast.LENGTH_LONG).show();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				Toast.makeText(activity, R.string.site_register_try_again, Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Log.e("SiteRegistrationResponseHandler", "Cannot handle response", e);
			Toast.makeText(activity, R.string.site_register_no_network, Toast.LENGTH_LONG).show();
		}
	}
}
