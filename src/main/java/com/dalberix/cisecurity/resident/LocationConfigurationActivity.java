/*
 * Lets the user pick a site's position on a map from live fused-location fixes and a Street View
 * check, then saves site name, org ID and position to preferences and starts token registration.
 * onCreate hands a map-ready callback to the map fragment. changeSiteLocation connects apiClient,
 * and onConnected seeds the map from the last known fix and subscribes this activity to the
 * updates that arrive in onLocationChanged. viewStreet and onActivityResult swap coordinates with
 * StreetViewActivity under request code 52011. confirm reads the single tracked marker, so it
 * stores a position only after at least one fix has arrived.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.FcmRegistrar;
import app.core.LocationConnectionCallbacks;
import app.core.PersistenceManager;
import app.core.SiteRegistrationTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import g3.a0_2;

import java.util.UUID;

import l3.h_2;
import l3.i_2;
import l3.j_2;

/**
 * Screen where the user confirms site name, organisation ID and map position; it also receives
 * location updates through onLocationChanged(Location) and mirrors each fix in a single marker.
 */
public class LocationConfigurationActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener, LocationListener
{

   /**
    * Used without a null check in changeSiteLocation, onConnected and onDestroy, so it must be set
    * before any of them runs.
    */
   public GoogleApiClient apiClient;
   public PersistenceManager prefs;
   public GoogleMap map;
   /**
    * Most recent fix seen by onLocationChanged; viewStreet does nothing while this is null.
    */
   public Location lastLocation;
   /**
    * Turns true after the first fix has centred the camera, so later fixes only move the marker
    * and pan instead of clearing the map and zooming again.
    */
   public boolean initialCameraSet;

