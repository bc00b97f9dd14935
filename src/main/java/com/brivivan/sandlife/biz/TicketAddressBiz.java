/*
 * Reads airport rows from the AirportCode table through DataBase. Each of the four methods runs
 * one query and copies every column of each matching row into a TicketAddressPo by column name.
 * The methods differ only in their filter: all rows ordered by Citypin, an exact city, a substring
 * of city, or a substring of Citypin. Each one closes its cursor and database before returning the
 * list, so the DataBase helper is the only state they share.
 */
package com.brivivan.sandlife.biz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brivivan.sandlife.db.DataBase;
import com.brivivan.sandlife.po.TicketAddressPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场代码查询
 */
public class TicketAddressBiz {
	
	private DataBase dataBase;

	public TicketAddressBiz(Context mContext) {
		dataBase = new DataBase(mContext);
	}
	
	/**
	 * Returns every row sorted by Citypin; an empty table gives an empty list.
	 */
	public List<TicketAddressPo> getRecord(){
		System.out.println("=-==================--=-=-=-=-=-");
		SQLiteDatabase db = dataBase.getReadableDatabase();
		List<TicketAddressPo> list = new ArrayList<TicketAddressPo>();
		String sql = "select * from AirportCode order by Citypin ";
		Cursor c = db.rawQuery(sql, new String[] {});
		while (c.moveToNext()) {
			TicketAddressPo ticketAddressPo = new TicketAddressPo();
			// Columns are looked up by name, so the order of columns in the table does not affect
			// the mapping.
			ticketAddressPo.setId(c.getInt(c.getColumnIndex("id")));
			ticketAddressPo.setAirportword(c.getString(c.getColumnIndex("Airportword")));
			ticketAddressPo.setCity(c.getString(c.getColumnIndex("City")));
			ticketAddressPo.setAirport(c.getString(c.getColumnIndex("Airport")));
			ticketAddressPo.setJudgment(c.getString(c.getColumnIndex("Judgment")));
			ticketAddressPo.setCitypin(c.getString(c.getColumnIndex("Citypin")));
			
			list.add(ticketAddressPo);
		}
		// The cursor is closed before the database it was opened on.
		c.close();
		db.close();
		return list;
	}
	
	public List<TicketAddressPo> getRecordCity(String city){
		SQLiteDatabase db = dataBase.getReadableDatabase();
		List<TicketAddressPo> list = new ArrayList<TicketAddressPo>();
		// Exact match on the City column; SQLite column names are case-insensitive, so "city"
		// refers to it.
		String sql = "select * from AirportCode where city=?";
		Cursor c = db.rawQuery(sql, new String[] {city});
		while (c.moveToNext()) {
			TicketAddressPo ticketAddressPo = new TicketAddressPo();
			ticketAddressPo.setId(c.getInt(c.getColumnIndex("id")));
			ticketAddressPo.setAirportword(c.getString(c.getColumnIndex("Airportword")));
			ticketAddressPo.setCity(c.getString(c.getColumnIndex("City")));
			ticketAddressPo.setAirport(c.getString(c.getColumnIndex("Airport")));
			ticketAddressPo.setJudgment(c.getString(c.getColumnIndex("Judgment")));
			ticketAddressPo.setCitypin(c.getString(c.getColumnIndex("Citypin")));
			
			list.add(ticketAddressPo);
		}
		c.close();
		db.close();
		return list;
	}
	
	public List<TicketAddressPo> getRecordName(String city){
		System.out.println("chengshi===="+city);
		SQLiteDatabase db = dataBase.getReadableDatabase();
		List<TicketAddressPo> list = new ArrayList<TicketAddressPo>();
		String sql = "select * from AirportCode where city like ?";
		
		// Substring match: "京" matches any city containing it, and an empty string matches every
		// row.
		Cursor c = db.rawQuery(sql, new String[] {"%"+city+"%"});
		while (c.moveToNext()) {
			TicketAddressPo ticketAddressPo = new TicketAddressPo();
			ticketAddressPo.setId(c.getInt(c.getColumnIndex("id")));
			ticketAddressPo.setAirportword(c.getString(c.getColumnIndex("Airportword")));
			ticketAddressPo.setCity(c.getString(c.getColumnIndex("City")));
			ticketAddressPo.setAirport(c.getString(c.getColumnIndex("Airport")));
			ticketAddressPo.setJudgment(c.getString(c.getColumnIndex("Judgment")));
			ticketAddressPo.setCitypin(c.getString(c.getColumnIndex("Citypin")));
			
			list.add(ticketAddressPo);
		}
		c.close();
		db.close();
		return list;
	}
	
	public List<TicketAddressPo> getRecordPinyin(String Citypin){
		SQLiteDatabase db = dataBase.getReadableDatabase();
		List<TicketAddressPo> list = new ArrayList<TicketAddressPo>();
		String sql = "select * from AirportCode where Citypin like ?";
		// Substring match on Citypin. By default SQLite LIKE ignores case for ASCII letters, so
		// "bj" and "BJ" return the same rows.
		Cursor c = db.rawQuery(sql, new String[] {"%"+Citypin+"%"});
		while (c.moveToNext()) {
			TicketAddressPo ticketAddressPo = new TicketAddressPo();
			ticketAddressPo.setId(c.getInt(c.getColumnIndex("id")));
			ticketAddressPo.setAirportword(c.getString(c.getColumnIndex("Airportword")));
			ticketAddressPo.setCity(c.getString(c.getColumnIndex("City")));
			ticketAddressPo.setAirport(c.getString(c.getColumnIndex("Airport")));
			ticketAddressPo.setJudgment(c.getString(c.getColumnIndex("Judgment")));
			ticketAddressPo.setCitypin(c.getString(c.getColumnIndex("Citypin")));
			
			list.add(ticketAddressPo);
		}
		c.close();
		db.close();
		return list;
	}
}
