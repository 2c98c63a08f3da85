/*
 * Passes each received intent to GcmIntentService as queued work and reports RESULT_OK.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Hands each received intent to {@link GcmIntentService} as queued work.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // JobIntentService requires the same job id, here 12555501, for all work enqueued to one
        // service class.
        JobIntentService.enqueueWork(context, GcmIntentService.class, 12555501, intent);
        setResultCode(Activity.RESULT_OK);
    }
}
