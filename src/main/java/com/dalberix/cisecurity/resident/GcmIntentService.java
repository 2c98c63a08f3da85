package com.dalberix.cisecurity.resident;

import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Receives the work queued by {@link GcmBroadcastReceiver}.
 */
public class GcmIntentService extends JobIntentService {

    @Override
    public void onHandleWork(Intent intent) {
        intent.getExtras().isEmpty();  // has effect of unparcelling Bundle
    }
}
