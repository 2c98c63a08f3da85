/*
 * When it receives the boot-completed broadcast, schedules two inexact repeating alarms. One
 * targets SiteUpdateBroadcastReceiver and the other SiteAwayBroadcastReceiver, both every two
 * hours. Each alarm is registered in its own try block, so if one fails it is logged and the other
 * is still set.
 */
package com.dalberix.cisecurity.resident;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootBroadcastReceiver extends BroadcastReceiver {
    public BootBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String cause=intent.getAction();
        if ((cause.equals(Intent.ACTION_BOOT_COMPLETED))) {
            try {
                AlarmManager amgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Request codes 12431 and 12432 differ, so the two PendingIntents stay distinct
                // and neither overwrites the other.
                PendingIntent pintent = PendingIntent.getBroadcast(
                        context,
                        12431,
                        new Intent(context, SiteUpdateBroadcastReceiver.class),
                        0
                );
                // ELAPSED_REALTIME does not wake the device. A trigger time of 0 is already past,
                // so the first broadcast is due at once, then every INTERVAL_HOUR * 2, which is
                // 7,200,000 ms.
                amgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 0, AlarmManager.INTERVAL_HOUR * 2, pintent);
            } catch (Exception e) {
                Log.e("JobManager","Unable to register alarm, so site update job will not work",e);
            }
            try {
                AlarmManager amgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pintent = PendingIntent.getBroadcast(
                        context,
                        12432,
                        new Intent(context, SiteAwayBroadcastReceiver.class),
                        0
                );
                amgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 0, AlarmManager.INTERVAL_HOUR * 2, pintent);
            } catch (Exception e) {
                Log.e("JobManager","Unable to register alarm, so site away job will not work",e);
            }
        }
    }
}
