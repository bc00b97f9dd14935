/*
 * Opens the SQLite database through SQLiteOpenHelper and, when the database is first created,
 * builds its one city table.
 */
package com.brivivan.sandlife.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DBHelper 使用的数据库: 城市表 fight_city
 */
public class SQLiteHelper extends SQLiteOpenHelper {

	public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database does not yet exist; the table has an auto-increment id plus
		// letter, name and remark columns.
		db.execSQL("CREATE TABLE fight_city (id INTEGER PRIMARY KEY AUTOINCREMENT,letter varchar(10),city_name varchar(100),remark varchar(5));");
	}

	/**
	 * Does nothing, so raising the version leaves the existing table and rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
