/*
 * Serializable holder for one trip entry, filled either through setters or from an org.json
 * JSONObject. The JSON constructor reads fifteen keys in a fixed order. stationId and count are
 * never read from JSON and must be set afterwards. All fields are public, so callers can also
 * assign them directly.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields change, and
 * instances serialized before such a change fail to deserialize after it.
 */
public class BusInfo implements Serializable{
	public String carId;
	public String endStation;
	public String beginTime;
	public String ticketNum;
	public String endCity;//终点城市
	public String onlineStatus ;
	public String beginDate ;//乘车时间
	public String abordAddress ;
	public String carType;
	public String startCity;
	public String startStation;//起始站点名称
	public String arrvieProvince;
	/**
	 * This defaults to false and keeps that value when the JSON constructor fails before reaching
	 * timeLimmit.
	 */
	public boolean timeLimmit = false;
	public String fullPrice;
	public String flightOnlineDetailId;
	
	/**
	 * stationId is not part of the JSON mapping; only the setter or direct assignment fills it.
	 */
	public String stationId;
	/** 所需购买的票数 */
	public int count;
	

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getEndStation() {
		return endStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public String getEndCity() {
		return endCity;
	}

	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}

	public String getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getAbordAddress() {
		return abordAddress;
	}

	public void setAbordAddress(String abordAddress) {
		this.abordAddress = abordAddress;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getArrvieProvince() {
		return arrvieProvince;
	}

	public void setArrvieProvince(String arrvieProvince) {
		this.arrvieProvince = arrvieProvince;
	}

	public boolean isTimeLimmit() {
		return timeLimmit;
	}

	public void setTimeLimmit(boolean timeLimmit) {
		this.timeLimmit = timeLimmit;
	}

	public String getFullPrice() {
		return fullPrice;
	}

	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}

	public String getFlightOnlineDetailId() {
		return flightOnlineDetailId;
	}

	public void setFlightOnlineDetailId(String flightOnlineDetailId) {
		this.flightOnlineDetailId = flightOnlineDetailId;
	}

	/**
	 * Leaves every string field null, timeLimmit false and count 0.
	 */
	public BusInfo(){}
	
	public BusInfo(JSONObject json){
		 // getString and getBoolean throw JSONException for a missing key, and the single catch
		 // then ends parsing. Fields read before the failure keep their values, and the rest stay
		 // at their defaults. For example, without carType, carId through abordAddress are set,
		 // while carType and every later field stay null and timeLimmit stays false.
		 try {

			 carId = json.getString("carId");
			 endStation= json.getString("endStation");
			 beginTime= json.getString("beginTime");
			 ticketNum= json.getString("ticketNum");
			 endCity= json.getString("endCity");
			 onlineStatus= json.getString("onlineStatus");
			 beginDate= json.getString("beginDate");
			 abordAddress= json.getString("abordAddress");
			 carType= json.getString("carType");
			 startCity= json.getString("startCity");
			 startStation= json.getString("startStation");
			 arrvieProvince= json.getString("arrvieProvince");
			 timeLimmit= json.getBoolean("timeLimmit");
			 fullPrice= json.getString("fullPrice");
			 flightOnlineDetailId= json.getString("flightOnlineDetailId");

		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public int getCount() {
		return count;
	}

	/**
	 * There is no range check here, so any int is stored as given, including zero or negative
	 * counts.
	 */
	public void setCount(int count) {
		this.count = count;
	}

}
