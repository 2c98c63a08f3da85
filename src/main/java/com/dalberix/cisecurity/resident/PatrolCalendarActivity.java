/*
 * Shows patrol history in an extended calendar view. On the first launch, onCreate copies every
 * patrol record of every stored patrol group into the calendar provider's event table, then
 * records this in preferences so later launches skip the copy. Day taps go to a
 * PatrolCalendarListener. confirm stores SITE_ID, SITE_NAME and ORG_ID in the same way as
 * LocationConfigurationActivity.confirm, but it saves no location and its setSiteLocation does
 * nothing.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.core.PatrolCalendarListener;
import app.core.PatrolGroup;
import app.core.PatrolRecord;
import app.core.PersistenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tyczj.extendedcalendarview.CalendarProvider;
import com.tyczj.extendedcalendarview.ExtendedCalendarView;

import g3.a0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import time.DayCounter;

public class PatrolCalendarActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, 
GoogleApiClient.OnConnectionFailedListener, LocationListener
{

   @Override
   public void onLocationChanged(Location location)
   {
      if(location != null)
      {
         // no map is set up in this activity to show the location on
         throw null;
      }
   }

   public void changeSiteLocation(View v)
   {
      // no location client is set up in this activity
      throw null;
   }

   public void confirm( View v )
   {
      // Reads SITE_ID straight from prefs; a new random UUID is stored only when none exists, so
      // the ID stays stable across confirms.
      if(prefs.getProperty("SITE_ID") == null)
      {
         String siteId = UUID.randomUUID().toString();
         prefs.putProperty("SITE_ID", siteId );
      }
      // Both values are overwritten from the text fields on every confirm; nothing here writes
      // SITE_LOCATION.
      String siteId = ((TextView) findViewById(R.id.siteName)).getText().toString();
      prefs.putProperty( "SITE_NAME", siteId );
      siteId = ((TextView) findViewById(R.id.orgID)).getText().toString();
      prefs.putProperty( "ORG_ID", siteId );

      setSiteLocation(v);
   }

   /**
    * Empty, so confirm ends once the three properties are saved.
    */
   public void setSiteLocation( View v )
   {
   }

   @Override
   public void onConnected(Bundle bundle)
   {
      android.location.Location location
      = LocationServices.FusedLocationApi.getLastLocation(null);
      if(location != null)
      {
         onLocationChanged(location);
      }
      LocationRequest locationRequest = new LocationRequest();
      locationRequest.u = true;
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.setInterval(2000);
      locationRequest.setSmallestDisplacement(2);
      Preconditions.checkNotNull(Looper.myLooper(),
            "Calling thread must be a prepared Looper thread.");
      new a0_2(null, locationRequest, this);
      // there is no connected client to run the location request on
      throw null;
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
    * Empty; no Street View screen is opened from here.
    */
   public void viewStreet( View v )
   {
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // 52011 is the same request code that LocationConfigurationActivity uses for its Street View
      // result.
      if( requestCode == 52011 )
      {
         if(resultCode == RESULT_OK)
         {
            if( data != null )
            {
               Bundle bundle = data.getExtras();
               if( bundle != null )
               {
                  double lat = bundle.getDouble("VIEW_LATITUDE");
                  double lon = bundle.getDouble("VIEW_LONGITUDE");
                  MarkerOptions markerOptions = new MarkerOptions();
                  markerOptions.position(new LatLng(lat, lon));
                  markerOptions.icon
                  = BitmapDescriptorFactory.fromResource(R.drawable.streetview);
                  // no map is set up here to add the marker to
                  throw null;
               }
            }
         }
      }
   }

   /**
    * Assigned in onCreate; confirm and the calendar copy both read it, so they depend on onCreate
    * having run first.
    */
   public PersistenceManager prefs;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.patrol_calendar_gui);
      prefs = new PersistenceManager(this);
      // Any non-null value counts as done; only a missing property triggers the copy.
      String done = prefs.getProperty("CALENDAR_DATABASE_POPULATION");
      if( done == null )
      {
         // copy every stored patrol into the calendar's event table, once
         ArrayList<PatrolGroup> groups = (ArrayList<PatrolGroup>) prefs.listPatrolGroups();
         // The cast assumes listPatrolGroups returns an ArrayList; groups whose patrols collection
         // is null are skipped.
         for( PatrolGroup group : groups )
         {
            Collection<PatrolRecord> patrols = group.patrols;
            if( patrols != null )
            {
               for( PatrolRecord patrol : patrols )
               {
                  ContentValues contentValues = new ContentValues();
                  // Each patrol becomes a 1000 ms event with colour value 5 and the staff name as
                  // its description. For example, patrolTime 1000000 gives start 1000000 and end
                  // 1001000, and start_day and end_day are DayCounter counts of those two times.
                  contentValues.put("color", 5);
                  contentValues.put("description", patrol.staffName);
                  contentValues.put("start", patrol.patrolTime);
                  contentValues.put("end", patrol.patrolTime + 1000L);
                  contentValues.put("start_day", new DayCounter(patrol.patrolTime).count());
                  contentValues.put("end_day", new DayCounter(patrol.patrolTime + 1000L).count());
                  getContentResolver().insert(CalendarProvider.CONTENT_URI, contentValues);
               }
            }
         }
         // Set only after every insert has finished; if onCreate throws during the copy, the flag
         // stays unset and the next launch runs the whole copy again.
         prefs.putProperty("CALENDAR_DATABASE_POPULATION", "done");
      }

      ExtendedCalendarView extendedCalendarView
         = (ExtendedCalendarView) findViewById(R.id.calendar);
      // Day taps go to a PatrolCalendarListener built with this activity.
      extendedCalendarView.setOnDayClickListener(new PatrolCalendarListener(this));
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
   }

}
