/*
 * Screen for adding a beacon site. onCreate opens a PersistenceManager and draws a random site
 * UUID once. saveSite starts token registration through FcmRegistrar, passing it a
 * SiteRegistrationTask bound to this activity. saveBeacon combines that UUID with three text
 * fields into one row of the Beacons table. It returns false when the write throws.
 */
package com.dalberix.cisecurity.resident;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

import app.core.CiDatabaseHelper;
import app.core.FcmRegistrar;
import app.core.PersistenceManager;
import app.core.SiteRegistrationTask;

public class BeaconAdditionActivity extends Activity {
    public PersistenceManager store;
    public String siteUuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configure_beacon);

        this.store = new PersistenceManager(this);
        // Drawn once per activity instance, so every saveBeacon call from this instance writes the
        // same siteID.
        siteUuid = UUID.randomUUID().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void saveSite(View v) {
        FcmRegistrar reg=new FcmRegistrar(this,new SiteRegistrationTask(this));
        reg.registerToken();
    }

    /**
     * Throws if the view with this id is not a TextView, or if it is absent from the
     * configure_beacon layout.
     */
    public String readText(int id) {
        TextView t=(TextView)findViewById(id);
        return t.getText().toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean saveBeacon() {
        String orgID=readText(R.id.orgID);
        String siteID=siteUuid;
        String siteName=readText(R.id.siteName);
        String beaconID=readText(R.id.beaconID);

        SQLiteOpenHelper helper=new CiDatabaseHelper((Context) store.holder);
        SQLiteDatabase db=helper.getWritableDatabase();
        // REPLACE inserts the row, or first deletes any existing row that conflicts with it on a
        // unique key.
        SQLiteStatement statement=db.compileStatement("REPLACE INTO Beacons (siteID, siteName, orgID, beaconID) VALUES (?, ?, ?, ?)");
        boolean saved=true;
        CiDatabaseHelper.bindNullableString(statement,siteID,1);
        if (siteName==null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2,siteName);
        }
        if (orgID==null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3,orgID);
        }
        if (beaconID==null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4,beaconID);
        }
        // Binding happens before the transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("PersistenceManager","Beacon site insert-replace failed",e);
            saved=false;
        } finally {
            db.endTransaction();
        }
        // Reached on both success and failure, because the catch block does not rethrow.
        statement.close();
        helper.close();
        return saved;
    }

}
