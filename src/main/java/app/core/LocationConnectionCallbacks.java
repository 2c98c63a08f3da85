/*
 * When the map is ready, stores it on the location configuration activity and builds a Google API
 * client for the location services API by hand, then registers that client. The build makes one
 * client per entry in the apis map and gives each a c1_2 callback holder. It then wraps them all
 * in a k_2, with the activity as both connection callback and failure listener, and stores the
 * result in activity.apiClient. Finally it fills the org and site text views from activity.prefs.
 * If a stored site location parses, it is passed to the activity's onLocationChanged.
 */
package app.core;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.TextView;

import com.dalberix.cisecurity.resident.LocationConfigurationActivity;
import com.dalberix.cisecurity.resident.R;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import q2.c1_2;

public class LocationConnectionCallbacks implements OnMapReadyCallback {
	
	public final LocationConfigurationActivity activity;

	
	public LocationConnectionCallbacks(LocationConfigurationActivity inActivity) {
		activity = inActivity;
	}

		@Override
		public void onMapReady(GoogleMap map ) {
			activity.map = map;
		    // Removes anything already drawn on the map before the activity adds its own content.
		    activity.map.clear();

		    // Build and register an API client that reports connection events to the activity
		    Set scopes = new HashSet<>();
		    Set requiredScopes = new HashSet<>();
		    ArrayMap optionalApiSettings = new ArrayMap<>();
		    ArrayMap apis = new ArrayMap<>();
		    GoogleApiAvailability apiAvailability = GoogleApiAvailability.instance;
		    Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> signInClientBuilder = q3.c_2.CLIENT_BUILDER;
		    ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
		    ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();
		    Looper mainLooper = activity.getMainLooper();
		    String packageName = activity.getPackageName();
		    String className = activity.getClass().getName();
		    Api requestedApi = LocationServices.API;
		    Preconditions.checkNotNull(requestedApi, "Api must not be null");
		    // The location API is the only key in apis and is mapped to null options. The loop
		    // below therefore runs once, and buildClient receives null options.
		    apis.put(requestedApi, null);
		    Preconditions.checkNotNull(requestedApi.clientBuilder, "Base client builder must not be null");
		    // No implied scopes are added, so scopes and requiredScopes both stay empty, and the
		    // scope equality check after the loop holds.
		    List impliedScopes = Collections.emptyList();
		    requiredScopes.addAll(impliedScopes);
		    scopes.addAll(impliedScopes);
		    // The activity is registered both as ConnectionCallbacks and as
		    // OnConnectionFailedListener, so it must implement both interfaces.
		    connectionCallbacks.add(activity);
		    failedListeners.add(activity);
		    Preconditions.checkArgument(!apis.isEmpty(), "must call addApi() to add at least one API");
		    SignInOptions defaultSignInOptions = SignInOptions.DEFAULT;
		    Api<SignInOptions> signInApi = q3.c_2.API;
		    // apis holds only the location API, so signInApi is not a key here and the default
		    // sign-in options are used.
		    SignInOptions signInOptions = apis.containsKey(signInApi) ? (SignInOptions) apis.get(signInApi) : defaultSignInOptions;
		    ClientSettings clientSettings = new ClientSettings(null, scopes,
		    		optionalApiSettings, 0, null, packageName, className, signInOptions);
		    // This is the same empty map that was passed into ClientSettings, so no API is marked
		    // optional below.
		    Map settingsByApi = clientSettings.optionalApiSettings;
		    ArrayMap optionalByApi = new ArrayMap<>();
		    ArrayMap clients = new ArrayMap<>();
		    ArrayList<c1_2> callbackHolders = new ArrayList<>();
		    Iterator iterator = apis.keySet().iterator();
		    Api signInModeApi = null;
		    // The loop ends when the iterator is exhausted. For each API it records the optional
		    // flag, builds the client with a fresh c1_2, and stores the client under the API's
		    // clientKey.
		    while (true) {
		    	boolean hasNext = iterator.hasNext();
		    	boolean optional = false;
		    	if (!hasNext) {
		    		break;
		    	}
		    	Api api = (Api) iterator.next();
		    	Object apiOptions = apis.get(api);
		    	if (settingsByApi.get(api) != null) {
		    		optional = true;
		    	}
		    	optionalByApi.put(api, optional);
		    	c1_2 callbackHolder = new c1_2(api, optional);
		    	callbackHolders.add(callbackHolder);
		    	Api.AbstractClientBuilder clientBuilder = api.clientBuilder;
		    	Objects.requireNonNull(clientBuilder, "null reference");
		    	// The same callbackHolder object fills both callback parameters of buildClient.
		    	Api.Client client = clientBuilder.buildClient(activity, mainLooper, clientSettings, apiOptions,
		    			callbackHolder, callbackHolder);
		    	clients.put(api.clientKey, client);
		    	// Only one API whose client requires sign-in is allowed. A second one throws and
		    	// names both APIs.
		    	if (client.requiresSignIn()) {
		    		if (signInModeApi != null) {
		    			String apiName = api.name;
		    			String otherApiName = signInModeApi.name;
		    			// The capacity is only a sizing hint: both name lengths plus 21, the
		    			// length of " cannot be used with ". For example, names of 5 and 8
		    			// characters give 34.
		    			int capacity = String.valueOf(apiName).length() + 21 + String.valueOf(otherApiName).length();
		    			String message = new StringBuilder(capacity).append(apiName).append(" cannot be used with ")
		    					.append(otherApiName).toString();
		    			throw new IllegalStateException(message);
		    		}
		    		signInModeApi = api;
		    	}
		    }
		    if (signInModeApi != null) {
		    	// The scope check applies only when a sign-in API was found. With both sets empty
		    	// here, it passes.
		    	boolean sameScopes = scopes.equals(requiredScopes);
		    	Object[] formatArgs = {signInModeApi.name};
		    	if (!sameScopes) {
		    		String message = String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
		    				formatArgs);
		    		throw new IllegalStateException(message);
		    	}
		    }
		    int signInMode = k_2.l(clients.values(), true);
		    ReentrantLock lock = new ReentrantLock();
		    // The lock, main looper, settings, availability instance, sign-in builder and every
		    // list and map built above go into one k_2, together with the signInMode computed just
		    // before.
		    k_2 apiClient = new k_2(activity, lock,
		    		mainLooper, clientSettings, apiAvailability, signInClientBuilder, optionalByApi, connectionCallbacks, failedListeners,
		    		clients, -1, signInMode, callbackHolders);
		    Set<GoogleApiClient> allClients = GoogleApiClient.allClients;
		    // GoogleApiClient.allClients is a static shared set, so the add happens while holding
		    // its monitor.
		    synchronized (allClients) {
		    	allClients.add(apiClient);
		    }
		    // The activity keeps the client for its later use. Nothing in this method connects it.
		    activity.apiClient = apiClient;
		    
