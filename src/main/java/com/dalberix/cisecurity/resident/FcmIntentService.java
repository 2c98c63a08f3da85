/*
 * Receives Firebase messages and turns their data payload into a Bundle for handlePayload. A
 * PATROL_TIME message is recorded when its SITE_ID matches either the device's own SITE_ID
 * property or a row in the Beacons table. The staff phone is stored, and a notification is posted
 * once savePatrol reports success. A DISABLED_SITE message posts a fixed notification. The shared
 * PersistenceManager is created in onCreate, before any message is handled.
 */
package com.dalberix.cisecurity.resident;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import app.core.Beacon;
import app.core.CiDatabaseHelper;
import app.core.PatrolRecord;
import app.core.PersistenceManager;

public class FcmIntentService extends FirebaseMessagingService {
    public PersistenceManager store;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // message.data caches the data map. When it is null, the map is built once from the bundle
        // and stored back.
        Map<String,String> map=message.data;
        if (message.data==null) {
            Bundle bnd=message.bundle;
            ArrayMap<String,String> data=new ArrayMap<>();
            Iterator<String> kI=bnd.keySet().iterator();
            while (kI.hasNext()) {
                String key = kI.next();
                Object value = bnd.get(key);
                if (value instanceof String) {
                    String strValue = (String) value;
                    // Only String values are kept. Keys with the google. or gcm. prefix, and the
                    // from, message_type and collapse_key keys, are dropped, so the map holds only
                    // the sender's own data.
                    if (!(key.startsWith("google.")) && !(key.startsWith("gcm.")) &&
                            !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, strValue);
                    }
                }
            }
            message.data=data;
            map=data;
        }
        // The same extras feed both the payload handling and the notification's launch intent.
        Bundle extras=new Bundle();
        for (Map.Entry<String,String> entry:map.entrySet()) {
            extras.putString(entry.getKey(),entry.getValue());

        }
        // Failures inside handlePayload are logged and not rethrown. These include a missing TYPE,
        // which makes type.equals throw, and a missing or non-numeric PATROL_TIME.
        try {
            handlePayload(extras);
        } catch (Exception e) {
            Log.e("FcmIntentService","FCM onMessageReceived notification preparation error",e);
        }
    }

    public final void handlePayload(Bundle bnd) {
        String type = bnd.getString("TYPE");
        if (type.equals("PATROL_TIME")) {
            String orgID = bnd.getString("ORG_ID");
            String staffName = bnd.getString("STAFF_NAME");
            String staffPhoneNumber = bnd.getString("STAFF_PHONE_NUMBER");
            String siteID = bnd.getString("SITE_ID");
            // Read as epoch milliseconds, since it is later passed to new Date. Long.parseLong
            // throws when the value is absent or not a whole number.
            long patrolTimeL = Long.parseLong(bnd.getString("PATROL_TIME"));
            PatrolRecord pr=new PatrolRecord();
            pr.orgId=orgID;
            pr.staffName=staffName;
            pr.siteId=siteID;
            pr.patrolTime=patrolTimeL;
            // resID holds the string resource used as the notification title. It stays -1 when
            // SITE_ID is missing and becomes -2 for an unknown site. savable becomes 1 only when
            // the site is recognised.
            int resID = -1;
            int savable = 0;
            // Without a SITE_ID, nothing is saved and no notification is shown.
            if (siteID != null) {
                String currentSiteID = store.getProperty("SITE_ID");
                boolean match = false;
                if (currentSiteID != null) {
                    if (currentSiteID.equals(siteID)) {
                        match = true;
                    }
                }
                if (match == true) {
                    resID = R.string.home_patrolled;
                    savable = 1;
                } else {
                    // When the site is not the device's own, it counts only if the Beacons table
                    // has a row with this siteID. Just the first matching row is read.
                    boolean saResult = false;
                    SQLiteOpenHelper sqlliteHp = null;
                    Beacon b = null;
                    sqlliteHp = new CiDatabaseHelper(((Context) store.holder));
                    SQLiteDatabase sqlite = sqlliteHp.getReadableDatabase();
                    String sql = "SELECT siteID, siteName, orgID, beaconID FROM Beacons WHERE siteID=?";
                    String[] args = {siteID};
                    Cursor cursr = sqlite.rawQuery(sql, args);
                    if (cursr.moveToNext()) {
                        saResult = true;
                        b = new Beacon();
                        b.siteId = cursr.getString(cursr.getColumnIndex("siteID"));
                        b.siteName = cursr.getString(cursr.getColumnIndex("siteName"));
                        b.orgId = cursr.getString(cursr.getColumnIndex("orgID"));
                        b.beaconId = cursr.getString(cursr.getColumnIndex("beaconID"));
                    }
                    cursr.close();
                    sqlliteHp.close();

                    if (saResult==true) {
                        resID = R.string.site_patrolled;
                        savable = 1;
                    } else {
                        resID = -2;
                    }
                }
            }
            if (savable==1) {
                int ret = store.savePatrol(pr);
                // A blank or missing number is stored as an empty string, so an older number is
                // overwritten and not kept.
                if (staffPhoneNumber != null && staffPhoneNumber.trim().length() > 0) {
                    store.putProperty("STAFF_PHONE_NUMBER", staffPhoneNumber);
                } else {
                    store.putProperty("STAFF_PHONE_NUMBER", "");
                }
                // Only a positive result from savePatrol leads to the timestamp and notification
                // below.
                if (ret > 0) {
                    store.putProperty("LATEST_NOTIFICATION", String.valueOf(System.currentTimeMillis()));

                    String patrolledWhen = getString(R.string.patrol_time_at);
                    DateFormat df = android.text.format.DateFormat.getMediumDateFormat(this);
                    DateFormat tf = new SimpleDateFormat("HH:mm:ss");
                    Date patrolTime = new Date(patrolTimeL);
                    // The text is the localised medium date, a space, then 24-hour time. For
                    // example, a patrol at 14:05:09 gives the date followed by 14:05:09, in the
                    // device's time zone.
                    String patrolTimeS = df.format(patrolTime) + " " + tf.format(patrolTime);
                    String fMsg = patrolledWhen + " " + patrolTimeS;

                    showNotification(getString(resID), fMsg, bnd, Launcher.class);
                }
            }
        } else if (type.equals("DISABLED_SITE")) {
            showNotification(getString(R.string.site_disabled),getString(R.string.contact_security),bnd,Launcher.class);
        }
    }

    /**
     * Builds and posts a notification that opens activityToLaunch with a copy of the payload as
     * extras. It always uses PendingIntent request code 0 with FLAG_CANCEL_CURRENT and
     * notification id 1, so each new notification replaces the previous one and its intent.
     */
    public void showNotification(String ticker, String message, Bundle bnd, Class activityToLaunch) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, activityToLaunch);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle(bnd);
        intent.putExtras(bundle);

        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder;
        // From Android O, a notification must name a channel. The channel 225001 is created on
        // each call, and creating an existing channel id again does not fail. IMPORTANCE_LOW posts
        // it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "225001")
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.cisecurity_small)
                    .setContentTitle(ticker)
                    .setContentText(message)
                    .setTicker(ticker + " " + message);
            NotificationChannel notificationChannel = new NotificationChannel("225001", "Watchpost notification", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        } else {
            builder = new Notification.Builder(this)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.cisecurity_small)
                    .setContentTitle(ticker)
                    .setContentText(message)
                    .setTicker(ticker + " " + message);
        }
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(1,builder.build());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        store = new PersistenceManager(this);
    }
}
