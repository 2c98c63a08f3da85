/*
 * Queues SiteUpdateWorker as a background job whenever any broadcast arrives, using job ID
 * 12555502 as NetworkBroadcastReceiver does, and sets RESULT_OK as the broadcast result code.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class SiteUpdateBroadcastReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
      JobIntentService.enqueueWork(context, SiteUpdateWorker.class,
         12555502,
         new Intent(context, SiteUpdateWorker.class));
      setResultCode(Activity.RESULT_OK);
   }
}
