/*
 * When onTokenReceived is called, sends a site registration POST for whichever activity built this
 * task. Mode 0 registers a beacon site from BeaconAdditionActivity's text fields and siteUuid.
 * Mode 1 registers a location site from LocationConfigurationActivity's prefs and lastLocation.
 * Each request carries orgID, siteID, siteName, deviceCode and regID, plus either beaconID or
 * latitude and longitude. The response goes to a SiteRegistrationResponseHandler built with the
 * activity's store or prefs.
 */
package app.core;

import com.dalberix.cisecurity.resident.BeaconAdditionActivity;
import com.dalberix.cisecurity.resident.LocationConfigurationActivity;
import com.dalberix.cisecurity.resident.R;
import com.dalberix.cisecurity.resident.UnsafeAccessor;

import org.apache.http.message.BasicNameValuePair;

public class SiteRegistrationTask extends UnsafeAccessor {
	
	public final int mode;
	/**
	 * The activity type is set by the constructor used; mode records which cast in onTokenReceived
	 * matches it.
	 */
	public Object activity;

	public SiteRegistrationTask(BeaconAdditionActivity inActivity) {
		mode = 0;
		activity = inActivity;
	}
	
	public SiteRegistrationTask(LocationConfigurationActivity inActivity) {
		mode = 1;
		activity = inActivity;
	}
	
	@Override
	public void onTokenReceived() {
		switch(mode) {
		case 0: {
			BeaconAdditionActivity localActivity = (BeaconAdditionActivity)activity;
			// The token comes from the inherited unsafe field and is sent as regID. If it is not a
			// String, the cast throws ClassCastException.
			String registrationID = (String)unsafe;

			SiteRegistrationResponseHandler onTaskCompleteListener = new SiteRegistrationResponseHandler(localActivity, localActivity.store);
		  	HttpRequestTask httpRequestTask = new HttpRequestTask(HttpRequestTask.POST, localActivity, localActivity.getString(R.string.configuring), onTaskCompleteListener);
		  	String orgID = localActivity.readText(R.id.orgID);
		  	httpRequestTask.params.add(new BasicNameValuePair("orgID", orgID));
		  	String siteID = localActivity.siteUuid;
		  	httpRequestTask.params.add(new BasicNameValuePair("siteID", siteID));
		  	String siteName = localActivity.readText(R.id.siteName);
		  	httpRequestTask.params.add(new BasicNameValuePair("siteName", siteName));
		  	// siteUuid is sent twice, as both siteID and deviceCode.
		  	String deviceCode = localActivity.siteUuid;
		  	httpRequestTask.params.add(new BasicNameValuePair("deviceCode", deviceCode));
		  	String beaconID = localActivity.readText(R.id.beaconID);
		  	httpRequestTask.params.add(new BasicNameValuePair("beaconID", beaconID));
		  	httpRequestTask.params.add(new BasicNameValuePair("regID", registrationID));
		  	// Beacon sites post to registerBeaconSite; location sites post to registerSite below.
		  	// All params are added before execute is called.
		  	httpRequestTask.execute(new String[]{"https://server.example/SecurityServer/r/ss/registerBeaconSite"});
		  	break;
		 }
		 case 1:{
			LocationConfigurationActivity localActivity = (LocationConfigurationActivity)activity;
			String registrationID = (String)unsafe;
			// With no last location, this mode builds no request and sends nothing.
			if(localActivity.lastLocation != null) {
			  	SiteRegistrationResponseHandler onTaskCompleteListener = new SiteRegistrationResponseHandler(localActivity, localActivity.prefs);
			  	HttpRequestTask httpRequestTask = new HttpRequestTask(HttpRequestTask.POST, localActivity, localActivity.getString(R.string.configuring), onTaskCompleteListener);
			  	String orgID = localActivity.prefs.getProperty("ORG_ID");
			  	httpRequestTask.params.add(new BasicNameValuePair("orgID", orgID));
			  	// getSiteId is called twice, and its result is sent as both siteID and deviceCode.
			  	String siteID = localActivity.getSiteId();
			  	httpRequestTask.params.add(new BasicNameValuePair("siteID", siteID));
			  	String siteName = localActivity.prefs.getProperty("SITE_NAME");
			  	httpRequestTask.params.add(new BasicNameValuePair("siteName", siteName));
			  	String deviceCode = localActivity.getSiteId();
			  	httpRequestTask.params.add(new BasicNameValuePair("deviceCode", deviceCode));
			  	// Coordinates are sent as Java's default double text, so 12.5 becomes "12.5".
			  	String latitude = String.valueOf(localActivity.lastLocation.getLatitude());
			  	httpRequestTask.params.add(new BasicNameValuePair("latitude", latitude));
			  	String longitude = String.valueOf(localActivity.lastLocation.getLongitude());
			  	httpRequestTask.params.add(new BasicNameValuePair("longitude", longitude));
			  	httpRequestTask.params.add(new BasicNameValuePair("regID", registrationID));
			  	httpRequestTask.execute(new String[]{"https://server.example/SecurityServer/r/ss/registerSite"});
			}
		 	break;
		}
	}
   }

}