		    ((TextView)activity.findViewById(R.id.orgID)).
		    	setText(activity.prefs.getProperty("ORG_ID"));
		    
		    ((TextView)activity.findViewById(R.id.siteName)).
		    	setText(activity.prefs.getProperty("SITE_NAME"));

		    // The value is expected as two numbers separated by one space, latitude first. For
		    // example, "12.5 34.25" gives latitude 12.5 and longitude 34.25.
		    String site_location = activity.prefs.getProperty("SITE_LOCATION");
		    
		    Location location = null;
		    if(site_location != null) {
		    	try {
		    		String parts[] = site_location.split(" ");
					double latitude = Double.parseDouble(parts[0]);
					double longitude = Double.parseDouble(parts[1]);
					location = new Location(LocationManager.GPS_PROVIDER);
					location.setLatitude(latitude);
					location.setLongitude(longitude);
				} catch (Exception e) {
					Log.e(LOGTAG, "Cannot parse site location found in database : " + site_location, e);
				}
		    }
		    // onLocationChanged runs only when a stored location parsed. With no SITE_LOCATION, no
		    // location is pushed to the activity.
		    if(location != null)
		    	activity.onLocationChanged(location);			
		}
		
		/**
		 * The log tag is the activity's simple class name, so these entries appear under the
		 * activity's tag.
		 */
		private static final String LOGTAG = LocationConfigurationActivity.class.getSimpleName();


}
