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

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import g3.a0_2;
import g3.d0_2;

import java.util.UUID;

import k3.b_2;

import l3.h_2;
import l3.i_2;
import l3.j_2;

import n3.d_2;
import n3.e_2;

/**
 * Screen where the user confirms site name, organisation ID and map position; it also receives
 * location updates through a(Location) and mirrors each fix in a single marker.
 */
public class LocationConfigurationActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener, b_2
{

   public GoogleApiClient apiClient;
   public PersistenceManager prefs;
   public l3.c_2 map;
   public Location lastLocation;
   public boolean initialCameraSet;

   @Override
   public void a(Location location)
   {
      if(location != null)
      {
         // Runs only on the first non-null fix, so later fixes keep whatever camera changes came
         // before them.
         if(!initialCameraSet)
         {
            map.c();
            map.d(l3.b_2.b(new LatLng(location.getLatitude(),
                  location.getLongitude()), 15));
            map.b(l3.b_2.c(18), 2000, null);
            initialCameraSet = true;
         }
         double lat = location.getLatitude();
         double lon = location.getLongitude();
         LatLng latLng = new LatLng(lat, lon);
         // The marker is created once and then moved to each new fix, so there is never more than
         // one location marker.
         if( marker == null )
         {
            d_2 markerOptions = new d_2();
            markerOptions.l(latLng);
            marker = map.a(markerOptions);
         }
         else
         {
            marker.a(latLng);
            map.d(l3.b_2.a(latLng));
         }
         // viewStreet reads this, so it does nothing until the first non-null fix arrives.
         lastLocation = location;
      }
   }

   /**
    * If neither the GPS nor the network provider is enabled, this shows the instruction and opens
    * the location settings screen. A failure while checking the providers is only logged.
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
      // Reached in every case: after the settings screen is opened, after a logged failure, or
      // when a provider is already on.
      apiClient.d();
   }

   /**
    * SITE_ID is generated only when none is stored, so it stays fixed across later confirms.
    * SITE_NAME and ORG_ID are overwritten from the text fields every time, even when the fields
    * are empty.
    */
   public void confirm( View v )
   {
      String siteId = getSiteId();
      if( siteId == null )
      {
         siteId = UUID.randomUUID().toString();
         prefs.putProperty( "SITE_ID", siteId );
      }
      // From here siteId holds the field text, not the ID.
      siteId = ((TextView) findViewById(R.id.siteName)).getText().toString();
      prefs.putProperty( "SITE_NAME", siteId );
      siteId = ((TextView) findViewById(R.id.orgID)).getText().toString();
      prefs.putProperty( "ORG_ID", siteId );

      // With no marker, or a null position, any SITE_LOCATION saved earlier is left unchanged.
      if( marker != null )
      {
         LatLng loc;
         try
         {
            loc = marker.a.e();
         }
         catch (RemoteException ex)
         {
            throw new e_2(ex);
         }
         if( loc != null )
         {
            // Stored as latitude, a space, then longitude, for example "51.5 -0.12".
            prefs.putProperty( "SITE_LOCATION", loc.latitude + " " + loc.longitude );
         }
      }
      // Registration runs even when no location was stored.
      setSiteLocation(v);
   }

   public void setSiteLocation( View v )
   {
      new FcmRegistrar( this, new SiteRegistrationTask( this ) ).registerToken();
   }

   public String getSiteId()
   {
      String siteId = prefs.getProperty( "SITE_ID" );
      return siteId;
   }

   /**
    * Shows the last known location at once, if there is one, and then asks for continuous
    * high-accuracy updates. setSmallestDisplacement(2) drops updates that moved less than 2
    * metres.
    */
   @Override
   public void onConnected(Bundle bundle)
   {
      d0_2 fusedLocationApi = (d0_2) k3.c_2.b;
      android.location.Location location
      = fusedLocationApi.a(apiClient);
      if(location != null)
      {
         a(location);
      }
      LocationRequest locationRequest = new LocationRequest();
      locationRequest.u = true;
      locationRequest.o(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.l(2000);
      locationRequest.setSmallestDisplacement(2);
      // request continuous location updates, delivered to this activity
      Preconditions.j(Looper.myLooper(),
            "Calling thread must be a prepared Looper thread.");
      apiClient.f(new a0_2(apiClient, locationRequest, this));
   }

   @Override
   public void onConnectionSuspended(int i)
   {

   }

   @Override
   public void onConnectionFailed(o2.b_2 connectionResult)
   {

   }

   public n3.c_2 marker;
   /**
    * At most one street view marker exists at a time; a new result replaces it.
    */
   public n3.c_2 streetViewMarker;

   public void viewStreet( View v )
   {
      if( lastLocation != null )
      {
         Intent intent = new Intent( this, StreetViewActivity.class );
         Bundle bundle = new Bundle();
         bundle.putDouble("LATITUDE", lastLocation.getLatitude());
         bundle.putDouble("LONGITUDE", lastLocation.getLongitude());
         intent.putExtras(bundle);
         // 52011 must match the request code checked in onActivityResult.
         startActivityForResult(intent, 52011);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // we can have only one of these at a time
      if( requestCode == 52011 )
      {
         // Removed on every result for this request, including a cancel, so backing out of street
         // view also clears the old marker.
         if( streetViewMarker != null )
         {
            try
            {
               streetViewMarker.a.c();
            }
            catch (RemoteException ex)
            {
               throw new e_2(ex);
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
                  // The keys must match those StreetViewActivity sets. A missing key reads as 0.0.
                  double lat = bundle.getDouble("VIEW_LATITUDE");
                  double lon = bundle.getDouble("VIEW_LONGITUDE");
                  d_2 markerOptions = new d_2();
                  markerOptions.l(new LatLng(lat, lon));
                  markerOptions.p
                  = n3.b_2.a(R.drawable.streetview);
                  streetViewMarker = map.a(markerOptions);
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
      prefs = new PersistenceManager(this);
      // Needs setContentView first; otherwise the map fragment cannot be found.
      MapFragment mapFragment = (MapFragment)
            getFragmentManager().findFragmentById(R.id.map);
      LocationConnectionCallbacks callbacks = new LocationConnectionCallbacks(this);
      // hand the map-ready callback to the fragment's map now, or queue it until the map exists
      Preconditions.e("getMapAsync must be called on the main thread.");
      Preconditions.j(callbacks, "callback must not be null.");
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
            throw new e_2(ex);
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
      apiClient.e();
   }
}
