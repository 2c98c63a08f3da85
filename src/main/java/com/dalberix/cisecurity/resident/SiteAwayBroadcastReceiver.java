/*
 * Queues SiteAwayWorker as a background job whenever any broadcast arrives, using job ID 12555503
 * as NetworkBroadcastReceiver does, and sets RESULT_OK as the broadcast result code.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class SiteAwayBroadcastReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
      JobIntentService.enqueueWork(context, SiteAwayWorker.class,
         12555503,
         new Intent(context, SiteAwayWorker.class));
      setResultCode(Activity.RESULT_OK);
   }
}
