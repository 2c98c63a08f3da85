/*
 * Creates and migrates the app's SQLite database, which holds patrol records, named properties,
 * beacon-to-site mappings and per-organization service entries. onCreate builds the version 8
 * schema in one pass. onUpgrade moves an older database forward through guarded steps, each of
 * which runs when the stored version is below its target, so a version 1 database gets every step
 * in order. The static helper binds either a string or SQL NULL into a prepared statement and
 * returns the statement so that binds can be chained.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class CiDatabaseHelper extends SQLiteOpenHelper {
	public CiDatabaseHelper(Context context) {
		// Version 8 must match the schema that onCreate builds and the last step in onUpgrade;
		// raising it without adding a matching step runs onUpgrade with nothing to do.
		super(context, "CIDatabase", null, 8);
	}

	public static final int INITIAL_FLAG;
	
	static{
        INITIAL_FLAG=0;
	}
	
	// binds the string, or SQL NULL when it is null
	public static SQLiteStatement bindNullableString(SQLiteStatement statement,String value,int index){
	    if(value==null)statement.bindNull(index);
	    else statement.bindString(index,value);
	    return statement;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Patrolled rows are keyed by site and time, so inserting the same siteID twice with the
		// same patrolTime fails as a duplicate key.
		db.execSQL("CREATE TABLE Patrolled " +
				"(orgID varchar(100) not null, " +
				"staffName varchar(50) not null, " +
				"siteID varchar(100) not null, " +
				"patrolTime integer not null, " +
				"primary key (siteID, patrolTime));");

        db.execSQL("CREATE TABLE Properties " +
                "(name varchar(50) primary key, " +
                "value varchar(100) not null, " +
                "savedTime datetime default current_timestamp);");

        db.execSQL("CREATE TABLE Beacons " +
                "(siteID varchar(100) primary key, " +
                "siteName varchar(100), " +
                "orgID varchar(100) not null, " +
                "beaconID varchar(100) not null);");

        db.execSQL("CREATE TABLE OrgServices " +
                "(orgID varchar(100) not null, " +
                "sequence integer not null, " +
                "textEN varchar(200), " +
                "textZH varchar(200), " +
                "descriptionEN varchar(500), " +
                "descriptionZH varchar(500), " +
                "uriPrefix varchar(50), " +
                "uriBody varchar(50), " +
                "packageName varchar(200), " +
                "contactNeeded integer, " +
                "contactName varchar(50), " +
                "message varchar(200), " +
                "primary key (orgID, sequence));");

        // The index on patrolTime is the same one that onUpgrade adds for version 8, so new and
        // migrated databases end up alike.
        db.execSQL("CREATE INDEX patrolTablePatrolTimeIndex ON Patrolled (patrolTime);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The checks are separate ifs rather than else-ifs, so one call also applies every later
		// step; for example, oldVersion 4 skips the first two steps and then runs the Beacons
		// step, the Patrolled rebuild, the OrgServices step and the index step.
		if(oldVersion<2){
			/*1 -> 2: create "Properties" table */
			db.execSQL("CREATE TABLE Properties " +
					"(name varchar(50) primary key, " +
					"value varchar(100) not null, " +
					"savedTime datetime default current_timestamp);");
		}
		// Dropping Patrolled discards every patrol row stored before version 3.
		if(oldVersion<3){
			/*2 -> 3: reset "Patrolled" table */
			db.execSQL("DROP TABLE Patrolled;");
			db.execSQL("CREATE TABLE Patrolled " +
					"(orgID varchar(100) not null, " +
					"staffName varchar(50) not null, " +
					"siteID varchar(100) not null, " +
					"patrolTime integer not null, " +
					"primary key (siteID, patrolTime));");
		}
		if(oldVersion<5){
			/*4 -> 5: create "Beacons" table */
			db.execSQL("CREATE TABLE Beacons " +
					"(siteID varchar(100) primary key, " +
					"siteName varchar(100), " +
					"orgID varchar(100) not null, " +
					"beaconID varchar(100) not null);");
		}
		if(oldVersion<6){
			/*5 -> 6: rebuild "Patrolled" table, keeping its rows*/
			db.execSQL("CREATE TABLE PatrolledDup " +
					"(orgID varchar(100) not null, " +
					"staffName varchar(50) not null, " +
					"siteID varchar(100) not null, " +
					"patrolTime integer not null, " +
					"primary key (siteID, patrolTime));");
			// Rows are copied before the old table is dropped, so patrol history survives the
			// rebuild, and the column lists are named on both sides.
			db.execSQL("INSERT INTO PatrolledDup " +
					"(orgID, staffName, siteID, patrolTime) " +
					"SELECT orgID, staffName, siteID, patrolTime " +
					"FROM Patrolled;");
			db.execSQL("DROP TABLE Patrolled;");
			// After the rename, the rebuilt table carries the Patrolled name that onCreate and the
			// later steps use.
			db.execSQL("ALTER TABLE PatrolledDup RENAME TO Patrolled;");
		}
		if(oldVersion<7){
			/*6 -> 7: record services available per organization*/
			db.execSQL("CREATE TABLE OrgServices " +
					"(orgID varchar(100) not null, " +
					"sequence integer not null, " +
					"textEN varchar(200), " +
					"textZH varchar(200), " +
					"descriptionEN varchar(500), " +
					"descriptionZH varchar(500), " +
					"uriPrefix varchar(50), " +
					"uriBody varchar(50), " +
					"packageName varchar(200), " +
					"contactNeeded integer, " +
					"contactName varchar(50), " +
					"message varchar(200), " +
					"primary key (orgID, sequence));");
		}
		// This step comes after steps 3 and 6 have recreated Patrolled, so the index is built on
		// the table those steps leave in place.
		if(oldVersion<8){
	        db.execSQL("CREATE INDEX patrolTablePatrolTimeIndex ON Patrolled (patrolTime);");
		}
	}
}
