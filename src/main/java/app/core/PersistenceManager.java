/*
 * Multi-purpose object whose final kind decides how holder and value are read. Built with a
 * Context (kind 0) it is the app's SQLite store: it counts and lists beacons, groups recent
 * patrols by formatted date, saves patrols with a calendar event and a one-year purge, and reads
 * and writes name-value properties and organisation service rows. Each of those calls opens and
 * closes its own CiDatabaseHelper. Kinds 8, 9 and 10 serve as task continuations in then, kind 7
 * dispatches an intent on completion, kind 3 builds request scopes, and kind 4 holds the ordered
 * rule tables run by applyRules.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tyczj.extendedcalendarview.CalendarProvider;

import channels.Channel;

import dispatch.Executors;
import dispatch.IntentDispatcher;
import dispatch.Transport;

import ipc.MessengerCompat;

import platform.PlatformCheck;

import runtime.Scope;

import script.Expression;
import script.Function;
import script.HandlerExpression;
import script.NumberValue;
import script.RequestFactory;
import script.ServiceCallback;
import script.Value;

import time.DayCounter;

import util.Numbers;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.TreeMap;

/**
 * 按 kind 区分用途的多用途对象：本地数据库持久化、任务回调与规则执行等。
 */

public class PersistenceManager implements RequestFactory,OnCompleteListener,Continuation {

