/*
 * Carries one flight segment with the same fields and the same accessors as checkqueryResult.
 * Every scalar is an unparsed String and every accessor is a plain pass-through, so unset values
 * read as null. Unlike checkqueryResult it does not implement Serializable, so writing an instance
 * through ObjectOutputStream throws NotSerializableException.
 */
package com.brivivan.model.MobileTicketQuery;

import java.util.List;

public class gotoFlightSegments 
{
	private String providerCode;  //供应商标识
	/**
	 * Times and dates are held apart, as depTime with depDate and arrTime with arrDate, and are
	 * not checked for format or order, so arrival before departure is not rejected.
	 */
	private String depTime;  	  //出发时间
	private String arrDate;		  //到达日期
	private String airlineCode;   //航空公司代码
	private String airlineName;	  //航空公司名称
	private String flightType;	  //机型
	private String depDate;		  //出发日期
	private String flightNumber;  //航班号
	/**
	 * The adult and child fuel and airport fees are four independent strings; a fare total must
	 * parse and add them itself, and a null fee fails that parse.
	 */
	private String adtFuelFee;	  //大人燃油费
	private String depTerm;		  //出发航站楼
	private String flyDateTime;	  //飞行时间
	private String stops;	  	  //经停站
	/**
	 * The setter keeps the caller's list reference, so edits made to that list after the call are
	 * visible through getFlightAirFares.
	 */
	private List<flightAirFares> flightAirFares; //舱位详细信息
	/**
	 * The departure and arrival codes are stored as given, with no length or case check on their
	 * values.
	 */
	private String	depPostCode;  		//出发城市三字码
	private String chdAirportFee;		//小孩机建
	private String	airlineShortName;	//航空公司简写
	private String	arrTerm;			//到达航站楼
	private String	planeModel;			//飞机型号
	private String	arrTime;			//到达时间
	private String	arrPostCode;		//到达城市三字码
	private String	adtAirportFee;		//大人机建
	/**
	 * Holds the raw meal code; no mapping or validation of the code happens in this class.
	 */
	private String mealType;			//UN:无餐或需要自费，BB:早，BL: 午，HL:点心，MT: 简餐，SP：特别膳食，SN: 客舱零食.
	private String chdFuelFee;			//儿童燃油

	
	public String getProviderCode() {
		return providerCode;
	}
	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}
	public String getDepTime() {
		return depTime;
	}
	public void setDepTime(String depTime) {
		this.depTime = depTime;
	}
	public String getArrDate() {
		return arrDate;
	}
	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}
	public String getAirlineName() {
		return airlineName;
	}
	public void setAirlineName(String airlineName) {
		this.airlineName = airlineName;
	}
	public String getFlightType() {
		return flightType;
	}
	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}
	public String getDepDate() {
		return depDate;
	}
	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}
	public String getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public String getAdtFuelFee() {
		return adtFuelFee;
	}
	public void setAdtFuelFee(String adtFuelFee) {
		this.adtFuelFee = adtFuelFee;
	}
	public String getDepTerm() {
		return depTerm;
	}
	public void setDepTerm(String depTerm) {
		this.depTerm = depTerm;
	}
	public String getFlyDateTime() {
		return flyDateTime;
	}
	public void setFlyDateTime(String flyDateTime) {
		this.flyDateTime = flyDateTime;
	}
	public String getStops() {
		return stops;
	}
	public void setStops(String stops) {
		this.stops = stops;
	}
	/**
	 * Returns the stored list reference, or null when none was set.
	 */
	public List<flightAirFares> getFlightAirFares() {
		return flightAirFares;
	}
	public void setFlightAirFares(List<flightAirFares> flightAirFares) {
		this.flightAirFares = flightAirFares;
	}
	public String getAirlineCode() {
		return airlineCode;
	}
	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}
	public String getDepPostCode() {
		return depPostCode;
	}
	public void setDepPostCode(String depPostCode) {
		this.depPostCode = depPostCode;
	}
	
	
	public String getChdAirportFee() {
		return chdAirportFee;
	}
	public void setChdAirportFee(String chdAirportFee) {
		this.chdAirportFee = chdAirportFee;
	}
	public String getAirlineShortName() {
		return airlineShortName;
	}
	public void setAirlineShortName(String airlineShortName) {
		this.airlineShortName = airlineShortName;
	}
	
	public String getArrTerm() {
		return arrTerm;
	}
	public void setArrTerm(String arrTerm) {
		this.arrTerm = arrTerm;
	}
	public String getPlaneModel() {
		return planeModel;
	}
	public void setPlaneModel(String planeModel) {
		this.planeModel = planeModel;
	}
	public String getArrTime() {
		return arrTime;
	}
	public void setArrTime(String arrTime) {
		this.arrTime = arrTime;
	}
	public String getArrPostCode() {
		return arrPostCode;
	}
	public void setArrPostCode(String arrPostCode) {
		this.arrPostCode = arrPostCode;
	}
	public String getAdtAirportFee() {
		return adtAirportFee;
	}
	public void setAdtAirportFee(String adtAirportFee) {
		this.adtAirportFee = adtAirportFee;
	}
	
	public String getChdFuelFee() {
		return chdFuelFee;
	}
	public void setChdFuelFee(String chdFuelFee) {
		this.chdFuelFee = chdFuelFee;
	}
	public String getMealType() {
		return mealType;
	}
	public void setMealType(String mealType) {
		this.mealType = mealType;
	}
	
	
}
