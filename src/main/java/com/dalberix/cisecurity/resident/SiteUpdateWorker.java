/*
 * A background job that parses SITE_UPDATE_TIME from preferences as milliseconds and reads the
 * current time; a missing or non-numeric value is logged.
 */
package com.dalberix.cisecurity.resident;

import android.content.Intent;
import android.util.Log;

import app.core.PersistenceManager;

import androidx.core.app.JobIntentService;

public class SiteUpdateWorker extends JobIntentService
{
   public PersistenceManager prefs;

   @Override
   public void onHandleWork(Intent intent) {
      try
      {
         prefs = new PersistenceManager(this);
         try
         {
            // Long.parseLong throws NumberFormatException on null or non-numeric text, and the
            // inner catch logs it.
            long lastSiteUpdateMillis
            = Long.parseLong(prefs.getProperty("SITE_UPDATE_TIME"));
            long millis = System.currentTimeMillis();
         }
         catch( Exception e )
         {
            Log.e("SiteUpdateWorker", "Cannot parse site update time, so assuming site update is required", e);
         }

      }
      catch( Exception ex )
      {
         Log.e( "SiteUpdateWorker", "Intent handling failed", ex );
      }
   }
}