    /**
     * Kind 4: holder holds the rules run first and value the rules run afterwards, both keyed by
     * Integer so TreeMap iterates them in ascending key order.
     */
    public PersistenceManager() {
        this.kind = 4;
        this.holder = new TreeMap<Integer, Function>();
        this.value = new TreeMap<Integer, Function>();
    }
    /**
     * Kind 0: holder is the Context given to every database helper, and value is the locale's long
     * date format, which listPatrolGroups uses as its grouping key.
     */
    public PersistenceManager(Context ctx) {
        this.kind = 0;
        this.holder = ctx;
        this.value = android.text.format.DateFormat.getLongDateFormat(ctx);
    }
    public PersistenceManager(Object condition, PersistenceManager manager) {
        this.kind = 1;
        this.holder = condition;
        this.value = manager;
    }
    /**
     * Kind 2 accepts only two binder descriptors. The plain messenger descriptor sets holder to a
     * Messenger and value to null; the compat descriptor sets value to a MessengerCompat and
     * holder to null. Any other descriptor is logged and throws RemoteException, so after success
     * exactly one slot is non-null.
     */
    public PersistenceManager(IBinder target) throws RemoteException {
        this.kind = 2;
        String descriptor = target.getInterfaceDescriptor();
        if (!("android.os.IMessenger".equals(descriptor))) {
            if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
                this.value = new MessengerCompat(target);
                this.holder = null;
            } else {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
                throw new RemoteException();
            }
        }
        else {
        this.holder = new Messenger(target);
            this.value = null;
        }
    }
    /**
     * Kind 8, read by the first branch of then.
     */
    public PersistenceManager(Context context, Intent intent) {
        this.kind = 8;
        this.holder = context;
        this.value = intent;
    }
    /**
     * Kind 3 for createRequest: holder is the base scope and value is the variable name the
     * request is bound to.
     */
    public PersistenceManager(Scope base, String varName) {
        this.kind = 3;
        this.holder = base;
        this.value = varName;
    }
    /**
     * Kind 7 for onComplete, which forwards the intent to the dispatcher.
     */
    public PersistenceManager(IntentDispatcher dispatcher, Intent intent) {
        this.kind = 7;
        this.holder = dispatcher;
        this.value = intent;
    }
    public PersistenceManager(Channel ch) {
        this.kind = 5;
        this.value = ch;
    }
    public PersistenceManager(AppMeasurementDynamiteService service, ServiceCallback callback) {
        this.kind = 6;
        this.value = service;
        this.holder = callback;
    }
    /**
     * Kind 9 for then: value is the key used to share in-flight requests.
     */
    public PersistenceManager(FirebaseMessaging messaging, String senderId) {
        this.kind = 9;
        this.holder = messaging;
        this.value = senderId;
    }
    /**
     * Kind 10, the continuation created by the kind 9 branch; the default branch of then removes
     * its key once the request finishes.
     */
    public PersistenceManager(com.google.firebase.messaging.c_2 requests, String str) {
        this.kind = 10;
        this.holder = requests;
        this.value = str;
    }
    
    /**
     * Calls the function with the expression as its only argument. A NumberValue result is
     * converted to int; any other result gives -1, which applyRules treats as a failure just like
     * 2.
     */
    public static final int evaluate(Scope scope, Function function, Expression expression) {
        Expression result = function.call(scope, Collections.<Expression> singletonList(expression));
        if (result instanceof NumberValue) {
            return Numbers.toInt(result.value());
        }
        return -1;
    }

    /**
     * Kind 7: dispatches the stored intent whether the task succeeded or not, because the task is
     * never inspected.
     */
    @Override
    public void onComplete(Task task) {
        ((IntentDispatcher) this.holder).dispatch((Intent) this.value);
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 8: {
                Context context = (Context) this.holder;
                Intent intent = (Intent) this.value;
                Object lock = com.google.firebase.messaging.a_2.b;
                // getResult is reached only when PlatformCheck passes. A result of exactly 402
                // switches to the task from a_2.a, continued on the calling thread through
                // Runnable::run. Otherwise the incoming task is returned unchanged.
                return PlatformCheck.isAvailable() && ((Integer) task.getResult()).intValue() == 402
                        ? com.google.firebase.messaging.a_2.a(context, intent).continueWith(Runnable::run, Executors.DIRECT) : task;
            }
            // Kind 9 shares one request per key. Example: two calls for key "x" while the first is
            // pending both return the same Task, and once it completes the kind 10 continuation
            // removes "x", so the next call starts a new request.
            case 9: {
                FirebaseMessaging messaging = (FirebaseMessaging) this.holder;
                String key = (String) this.value;
                com.google.firebase.messaging.c_2 requests = messaging.f;
                Task request;
                // 同一 key 的进行中请求只发起一次
                synchronized (requests) {
                    request = requests.b.get(key);
                    if (request != null) {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Joining ongoing request for: " + key);
                        }
                    } else {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            Log.d("FirebaseMessaging", "Making new request for: " + key);
                        }
                        Transport transport = messaging.e;
                        // The incoming task's result string is the first argument to send, and the
                        // removal continuation runs on the executor requests.a.
                        request = transport.extract(transport.send((String) task.getResult(), com.google.firebase.messaging.b_2.b(transport.app), "*", new Bundle()))
                                .continueWithTask(requests.a, new PersistenceManager(requests, key));
                        // The lookup and the put happen under the same lock, so two concurrent
                        // callers for one key cannot both start a request.
                        requests.b.put(key, request);
                    }
                }
                return request;
            }
            // Kind 10 and any other kind: removes the key under the same lock as the kind 9
            // lookup, and returns the task so that whoever waits on it still gets its outcome.
            default: {
                com.google.firebase.messaging.c_2 requests = (com.google.firebase.messaging.c_2) this.holder;
                String key = (String) this.value;
                synchronized (requests) {
                    requests.b.remove(key);
                }
                return task;
            }
        }
    }

    /**
     * Uses a single-value COUNT query; an SQLiteDoneException, meaning no row came back, is logged
     * and counted as zero.
     */
    public long countBeacons() {
        CiDatabaseHelper ciDatabaseHelper = new CiDatabaseHelper((Context) this.holder);
        SQLiteDatabase db = ciDatabaseHelper.getReadableDatabase();
        String sqlCountBeacons = "SELECT COUNT(*) FROM Beacons";
        SQLiteStatement stmtCountBeacons = db.compileStatement(sqlCountBeacons);
        long num;
        try {
            num = stmtCountBeacons.simpleQueryForLong();
        } catch (SQLiteDoneException ex) {
            Log.e("PersistenceManager", "Cannot count the number of beacons, assuming quantity is zero", ex);
            num = 0L;
        }
        stmtCountBeacons.close();
        ciDatabaseHelper.close();
        return num;
    }
    /**
     * Returns beacons sorted by beaconID, then siteName, then siteID; an empty table gives an
     * empty list.
     */
    public Collection<Beacon> listBeacons() {
        CiDatabaseHelper ciDatabaseHelper = new CiDatabaseHelper((Context) this.holder);
        SQLiteDatabase db = ciDatabaseHelper.getReadableDatabase();
        String allBeaconsSql = "SELECT siteID, siteName, orgID, beaconID FROM Beacons ORDER BY beaconID, siteName, siteID ASC";
        Cursor cursor = db.rawQuery(allBeaconsSql, null);
        ArrayList<Beacon> beacons = new ArrayList<>();
        while (cursor.moveToNext()) {
            Beacon beacon = new Beacon();
            beacon.siteId = cursor.getString(cursor.getColumnIndex("siteID"));
            beacon.siteName = cursor.getString(cursor.getColumnIndex("siteName"));
            beacon.orgId = cursor.getString(cursor.getColumnIndex("orgID"));
            beacon.beaconId = cursor.getString(cursor.getColumnIndex("beaconID"));
            beacons.add(beacon);
        }
        cursor.close();
        ciDatabaseHelper.close();
        return beacons;
    }
    /**
     * Takes at most the 100 newest patrols, newest first, and groups consecutive rows whose dates,
     * formatted with value's DateFormat, are equal. Since rows are sorted by time, each group is
     * one day. Example: A 10:00, A 09:00, B 18:00 gives [A: 10:00, 09:00] and [B: 18:00].
     */
    public Collection<PatrolGroup> listPatrolGroups() {
        CiDatabaseHelper ciDatabaseHelper = new CiDatabaseHelper((Context) this.holder);
        SQLiteDatabase db = ciDatabaseHelper.getReadableDatabase();
        String allBeaconsSql = "SELECT orgID, staffName, siteID, patrolTime FROM Patrolled ORDER BY patrolTime DESC LIMIT 100";
        Cursor cursor = db.rawQuery(allBeaconsSql, null);
        ArrayList<PatrolRecord> patrols = new ArrayList<>();
        while (cursor.moveToNext()) {
            PatrolRecord patrolRecord = new PatrolRecord();
            patrolRecord.orgId = cursor.getString(cursor.getColumnIndex("orgID"));
            patrolRecord.staffName = cursor.getString(cursor.getColumnIndex("staffName"));
            patrolRecord.siteId = cursor.getString(cursor.getColumnIndex("siteID"));
            patrolRecord.patrolTime = cursor.getLong(cursor.getColumnIndex("patrolTime"));
            patrols.add(patrolRecord);
        }
        cursor.close();
        ciDatabaseHelper.close();
        ArrayList<PatrolGroup> groups = new ArrayList<>();
        PatrolGroup group = null;
        String lastDate = null;
        
        for (PatrolRecord pat : patrols) {
            String date = ((DateFormat) this.value).format(new Date(pat.patrolTime));
            // The first record, or a change of date, starts a group that is added to the list at
            // once; later same-day records are appended through the shared reference.
            if (lastDate == null) {
                group = new PatrolGroup();
            } else if (!(lastDate.equals(date))) {
                group = new PatrolGroup();
            } else {
                // 日期相同时沿用当前分组
                group.patrols.add(pat);
                continue;
            }
            group.date = date;
            group.patrols.add(pat);
            groups.add(group);
            lastDate = date;
        }
        return groups;
    }
    /**
     * Returns null when no row matches. A value cleared by putProperty reads back as an empty
     * string, not null, which is why callers also check for blank values.
     */
    public String getProperty(String propertyName) {
        CiDatabaseHelper helper = new CiDatabaseHelper((Context) this.holder);
        SQLiteDatabase db = helper.getReadableDatabase();
        SQLiteStatement statement = db.compileStatement("SELECT value FROM Properties WHERE name=?");
        statement.bindString(1, propertyName);
        String value = null;
        try {
            value = statement.simpleQueryForString();
        } catch (SQLiteDoneException s) {
            ;
        }
        statement.close();
        helper.close();
        return value;
    }
    /**
     * Writes a one-second event (end equals start plus 1000 ms) with color 5 and day numbers from
     * DayCounter. It goes through the content resolver, outside the SQLite transaction in
     * savePatrol, so a rollback there does not remove the event.
     */
    public void insertCalendarEvent(PatrolRecord patrol) {
        ContentValues calValue = new ContentValues();
        calValue.put("color", 5);
        calValue.put("description", patrol.staffName);
        calValue.put("location", patrol.siteId);
        calValue.put("start", patrol.patrolTime);
        calValue.put("end", patrol.patrolTime + 1000L);
        calValue.put("start_day", new DayCounter(patrol.patrolTime).count());
        calValue.put("end_day", new DayCounter(patrol.patrolTime + 1000L).count());
        Context ctx = (Context) this.holder;
        ctx.getContentResolver().insert(CalendarProvider.CONTENT_URI, calValue);
    }
    /**
     * The statement must take orgID, staffName, siteID and patrolTime as parameters 1 to 4. Null
     * strings are bound as SQL NULL.
     */
    public void bindPatrol(PatrolRecord patrol, SQLiteStatement stmtInsertPatrol) {
        int whatever = CiDatabaseHelper.INITIAL_FLAG;
        if (patrol.orgId == null) {
            stmtInsertPatrol.bindNull(1);
        } else {
            stmtInsertPatrol.bindString(1, patrol.orgId);
        }
        if (patrol.staffName == null) {
            stmtInsertPatrol.bindNull(2);
        } else {
            stmtInsertPatrol.bindString(2, patrol.staffName);
        }
        if (patrol.siteId == null) {
            stmtInsertPatrol.bindNull(3);
        } else {
            stmtInsertPatrol.bindString(3, patrol.siteId);
        }
        stmtInsertPatrol.bindDouble(4, patrol.patrolTime);
        stmtInsertPatrol.executeInsert();
    }

    /**
     * Returns 1 only after the transaction is marked successful. On any exception it logs and
     * returns 0, and endTransaction rolls back both the insert and the purge.
     */
    public int savePatrol(PatrolRecord patrol) {
        int out = 0;
        CiDatabaseHelper helper = new CiDatabaseHelper((Context) this.holder);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.getPath();
        SQLiteStatement stmtInsertPatrol = db.compileStatement("INSERT INTO Patrolled (orgID, staffName, siteID, patrolTime) VALUES (?, ?, ?, ?)");
        SQLiteStatement stmtPurgePatrols = db.compileStatement("DELETE FROM Patrolled WHERE patrolTime<?");
        db.beginTransaction();
        try {
            bindPatrol(patrol, stmtInsertPatrol);
            insertCalendarEvent(patrol);
            // 删除一年以前的巡逻记录
            long HISTORICAL_WINDOW = 365L;
            // Cutoff is now minus 365 × 86,400,000 ms, that is 31,536,000,000 ms. Every row older
            // than that is deleted, including the one just inserted if its patrolTime is before
            // the cutoff.
            double threshold = System.currentTimeMillis() - 1E3 * 60 * 60 * 24 * HISTORICAL_WINDOW;
            int whatever = CiDatabaseHelper.INITIAL_FLAG;
            stmtPurgePatrols.bindDouble(1, threshold);
            stmtPurgePatrols.executeUpdateDelete();
            db.setTransactionSuccessful();
            out = 1;
        } catch (Exception ex) {
            Log.e("PersistenceManager", "Data insertion failed", ex);
        } finally {
            db.endTransaction();
        }
        stmtInsertPatrol.close();
        stmtPurgePatrols.close();
        helper.close();
        return out;
    }
    /**
     * A null value is stored as an empty string. Returns false and logs if the write throws; the
     * parameters are bound before the transaction starts.
     */
    public boolean putProperty(String propertyName, String propertyValue) {
        CiDatabaseHelper helper = new CiDatabaseHelper((Context) this.holder);
        SQLiteDatabase db = helper.getWritableDatabase();
        String sqlInsertProp = "REPLACE INTO Properties (name, value) VALUES (?, ?)";
        SQLiteStatement stmtInsertProp = db.compileStatement(sqlInsertProp);
        stmtInsertProp.bindString(1, propertyName);
        stmtInsertProp.bindString(2, (propertyValue == null) ? "" : propertyValue);
        db.beginTransaction();
        boolean out;
        try {
            stmtInsertProp.executeUpdateDelete();
            db.setTransactionSuccessful();
            out = true;
        } catch (Exception e) {
            Log.e("PersistenceManager", "Property data insert-replace failed", e);
            out = false;
        } finally {
            db.endTransaction();
        }
        stmtInsertProp.close();
        helper.close();
        return out;
    }



    /**
     * Each key is written in its own putProperty transaction, so a failure partway leaves the
     * earlier keys saved. A null config writes nothing, and the booleans are stored as "true" or
     * "false".
     */
    public void saveButtons(ButtonConfig buttons) {
        if (buttons != null) {
            putProperty("BUTTON_1_TEXT_EN", buttons.button1TextEN);
            putProperty("BUTTON_2_TEXT_EN", buttons.button2TextEN);
            putProperty("BUTTON_1_TEXT_ZH", buttons.button1TextZH);
            putProperty("BUTTON_2_TEXT_ZH", buttons.button2TextZH);
            putProperty("BUTTON_1_PUBLIC", String.valueOf(buttons.button1Public));
            putProperty("BUTTON_2_PUBLIC", String.valueOf(buttons.button2Public));
            putProperty("BUTTON_1_NUMBER", buttons.button1Number);
            putProperty("BUTTON_2_NUMBER", buttons.button2Number);
        }
    }

    /**
     * Deletes every row, then inserts the given services in one transaction, so a failure restores
     * the old rows and returns false. A null collection returns false without opening the
     * database, and an empty one clears the table and returns true.
     */
    public boolean saveOrgServices(Collection<NotificationConfig> services) {
        boolean out = false;
        if (services != null) {
            CiDatabaseHelper helper = new CiDatabaseHelper((Context) this.holder);
            SQLiteDatabase db = helper.getWritableDatabase();
            SQLiteStatement stmtDeleteOrgServices = db.compileStatement("DELETE FROM OrgServices");
            String sqlInsertOrgServices = "INSERT INTO OrgServices (orgID, sequence, textEN, textZH, descriptionEN, descriptionZH, uriPrefix, uriBody, packageName, contactNeeded, contactName, message) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            SQLiteStatement stmtInsertOrgServices = db.compileStatement(sqlInsertOrgServices);
            db.beginTransaction();
            try {
                stmtDeleteOrgServices.executeUpdateDelete();
                for (NotificationConfig service : services) {
                    // All twelve parameters are bound again for each service, so nothing from the
                    // previous row carries over.
                    CiDatabaseHelper.bindNullableString(stmtInsertOrgServices, service.orgId, 1);
                    stmtInsertOrgServices.bindLong(2, service.sequence);
                    if (service.textEN == null) {
                        stmtInsertOrgServices.bindNull(3);
                    } else {
                        stmtInsertOrgServices.bindString(3, service.textEN);
                    }
                    if (service.textZH == null) {
                        stmtInsertOrgServices.bindNull(4);
                    } else {
                        stmtInsertOrgServices.bindString(4, service.textZH);
                    }
                    if (service.descriptionEN == null) {
                        stmtInsertOrgServices.bindNull(5);
                    } else {
                        stmtInsertOrgServices.bindString(5, service.descriptionEN);
                    }
                    if (service.descriptionZH == null) {
                        stmtInsertOrgServices.bindNull(6);
                    } else {
                        stmtInsertOrgServices.bindString(6, service.descriptionZH);
                    }
                    if (service.uriPrefix == null) {
                        stmtInsertOrgServices.bindNull(7);
                    } else {
                        stmtInsertOrgServices.bindString(7, service.uriPrefix);
                    }
                    if (service.uriBody == null) {
                        stmtInsertOrgServices.bindNull(8);
                    } else {
                        stmtInsertOrgServices.bindString(8, service.uriBody);
                    }
                    if (service.packageName == null) {
                        stmtInsertOrgServices.bindNull(9);
                    } else {
                        stmtInsertOrgServices.bindString(9, service.packageName);
                    }
                    // The boolean contactNeeded is stored as 1 or 0.
                    stmtInsertOrgServices.bindLong(10, (service.contactNeeded) ? 1L : 0L);
                    if (service.contactName == null) {
                        stmtInsertOrgServices.bindNull(11);
                    } else {
                        stmtInsertOrgServices.bindString(11, service.contactName);
                    }
                    if (service.message == null) {
                        stmtInsertOrgServices.bindNull(12);
                    } else {
                        stmtInsertOrgServices.bindString(12, service.message);
                    }
                    stmtInsertOrgServices.executeUpdateDelete();
                }
                db.setTransactionSuccessful();
                out = true;
            } catch (Exception ex) {
                Log.e("PersistenceManager", "Org service data clearing and insertion failed", ex);
            } finally {
                db.endTransaction();
            }
            stmtDeleteOrgServices.close();
            stmtInsertOrgServices.close();
            helper.close();
        }
        return out;
    }

    
    public final int kind;
    public Object holder;
    public Object value;

    /**
     * Kind 4. Every rule receives the same HandlerExpression, so it sees the live
     * handler.secondary. Each first-stage rule gets a snapshot taken just before it runs, and a
     * result of 2 or -1 puts that snapshot back. Example: rule 1 returns 0 and keeps its change,
     * then rule 5 returns 2, so secondary reverts to the state left by rule 1. Results from the
     * second stage are ignored.
     */
    public void applyRules(Scope base, HandlerWrapper handler) {
        // 预处理表达式
        Expression arg = new HandlerExpression(handler);
        
        // 优先处理触发前规则
        for (Integer i : ((TreeMap<Integer, Function>) this.holder).keySet()) {
            // 保存原始状态以应对触发前规则中潜在的非法操作
            Value origValue = (Value) handler.secondary;
            Value oldValue = ((Value) handler.secondary).clone();

            // 执行触发前规则
            Function specials = ((TreeMap<Integer, Function>) this.holder).get(i);
            int finalResult = evaluate(base, specials, arg);
            
            // 任何非法更新都导致最近状态被抛弃
            if (finalResult == 2 || finalResult == -1) {
                // Restores the snapshot taken before this rule, not the state from before the
                // first rule.
                origValue = oldValue;
                handler.secondary = origValue;
            }
        }

        // 处理触发后规则
        for (Integer i : ((TreeMap<Integer, Function>) this.value).keySet()) {
            // 执行触发后规则
            Function specials = ((TreeMap<Integer, Function>) this.value).get(i);
            int finalResult = evaluate(base, specials, arg);
        }
    }
    /**
     * Kind 3: binds the request under the stored variable name in the scope returned by copy() on
     * the base scope.
     */
    @Override
    public Scope createRequest(Expression request) {
        Scope out = ((Scope) this.holder).copy();
        out.put((String) this.value, request);
        return out;
    }
}
