/*
 * Lists saved beacon sites, lets the user remove one through a context menu, and opens
 * BeaconAdditionActivity to add one. The sites array and the list adapter are always rebuilt
 * together from store.listBeacons(). This happens on every resume and after each successful
 * delete, so a menu position indexes the same row the user sees. Because the list is reloaded on
 * resume, a newly added site appears when the user comes back from the addition screen, without
 * any result handling.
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
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.core.Beacon;
import app.core.BeaconAdapter;
import app.core.CiDatabaseHelper;
import app.core.PersistenceManager;

public class BeaconConfigurationActivity extends Activity implements AdapterView.OnItemClickListener {
    public PersistenceManager store;
    /**
     * Snapshot that backs the current adapter. It stays null until the first onResume.
     */
    public Beacon[] sites;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_beacons);

        this.store = new PersistenceManager(this);

        ListView lv=(ListView)findViewById(R.id.beacon_list);
        // Long press on a row opens the beacon_list_action menu. onItemClick makes a plain tap
        // open the same menu.
        registerForContextMenu(lv);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.openContextMenu(view);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        MenuInflater minf=getMenuInflater();
        minf.inflate(R.menu.beacon_list_action,menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ContextMenu.ContextMenuInfo mi=item.getMenuInfo();
        // The cast holds because the menu is registered on a ListView, which supplies
        // AdapterContextMenuInfo carrying the row position.
        AdapterView.AdapterContextMenuInfo amenui=(AdapterView.AdapterContextMenuInfo)mi;
        switch (item.getItemId()) {
            case R.id.remove:
                // Removal needs a loaded snapshot and a position inside it. Otherwise the
                // selection is ignored but still reported as handled.
                if (sites!=null) {
                    if (sites.length > amenui.position) {
                        String siteId=sites[amenui.position].siteId;
                        SQLiteOpenHelper helper=new CiDatabaseHelper((Context) this.store.holder);
                        SQLiteDatabase db=helper.getWritableDatabase();
                        // Deletes every row with this siteID, not only the one tapped.
                        SQLiteStatement statement=db.compileStatement("DELETE FROM Beacons WHERE siteID=?");
                        CiDatabaseHelper.bindNullableString(statement,siteId,1);
                        db.beginTransaction();
                        int deleted;
                        try {
                            statement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                            // deleted becomes 1 only when the statement ran and the transaction
                            // was marked successful. When it throws, endTransaction rolls back and
                            // deleted stays 0.
                            deleted=1;
                        } catch (Exception e) {
                            Log.e("PersistenceManager","Beacon site deletion failed",e);
                            deleted=0;
                        } finally {
                            db.endTransaction();
                        }
                        statement.close();
                        helper.close();
                        // The list is reloaded only after a successful delete, so sites and the
                        // adapter stay aligned for later positions.
                        if (deleted==1) {
                            Beacon[] sitesArray=store.listBeacons().toArray(new Beacon[0]);
                            this.sites=sitesArray;
                            BeaconAdapter adapter=new BeaconAdapter(this,sitesArray);

                            ListView lv=(ListView)findViewById(R.id.beacon_list);
                            lv.setAdapter(adapter);
                        }
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from BeaconAdditionActivity.
        Beacon[] sitesArray=store.listBeacons().toArray(new Beacon[0]);
        this.sites=sitesArray;
        BeaconAdapter adapter=new BeaconAdapter(this,sitesArray);

        ListView lv=(ListView)findViewById(R.id.beacon_list);
        lv.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addSite(View v) {
        Intent i=new Intent(this,BeaconAdditionActivity.class);
        // Request code 0 goes unused, since onActivityResult does nothing and the refresh comes
        // from onResume.
        startActivityForResult(i,0);
    }
}
