/*
 * Opens the SQLite file holding pad settings and wraps each PadsDataSource call. Each call opens
 * the database into the shared db field, runs one operation and closes it again. The table is
 * created from PadsDataSource.DATABASE_CREATE, and any version change drops it and recreates it
 * empty.
 */
package com.beldevex.mpclive.mpc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

public class MySQLiteHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 12;
	private static final String DATABASE_NAME = "pads.db";
	/**
	 * Holds no state of its own; it only runs its queries against whichever db is passed in.
	 */
	private PadsDataSource tablePads = new PadsDataSource();
	/**
	 * Set by write() or read(); close() and isTableExists use whatever it holds, so one of those
	 * must be called first.
	 */
	public SQLiteDatabase db;

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(PadsDataSource.DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + PadsDataSource.TABLE_PADS);
		onCreate(db);
	}

	public void write() {
		db = this.getWritableDatabase();
	}

	public void read() {
		db = this.getReadableDatabase();
	}
	
	@Override
	public void close() {
		// Closes only the connection stored by read() or write(), so it must follow one of them.
		db.close();
	}

	public List<Pad> getPads(String preset) {
		read();
		List<Pad> pads = tablePads.getPads(db,preset);
		close();
		return pads;
	}

	public void setPad(Pad pad) {
		write();
		tablePads.setPad(db,pad);
		close();
	}
	
	public void deleteAllPads() {
		write();
		tablePads.deleteAllPads(db);
		close();
	}

	public void deletePreset(String preset) {
		write();
		tablePads.deletePreset(db,preset);
		close();
	}
	
	public boolean isTableExists(String tableName) {
		// Looks the name up in sqlite_master, SQLite's catalogue of its tables, and any matching
		// row means the table exists. Uses db as left by the last read() or write(), so the caller
		// needs it open.
		Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
		if(cursor!=null) {
			if(cursor.getCount()>0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}
}
