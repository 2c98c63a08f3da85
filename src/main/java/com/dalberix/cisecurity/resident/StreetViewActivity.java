/*
 * Shows a Street View panorama near coordinates passed in by the caller and returns the panorama's
 * final position. onCreate reads the LATITUDE and LONGITUDE extras and registers this activity
 * with the panorama fragment; onStreetViewPanoramaReady moves the panorama to that point and keeps
 * a reference to it. finish and returnToPreviousActivity both end in the same result:
 * VIEW_LATITUDE and VIEW_LONGITUDE with RESULT_OK once a panorama is held, or RESULT_CANCELED
 * before that.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

import l3.j_2;
import l3.k_2;
import l3.l_2;

import z2.c_2;

public class StreetViewActivity
      extends Activity
      implements
      OnStreetViewPanoramaReadyCallback
{
   public double latitude;
   public double longitude;
   /**
    * Null until the ready callback has run; returnToPreviousActivity uses this to choose between
    * an OK and a cancelled result.
    */
   public StreetViewPanorama panorama;

   @Override
   public void onStreetViewPanoramaReady
   (final StreetViewPanorama panorama)
   {
      Log.i(StreetViewActivity.class.getSimpleName(), "Street view activity now has panorama ready");
      LatLng loc  = new LatLng(latitude, longitude);
      try
      {
         // Looks for a panorama within 1000 metres of the requested point, so the position shown
         // can differ from the one passed in.
         panorama.delegate.setPositionWithRadius(loc, 1000);
      }
      catch (RemoteException ex)
      {
         throw new RuntimeRemoteException(ex);
      }
      Log.i(StreetViewActivity.class.getSimpleName(),
            "Street view panorama position set to " + latitude + "," + longitude);
      // Kept only after positioning succeeds; a RemoteException above leaves the field null.
      this.panorama = panorama;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      Log.i(StreetViewActivity.class.getSimpleName(), "Doing onCreate()...");
      super.onCreate(savedInstanceState);
      setContentView(R.layout.streetview);
      Intent intent = getIntent();
      Bundle bundle = intent.getExtras();
      // The extras are used without a null check, so the starting intent must carry them, as
      // LocationConfigurationActivity.viewStreet's intent does.
      this.latitude = bundle.getDouble("LATITUDE");
      this.longitude = bundle.getDouble("LONGITUDE");
      this.panorama = null;
      StreetViewPanoramaFragment streetViewPanoramaFragment
      = (StreetViewPanoramaFragment)
         getFragmentManager()
            .findFragmentById(R.id.streetViewPanorama);
      // hand this activity to the fragment's panorama now, or queue it until the panorama exists
      Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
      Preconditions.checkNotNull(this, "callback must not be null.");
      j_2 fragmentDelegate = streetViewPanoramaFragment.m;
      c_2 delegate = fragmentDelegate.a;
      if( delegate != null )
      {
         l_2 panoramaDelegate = (l_2) delegate;
         try
         {
            panoramaDelegate.b.b0(new k_2(this));
         }
         catch (RemoteException ex)
         {
            throw new RuntimeRemoteException(ex);
         }
      }
      else
      {
         fragmentDelegate.i.add(this);
      }
      Log.i(StreetViewActivity.class.getSimpleName(), "Street view activity created");
   }

   public void returnToPreviousActivity( View v )
   {
      if( panorama != null )
      {
         StreetViewPanoramaLocation location;
         try
         {
            // Reads the panorama's current location, so the caller gets the place where the user
            // ended up rather than the starting point.
            location = panorama.delegate.getStreetViewPanoramaLocation();
         }
         catch (RemoteException ex)
         {
            throw new RuntimeRemoteException(ex);
         }
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putDouble("VIEW_LATITUDE", location.position.latitude);
         bundle.putDouble("VIEW_LONGITUDE", location.position.longitude);
         intent.putExtras(bundle);
         setResult(RESULT_OK, intent);
      }
      else
      {
         setResult(RESULT_CANCELED);
      }
      // Calls super.finish because this class's own finish calls back into this method and would
      // loop.
      super.finish();
   }

   @Override
   public void finish()
   {
      // Sends every finish, including back navigation, through the path that sets the result.
      returnToPreviousActivity(null);
   }
}
