/*
 * Stores and reads city entries in the CityList table through DataBase. parseCityPos turns a JSON
 * payload into CityPo objects, and updateAllCity replaces the table contents with such a list. The
 * query methods return letter and name pairs filtered in different ways. Each method opens its own
 * database handle and closes it before returning, so no connection is held between calls. Caught
 * exceptions are printed, and the list built up to that point is returned.
 */
package com.brivivan.sandlife.biz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivivan.sandlife.db.DataBase;
import com.brivivan.sandlife.po.CityPo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市数据库信息业务类
 */
public class CityListBiz {
	
	private DataBase dataBase;
	
	public CityListBiz(Context mContext){
		dataBase = new DataBase(mContext);
	}
	
	/**
	 * Expects an array of objects, each with cityFirstLetter and cityNameList, where every inner
	 * entry is itself an array. For example, [{"cityFirstLetter":"B","cityNameList":[["x","y"]]}]
	 * yields one CityPo(0,"y","B","x"). On malformed JSON the objects built before the failure are
	 * returned.
	 */
	public ArrayList<CityPo> parseCityPos(String citylistjson ){
		ArrayList<CityPo> citypolist = new ArrayList<CityPo>();
		try {
			JSONArray array = new JSONArray(citylistjson);
			for(int i = 0; i < array.length(); i++){
				JSONObject item = array.getJSONObject(i);
				JSONArray cityNameList = item.getJSONArray("cityNameList");
				String letter = item.getString("cityFirstLetter");
				for(int j =0; j < cityNameList.length(); j++){
					JSONArray itempo = cityNameList.getJSONArray(j);
					CityPo po = new CityPo(0,itempo.getString(1),letter,itempo.getString(0));
					citypolist.add(po);
				}
			}
		} catch (JSONException e) {
		}
		return citypolist;
	}

	public List<CityPo> getAllCity() {
		SQLiteDatabase db = dataBase.getWritableDatabase();
		List<CityPo> citys = new ArrayList<CityPo>();
		Cursor c = null;
		try {
			// Sorted by letter only, so the order among cities sharing a letter is whatever SQLite
			// returns.
			c = db.query("CityList", new String[] {"letter","city_name" }, null, null, null, null,"letter");
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// The cursor is closed before the database it reads from.
			if(c!=null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}
	
	public List<CityPo> getHotCity() {
		SQLiteDatabase db = dataBase.getWritableDatabase();
		List<CityPo> citys = new ArrayList<CityPo>();
		Cursor c = null;
		try {
			// Only rows whose remark equals the text "1" are returned; updateAllCity binds remark
			// as a string, so it is stored in that form.
			c = db.rawQuery("select letter,city_name from CityList where remark = ? order by letter", new String[]{ "1" });
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(c!=null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}
	
	public List<CityPo> getAllCityByCityName(String cityName) {
		SQLiteDatabase db = dataBase.getWritableDatabase();
		List<CityPo> citys = new ArrayList<CityPo>();
		Cursor c = null;
		try {
			// Prefix match: "南" finds names starting with it, and any % or _ inside cityName also
			// acts as a wildcard.
			c = db.rawQuery("select letter,city_name from CityList where city_name like ?", new String[]{ cityName + "%" });
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(c!=null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}
	
	public List<CityPo> getAllCityByCityShortName(String shortName) {
		SQLiteDatabase db = dataBase.getWritableDatabase();
		List<CityPo> citys = new ArrayList<CityPo>();
		Cursor c = null;
		try {
			// Letters are compared exactly, so input is uppercased first, e.g. "b" queries "B". A
			// null shortName throws inside the try, is printed, and yields an empty list.
			c = db.rawQuery("select letter,city_name from CityList where letter = ?", new String[]{ shortName.toUpperCase() });
			while (c.moveToNext()) {
				CityPo city = new CityPo();
				city.setLetter(c.getString(0));
				city.setCity_name(c.getString(1));
				citys.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(c!=null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return citys;
	}

	
	public void updateAllCity(List<CityPo> citylist) {
		SQLiteDatabase db = dataBase.getWritableDatabase();
		try {
			// The delete and the inserts run as separate statements with no transaction, so an
			// exception after the delete leaves only the rows inserted so far.
			db.execSQL("DELETE from CityList");
			for(CityPo po : citylist){
				// All three values are bound as strings.
				db.execSQL("INSERT INTO CityList(letter,city_name,remark) VALUES (?, ?, ?);",
						new Object[]{ String.valueOf(po.getLetter()), String.valueOf(po.getCity_name()), String.valueOf(po.getRemark()) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(db != null){
				db.close();
			}
		}
	}



}
