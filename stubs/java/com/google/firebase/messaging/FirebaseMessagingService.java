// Stand-in for Firebase's messaging service host: takes MESSAGING_EVENT intents and hands each message to c() on a background thread (the job queue stand-in JobIntentService runs them; awaitIdle waits for them).
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import o5.u_2;

public class FirebaseMessagingService extends JobIntentService {

    /** Called for each received message, off the main thread. */
    public void c(u_2 message) {
    }

    /** Runs on the queue's thread: a MESSAGING_EVENT intent's extras are the message's data; other intents are ignored. */
    @Override
    public void onHandleWork(Intent intent) {
        if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            c(new u_2(extras != null ? extras : new Bundle()));
        }
    }
}
