package com.dalberix.cisecurity.resident;

import android.content.Intent;
import android.text.format.DateFormat;

import u.c_2;

/**
 * Receives the work queued by {@link GcmBroadcastReceiver}.
 */
public class GcmIntentService extends c_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        DateFormat.getLongDateFormat(this);
    }

    @Override//c_2
    public void d(Intent intent) {
        intent.getExtras().isEmpty();  // has effect of unparcelling Bundle
    }
}
