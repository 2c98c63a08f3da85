/*
 * Posts a site emergency stamped with the current time to the server from a background job, and
 * queues itself one more time when an initial attempt fails. The retry intent carries
 * INITIAL=false, so a failed retry is not queued again. The request runs synchronously on the
 * worker thread through the same handler pattern as SiteAwayWorker.
 */
package com.dalberix.cisecurity.resident;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.core.HttpRequestTask;
import app.core.ParamUtils;
import app.core.PersistenceManager;
import app.core.SiteUpdateHandler;

import androidx.core.app.JobIntentService;

/**
 * Sends a site emergency to the server.
 */
public class SiteEmergencyWorker extends JobIntentService
{
   public PersistenceManager prefs;
   public Context context;

   @Override
   public void onHandleWork(Intent intent) {
      try
      {
         context = this;
         prefs = new PersistenceManager(this);
         if( ! sendSiteEmergency() )
         {
            Bundle bundle = intent.getExtras();
            // Missing extras count as not initial, so only intents that set INITIAL to true get a
            // retry.
            boolean isInitial
            = bundle == null ? false : bundle.getBoolean("INITIAL");
            if( isInitial ) // queue again to get another try in a bit
            {
               Intent newIntent = new Intent(this, SiteEmergencyWorker.class);
               bundle = new Bundle();
               bundle.putBoolean("INITIAL", false);
               newIntent.putExtras(bundle);
               // Uses job ID 12555504 for this class; enqueueWork expects one ID per service
               // class.
               JobIntentService.enqueueWork(this,
                  SiteEmergencyWorker.class,
                  12555504,
                  newIntent);
            }
         }
      }
      catch( Exception ex )
      {
         Log.e( "SiteEmergencyWorker", "Intent handling failed", ex );
      }
   }

   public boolean sendSiteEmergency()
   {
      // Returns false without sending anything unless both ORG_ID and SITE_ID are stored.
      boolean success = false;
      if( prefs.getProperty("ORG_ID" ) != null && prefs.getProperty("SITE_ID" ) != null )
      {
         String emergencySent = String.valueOf(System.currentTimeMillis());
         // Unlike SiteAwayWorker, the handler receives this worker as its context and kind 1.
         SiteUpdateHandler siteUpdateHandler
         = new SiteUpdateHandler(context, prefs, emergencySent, 1);
         HttpRequestTask task = new HttpRequestTask(HttpRequestTask.POST, this, null, siteUpdateHandler);
         ParamUtils.addParam("orgID", prefs.getProperty("ORG_ID"), task.params);
         ParamUtils.addParam("siteID", prefs.getProperty("SITE_ID"), task.params);
         ParamUtils.addParam("emergencyTime", emergencySent, task.params);
         // Calling both task steps directly finishes the request on this thread before done is
         // read.
         task.onPostExecute(task.doInBackground("https://security.example/SecurityServer/r/ss/setSiteEmergency"));
         // Both cases read done, so the outcome does not depend on kind.
         switch( siteUpdateHandler.kind )
         {
            case 0:
               success = siteUpdateHandler.done;
               break;
            default:
               success = siteUpdateHandler.done;
               break;
         }
      }
      return success;
   }
}
