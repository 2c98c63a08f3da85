// Stand-in for Firebase's messaging service host: takes MESSAGING_EVENT intents and hands each message to onMessageReceived() on a background thread (the job queue stand-in JobIntentService runs them; awaitIdle waits for them).
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

public class FirebaseMessagingService extends JobIntentService {

    /** Called for each received message, off the main thread. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Runs on the queue's thread: a MESSAGING_EVENT intent's extras are the message's data; other intents are ignored. */
    @Override
    public void onHandleWork(Intent intent) {
        if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
    }
}
