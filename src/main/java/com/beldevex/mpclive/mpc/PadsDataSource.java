/*
 * Maps Pad objects to rows of the pads table and back, working on a SQLiteDatabase the caller has
 * already opened. Each pad is found by the pair of its id and preset name, alongside an integer
 * key column that Pad never sees. setPad inserts or updates by that pair, and getPads rebuilds the
 * pads of one preset. The delete methods remove one preset or every row.
 */
package com.beldevex.mpclive.mpc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PadsDataSource {

	public static String TABLE_PADS = "pads";
	public static final String KEY = "key";
	public static final String ID = "id";
	public static final String PRINTNAME = "printName";
	public static final String BG = "bg";
	public static final String LOADTYPE = "loadType";
	public static final String RAWID = "rawId";
	public static final String FILEPATH = "filePath";
	public static final String PRESET = "preset";
	
	/**
	 * key is an integer primary key that is never written, so SQLite assigns it on insert. The
	 * schema does not make id and preset unique together; setPad's lookup is what keeps one row
	 * per pair.
	 */
	public static final String DATABASE_CREATE = "create table "
			+ TABLE_PADS + "(" + KEY
			+ " integer primary key, " + ID + " integer, " + PRINTNAME + " integer, " + BG + " integer, " + LOADTYPE + " integer, " + RAWID + " integer, " + FILEPATH + " text, " + PRESET + " text);";
	
	public void setPad(SQLiteDatabase db, Pad pad) {
		
		ContentValues values = new ContentValues();
		values.put(ID, pad.getId());
		// The boolean is stored as 1 or 0, and getPads turns it back with != 0.
		values.put(PRINTNAME, pad.getPrintName());
		values.put(BG, pad.getBG());
		values.put(LOADTYPE, pad.getLoadType());
		values.put(RAWID, pad.getRawId());
		values.put(FILEPATH, pad.getFilePath());
		values.put(PRESET, pad.getPreset());
		// Finds rows for this id and preset: with none it inserts, otherwise the update rewrites
		// every matching row.
		Cursor cursor = db.query(TABLE_PADS, new String[]{ KEY },
				(ID+ " =? " + " AND " + PRESET + " =?"), new String[]{String.valueOf(pad.getId()), pad.getPreset()}, null, null, null, null);
		if(cursor.getCount() == 0) {
			db.insert(TABLE_PADS, null, values);
		} else {
			db.update(TABLE_PADS, values, ID + " = ? AND " + PRESET + " = " + "? ",new String[] { String.valueOf(pad.getId()), pad.getPreset()} );
		}
		cursor.close();

	}

	public List<Pad> getPads(SQLiteDatabase db, String preset) {

		List<Pad> pads = new ArrayList<>();
		// Ordered by id so the list follows pad order; the column order here must match the
		// indexes 0 to 6 read into the Pad constructor below.
		Cursor cursor = db.query(TABLE_PADS, new String[] { ID, PRINTNAME, BG, LOADTYPE, RAWID, FILEPATH, PRESET }, PRESET + " =?",
				new String[] {preset}, null, null, ID);

		// A preset with no rows yields an empty list.
		if (cursor.moveToFirst()) {

			do {
				Pad pad = new Pad(cursor.getInt(0), cursor.getInt(1) != 0, cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6));
				pads.add(pad);
			} while (cursor.moveToNext());

		}
		cursor.close();
		return pads;
	}

	public void deletePreset(SQLiteDatabase db, String preset) {
		db.delete(TABLE_PADS, PRESET + " =?",
				new String[]{preset});
	}
	
	public void deleteAllPads(SQLiteDatabase db) {
		db.delete(TABLE_PADS, null, null);
	}
}
