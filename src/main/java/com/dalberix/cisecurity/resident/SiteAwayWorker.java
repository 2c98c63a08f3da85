/*
 * Reports the site's away state to the server from a background job. onHandleWork compares
 * AWAY_TIME (0 means not away; any other value is a millisecond timestamp) with AWAY_UPDATE_TIME
 * (when the last successful report was recorded) to decide whether to call sendSiteAway.
 * sendSiteAway posts org ID, site ID and away time and returns the handler's done flag. A failed
 * send leaves AWAY_UPDATE_TIME unchanged, so a later run tries again.
 */
package com.dalberix.cisecurity.resident;

import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import app.core.HttpRequestTask;
import app.core.ParamUtils;
import app.core.PersistenceManager;
import app.core.SiteUpdateHandler;

import androidx.core.app.JobIntentService;

/**
 * Sends the site's away state to the server.
 */
public class SiteAwayWorker extends JobIntentService
{
   public PersistenceManager prefs;

   @Override
   public void onHandleWork(Intent intent) {
      try
      {
         prefs = new PersistenceManager(this);
         boolean success = true;
         String goingAway = prefs.getProperty("AWAY_TIME");
         String lastUpdate = prefs.getProperty("AWAY_UPDATE_TIME");

         // Nothing is sent while AWAY_TIME is unset. A non-numeric value in either property throws
         // from parseLong and is logged by the outer catch.
         if( goingAway != null )
         {
            // Not away: 0 is reported only when no report has been recorded yet, meaning
            // AWAY_UPDATE_TIME is missing or 0; otherwise there is nothing to do.
            if( Long.parseLong(goingAway) == 0 )
            {
               if( lastUpdate == null || Long.parseLong(lastUpdate) == 0 )
               {
                  success = sendSiteAway(false);
               }
               else return;
            }
            else
            {
               // Away with no recorded report: the current time is sent at once, and the shared
               // success step below records it.
               if( lastUpdate == null || Long.parseLong(lastUpdate) == 0 )
               {
                  success = sendSiteAway(true);
               }
               else
               {
                  // resend once a day while the site stays away
                  if( Long.parseLong(goingAway) +
                     DateUtils.DAY_IN_MILLIS < System.currentTimeMillis() )
                  {
                     // Example: AWAY_TIME 1000 and now 86401001, which is past 1000 + 86400000, so
                     // the report is resent. AWAY_TIME then moves to now, so the next resend waits
                     // another full day.
                     success = sendSiteAway(true);
                     if( success )
                     {
                        recordAwayUpdateTime();
                        prefs.putProperty("AWAY_TIME", String.valueOf(System.currentTimeMillis()));
                     }
                  }
                  // Returns whether or not a resend happened; this branch has already recorded its
                  // own success, so the shared step below is skipped.
                  return;
               }
            }
            if( success )
            {
               recordAwayUpdateTime();
            }
         }
      }
      catch( Exception ex )
      {
         Log.e( "SiteAwayWorker", "Intent handling failed", ex );
      }
   }

   public boolean sendSiteAway( boolean away )
   {
      // Returns false without sending anything when ORG_ID or SITE_ID is missing.
      boolean success = false;
      String orgID = prefs.getProperty("ORG_ID");
      if( orgID != null && prefs.getProperty("SITE_ID") != null )
      {
         // true sends the current time and false sends 0, matching the way AWAY_TIME is encoded.
         String awaySent = String.valueOf(away?System.currentTimeMillis():0);
         SiteUpdateHandler siteUpdateHandler
         = new SiteUpdateHandler(null, prefs, awaySent, 0);
         HttpRequestTask task = new HttpRequestTask(HttpRequestTask.POST, this, null, siteUpdateHandler);
         ParamUtils.addParam("orgID", prefs.getProperty("ORG_ID"), task.params);
         ParamUtils.addParam("siteID", prefs.getProperty("SITE_ID"), task.params);
         ParamUtils.addParam("awayTime", awaySent, task.params);
         // doInBackground and onPostExecute are called directly, so the request completes on this
         // worker thread before the handler is read.
         task.onPostExecute(task.doInBackground("https://security.example/SecurityServer/r/ss/setSiteAway"));
         // Both branches read done, so the result is the handler's done flag whatever kind is.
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

   public void recordAwayUpdateTime()
   {
      prefs.putProperty("AWAY_UPDATE_TIME", String.valueOf(System.currentTimeMillis()));
   }
}
