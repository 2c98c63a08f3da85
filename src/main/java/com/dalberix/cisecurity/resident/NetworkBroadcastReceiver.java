/*
 * When any broadcast arrives, checks whether Wi-Fi or mobile data is available and, if either is,
 * queues SiteUpdateWorker and SiteAwayWorker as background jobs. It uses the same job IDs as
 * SiteUpdateBroadcastReceiver and SiteAwayBroadcastReceiver, because JobIntentService expects one
 * ID per service class.
 */
package com.dalberix.cisecurity.resident;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.app.JobIntentService;

public class NetworkBroadcastReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
      ConnectivityManager manager
      = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      // once a network is available, run the site update and away workers
      if (wifiInfo != null && wifiInfo.isAvailable() ||
         mobileInfo != null && mobileInfo.isAvailable())
      {
         // The condition groups as (Wi-Fi present and available) or (mobile present and
         // available), because && binds tighter than ||, so each network info is null-checked
         // before isAvailable is called.
         JobIntentService.enqueueWork(context, SiteUpdateWorker.class,
            12555502,
            new Intent(context, SiteUpdateWorker.class));
         JobIntentService.enqueueWork(context, SiteAwayWorker.class,
            12555503,
            new Intent(context, SiteAwayWorker.class));
      }
   }
}
