package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import l3.j_2;
import l3.k_2;
import l3.l_2;

import m3.d_2;

import n3.g_2;

import z2.c_2;

/**
 * Opens street view at the LATITUDE/LONGITUDE extras. On finish it returns the panorama's current
 * position as VIEW_LATITUDE/VIEW_LONGITUDE, or RESULT_CANCELED if the panorama never became ready.
 */
public class StreetViewActivity
      extends Activity
      implements
      l3.e_2
{
   public double latitude;
   public double longitude;
   public l3.a_2 panorama;

   /**
    * Called when the panorama is ready. panorama is stored only after the position is set, so a
    * return before this point reports cancel.
    */
   @Override
   public void f
   (final l3.a_2 panorama)
   {
      Log.i(StreetViewActivity.class.getSimpleName(), "Street view activity now has panorama ready");
      LatLng loc  = new LatLng(latitude, longitude);
      try
      {
         ((d_2) panorama.a).X(loc, 1000);
      }
      catch (RemoteException ex)
      {
         throw new n3.e_2(ex);
      }
      Log.i(StreetViewActivity.class.getSimpleName(),
            "Street view panorama position set to " + latitude + "," + longitude);
      this.panorama = panorama;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      Log.i(StreetViewActivity.class.getSimpleName(), "Doing onCreate()...");
      super.onCreate(savedInstanceState);
      setContentView(R.layout.streetview);
      Intent intent = getIntent();
      // The extras are required; without them getExtras returns null and the next line throws. A
      // missing key reads as 0.0.
      Bundle bundle = intent.getExtras();
      this.latitude = bundle.getDouble("LATITUDE");
      this.longitude = bundle.getDouble("LONGITUDE");
      this.panorama = null;
      StreetViewPanoramaFragment streetViewPanoramaFragment
      = (StreetViewPanoramaFragment)
         getFragmentManager()
            .findFragmentById(R.id.streetViewPanorama);
      // hand this activity to the fragment's panorama now, or queue it until the panorama exists
      Preconditions.e("getStreetViewPanoramaAsync() must be called on the main thread");
      Preconditions.j(this, "callback must not be null.");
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
            throw new n3.e_2(ex);
         }
      }
      else
      {
         ((List) fragmentDelegate.i).add(this);
      }
      Log.i(StreetViewActivity.class.getSimpleName(), "Street view activity created");
   }

   /**
    * Calls super.finish() because this.finish() would come back here and recurse.
    */
   public void returnToPreviousActivity( View v )
   {
      if( panorama != null )
      {
         g_2 location;
         try
         {
            location = ((d_2) panorama.a).x();
         }
         catch (RemoteException ex)
         {
            throw new n3.e_2(ex);
         }
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putDouble("VIEW_LATITUDE", location.n.latitude);
         bundle.putDouble("VIEW_LONGITUDE", location.n.longitude);
         intent.putExtras(bundle);
         setResult(RESULT_OK, intent);
      }
      else
      {
         setResult(RESULT_CANCELED);
      }
      super.finish();
   }

   /**
    * Routed through returnToPreviousActivity so every finish() sets a result first.
    */
   @Override
   public void finish()
   {
      returnToPreviousActivity(null);
   }
}
