/*
 * Stores sign-in records, one per account, in a single SQLite table that the constructor opens
 * writable and that stays open until closeDB. Username is the primary key, so a second insert of
 * the same name is rejected. Callers therefore check isExist and then pick add or
 * updateUserHistory. queryVisitor reads back the newest row flagged as a visitor.
 */
package com.taldatec.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The sign-in history kept on this device.
 */
public class DBManager {
	private static final String TABLE = "user_history";

	private final SQLiteDatabase db;

	public DBManager(Context context) {
		// Version 1 with an empty onUpgrade: raising the version alone would leave an existing
		// table unchanged.
		db = new SQLiteOpenHelper(context, "lk_sdk.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, password TEXT,"
						+ " lastLoginTime INTEGER, status INTEGER, vistor INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * The visitor account that signed in last; an empty UserHistory when there is none.
	 */
	public UserHistory queryVisitor() {
		UserHistory history = new UserHistory();
		// Descending lastLoginTime with a limit of 1 picks the most recent visitor row; the string
		// 1 matches the stored integer through the column's INTEGER affinity.
		Cursor c = db.query(TABLE, null, "vistor = ?", new String[] { "1" }, null, null, "lastLoginTime DESC", "1");
		if (c.moveToFirst()) {
			history.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
			history.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
			history.setLastLoginTime(c.getLong(c.getColumnIndexOrThrow("lastLoginTime")));
			history.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
			// Set directly because the filter only admits visitor rows; when no row matches, every
			// field keeps its default of null or 0.
			history.setVistor(1);
		}
		c.close();
		return history;
	}

	public boolean isExist(UserHistory history) {
		Cursor c = db.query(TABLE, new String[] { "username" }, "username = ?",
				new String[] { history.getUsername() }, null, null, null);
		// Zero or one row can come back, because username is the table's primary key.
		boolean exist = c.getCount() > 0;
		c.close();
		return exist;
	}

	public void add(UserHistory history) {
		ContentValues values = new ContentValues();
		values.put("username", history.getUsername());
		values.put("password", history.getPassword());
		values.put("lastLoginTime", history.getLastLoginTime());
		values.put("status", history.getStatus());
		values.put("vistor", history.getVistor());
		db.insert(TABLE, null, values);
	}

	/**
	 * Refreshes the password, login time and status of a saved user; its kind stays as added.
	 */
	public void updateUserHistory(UserHistory history) {
		ContentValues values = new ContentValues();
		values.put("password", history.getPassword());
		values.put("lastLoginTime", history.getLastLoginTime());
		values.put("status", history.getStatus());
		db.update(TABLE, values, "username = ?", new String[] { history.getUsername() });
	}

	public void closeDB() {
		db.close();
	}
}