   @Override
   public void onLocationChanged(Location location)
   {
      if(location != null)
      {
         if(!initialCameraSet)
         {
            // First fix only: the map is cleared, the camera jumps to zoom 15 on the fix, and then
            // it animates in to zoom 18 over 2000 ms.
            map.clear();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                  location.getLongitude()), 15));
            map.animateCamera(CameraUpdateFactory.zoomTo(18), 2000, null);
            initialCameraSet = true;
         }
         double lat = location.getLatitude();
         double lon = location.getLongitude();
         LatLng latLng = new LatLng(lat, lon);
         // The first fix creates the marker and later fixes move it, so one marker always tracks
         // the latest fix and confirm reads that position.
         if( marker == null )
         {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            marker = map.addMarker(markerOptions);
         }
         else
         {
            marker.setPosition(latLng);
            // Keeps the camera centred on each new fix after the first.
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
         }
         lastLocation = location;
      }
   }

   /**
    * The provider check only prompts the user. connect runs either way, even after the settings
    * screen is opened, and an exception from the check is logged so that connecting still goes
    * ahead.
    */
   public void changeSiteLocation(View v)
   {
      // ask the user to turn location on if no provider is enabled
      try
      {
         LocationManager lm
         = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
         boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
         boolean networkEnabled = lm
               .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
         boolean possible = gpsEnabled || networkEnabled;
         if (!possible) // true means no location provider enabled
         {
            Toast.makeText(this, getString(R.string.location_service_on_instruction),
                  Toast.LENGTH_LONG).show();
            startActivity(new Intent(
                  android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
         }
      }
      catch (Exception ex)
      {
         Log.e(LocationConfigurationActivity.class.getSimpleName(),
               "Cannot prepare location service", ex);
      }
      apiClient.connect();
   }

   /**
    * A SITE_ID is generated only when none is stored, so repeated confirms keep the same ID. Site
    * name and org ID are overwritten from the text fields every time, and the local siteId is
    * reused to carry those two values.
    */
   public void confirm( View v )
   {
      String siteId = getSiteId();
      if( siteId == null )
      {
         siteId = UUID.randomUUID().toString();
         prefs.putProperty( "SITE_ID", siteId );
      }
      siteId = ((TextView) findViewById(R.id.siteName)).getText().toString();
      prefs.putProperty( "SITE_NAME", siteId );
      siteId = ((TextView) findViewById(R.id.orgID)).getText().toString();
      prefs.putProperty( "ORG_ID", siteId );

      if( marker != null )
      {
         LatLng loc;
         try
         {
            // A RemoteException from the marker delegate is rethrown unchecked. SITE_LOCATION is
            // stored as latitude and longitude joined by one space: 51.5 and -0.12 give "51.5
            // -0.12".
            loc = marker.delegate.getPosition();
         }
         catch (RemoteException ex)
         {
            throw new RuntimeRemoteException(ex);
         }
         if( loc != null )
         {
            prefs.putProperty( "SITE_LOCATION", loc.latitude + " " + loc.longitude );
         }
      }
      // Runs even when no marker exists, so registration proceeds with whatever SITE_LOCATION was
      // stored earlier.
      setSiteLocation(v);
   }

   public void setSiteLocation( View v )
   {
      // Builds a registrar around a SiteRegistrationTask for this activity and starts token
      // registration; the View argument is not used.
      new FcmRegistrar( this, new SiteRegistrationTask( this ) ).registerToken();
   }

   /**
    * Returns null until a SITE_ID has been stored, and confirm relies on that to decide whether to
    * generate one.
    */
   public String getSiteId()
   {
      String siteId = prefs.getProperty( "SITE_ID" );
      return siteId;
   }

   @Override
   public void onConnected(Bundle bundle)
   {
      // Showing the last known fix at once puts a marker on the map before the first periodic
      // update arrives.
      android.location.Location location
      = LocationServices.FusedLocationApi.getLastLocation(apiClient);
      if(location != null)
      {
         onLocationChanged(location);
      }
      // Asks for high-accuracy fixes every 2000 ms, delivered only after the device has moved at
      // least 2 metres.
      LocationRequest locationRequest = new LocationRequest();
      locationRequest.u = true;
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.setInterval(2000);
      locationRequest.setSmallestDisplacement(2);
      // request continuous location updates, delivered to this activity
      Preconditions.checkNotNull(Looper.myLooper(),
            "Calling thread must be a prepared Looper thread.");
      // Reached only if the Looper check above passes; that check throws when onConnected runs on
      // a thread with no prepared Looper.
      apiClient.execute(new a0_2(apiClient, locationRequest, this));
   }

   @Override
   public void onConnectionSuspended(int i)
   {

   }

   @Override
   public void onConnectionFailed(ConnectionResult connectionResult)
   {

   }

   /**
    * Null until the first fix; while it is null, confirm skips storing a location.
    */
   public Marker marker;
   /**
    * At most one exists, because onActivityResult removes the previous one before adding another.
    */
   public Marker streetViewMarker;

   public void viewStreet( View v )
   {
      // With no fix yet there is nothing to show, so the tap is ignored. Request code 52011 must
      // match the check in onActivityResult.
      if( lastLocation != null )
      {
         Intent intent = new Intent( this, StreetViewActivity.class );
         Bundle bundle = new Bundle();
         bundle.putDouble("LATITUDE", lastLocation.getLatitude());
         bundle.putDouble("LONGITUDE", lastLocation.getLongitude());
         intent.putExtras(bundle);
         startActivityForResult(intent, 52011);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // we can have only one of these at a time
      if( requestCode == 52011 )
      {
         // The old Street View marker is removed on every 52011 result, even a cancelled one, so
         // cancelling clears the earlier pick.
         if( streetViewMarker != null )
         {
            try
            {
               streetViewMarker.delegate.remove();
            }
            catch (RemoteException ex)
            {
               throw new RuntimeRemoteException(ex);
            }
            streetViewMarker = null;
         }
         if(resultCode == RESULT_OK)
         {
            if( data != null )
            {
               Bundle bundle = data.getExtras();
               if( bundle != null )
               {
                  // Bundle.getDouble returns 0.0 for a missing key, so extras without these keys
                  // place the marker at 0,0.
                  double lat = bundle.getDouble("VIEW_LATITUDE");
                  double lon = bundle.getDouble("VIEW_LONGITUDE");
                  MarkerOptions markerOptions = new MarkerOptions();
                  markerOptions.position(new LatLng(lat, lon));
                  markerOptions.icon
                  = BitmapDescriptorFactory.fromResource(R.drawable.streetview);
                  streetViewMarker = map.addMarker(markerOptions);
               }
            }
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.configure_location);
      // Created first because confirm, getSiteId and the other handlers read prefs without a null
      // check.
      prefs = new PersistenceManager(this);
      MapFragment mapFragment = (MapFragment)
            getFragmentManager().findFragmentById(R.id.map);
      // The callbacks object receives this activity and is later handed to the map fragment; a
      // RemoteException while registering it is rethrown unchecked.
      LocationConnectionCallbacks callbacks = new LocationConnectionCallbacks(this);
      // hand the map-ready callback to the fragment's map now, or queue it until the map exists
      Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
      Preconditions.checkNotNull(callbacks, "callback must not be null.");
      j_2 fragmentDelegate = mapFragment.m;
      z2.c_2 delegate = fragmentDelegate.a;
      if( delegate != null )
      {
         i_2 mapDelegate = (i_2) delegate;
         try
         {
            mapDelegate.b.y(new h_2(callbacks));
         }
         catch (RemoteException ex)
         {
            throw new RuntimeRemoteException(ex);
         }
      }
      else
      {
         fragmentDelegate.i.add(callbacks);
      }
   }

   @Override
   public void onStart()
   {
      super.onStart();
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      // Pairs with the connect in changeSiteLocation.
      apiClient.disconnect();
   }
}
