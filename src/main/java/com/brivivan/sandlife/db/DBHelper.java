/*
 * Reads city rows from the fight_city table of the local database named sandLifeDB through an
 * SQLiteHelper, turning each row into a CityPo. Every query method follows the same steps: open
 * the database from the helper, run one query selecting letter then city_name, copy each row into
 * a new CityPo, then close the cursor and the database in finally. The shared db field is
 * reassigned at the start of each query and closed at its end, so every call reopens it.
 */
package com.brivivan.sandlife.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivivan.sandlife.po.CityPo;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {
	private SQLiteHelper helper;
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		// The helper is built once here, while the database itself is opened only inside each
		// query method.
		helper = new SQLiteHelper(context, "sandLifeDB", null, 1);
	}

	/**
	 * 获取所有城市信息
	 */
	public List<CityPo> getAllCity() {
		db = helper.getWritableDatabase();
		List<CityPo> citys = new ArrayList<>();
		Cursor c = null;
		try {
			// Passing letter as orderBy sorts the rows by letter; the indexes 0 and 1 read below
			// depend on the order of this column array.
			c = db.query("fight_city", new String[] { "letter", "city_name" },
					null, null, null, null, "letter");
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}

	/**
	 * 获取热门城市
	 */
	public List<CityPo> getHotCity() {
		db = helper.getWritableDatabase();
		List<CityPo> citys = new ArrayList<>();
		Cursor c = null;
		try {
			// Only rows whose remark column equals hot are returned, sorted by letter like
			// getAllCity.
			c = db.rawQuery("select letter,city_name from fight_city where remark = ? order by letter", new String[]{"hot"});
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}

	/**
	 * 根据城市名前缀模糊查询
	 * 
	 * @param cityName
	 */
	public List<CityPo> getAllCityByCityName(String cityName) {
		db = helper.getWritableDatabase();
		List<CityPo> citys = new ArrayList<>();
		Cursor c = null;
		try {
			// A trailing % turns the argument into a prefix match, so "Bei" matches "Beijing". A %
			// or _ inside the argument also acts as a LIKE wildcard, and the rows come back
			// unsorted.
			c = db.rawQuery("select letter,city_name from fight_city where city_name like ?", new String[] {cityName + "%"});
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}

	/**
	 * 根据城市简拼查询
	 * 
	 * @param shortName
	 */
	public List<CityPo> getAllCityByCityShortName(String shortName) {
		db = helper.getWritableDatabase();
		List<CityPo> citys = new ArrayList<>();
		Cursor c = null;
		try {
			// This is an exact match on the letter column, not a prefix match, and the rows come
			// back unsorted.
			c = db.rawQuery("select letter,city_name from fight_city where letter = ?", new String[] { shortName });
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}

}
