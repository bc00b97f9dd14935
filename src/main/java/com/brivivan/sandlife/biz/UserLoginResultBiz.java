/*
 * Keeps one user name in the User table at the row with UserID 1; getUserName reads it and
 * updateUser overwrites it.
 */
package com.brivivan.sandlife.biz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivivan.sandlife.db.DataBase;

/**
 * 用户信息业务类
 */
public class UserLoginResultBiz {
	
	private DataBase dataBase;

	public UserLoginResultBiz(Context mContext) {
		dataBase = new DataBase(mContext);
	}

	
	/**
	 * Returns null when no row with UserID 1 exists; both branches close the cursor and the
	 * database first.
	 */
	public String getUserName() {
		SQLiteDatabase db = dataBase.getReadableDatabase();
		Cursor c = db.rawQuery("select * from User where UserID=1", new String[] {});
		String sql;
		if (c.moveToNext()) {
			sql = c.getString(c.getColumnIndex("UserName"));
			c.close();
			db.close();
		}else {
			c.close();
			db.close();
			sql = null;
		}
		return sql;
	}
	
	/**
	 * Changes only an existing row: if UserID 1 is absent, nothing is inserted and getUserName
	 * still returns null.
	 */
	public void updateUser(String userName){
		SQLiteDatabase db = dataBase.getWritableDatabase();
		String sql = "update User set UserName=? where UserID=1";
		db.execSQL(sql, new Object[]{userName});
		db.close();
	}
}
