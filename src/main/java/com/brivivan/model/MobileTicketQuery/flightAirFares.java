/*
 * Describes one fare row of a flight: cabin codes, several price figures, a discount, the
 * passenger type and rule data. Each value is a String exposed by plain accessors with no checks.
 * Lists of these rows are held by checkqueryResult and gotoFlightSegments.
 */
package com.brivivan.model.MobileTicketQuery;

import java.io.Serializable;

public class flightAirFares implements Serializable 
{
	/**
	 * One row may cover several cabins, so code that needs single cabins must split on the
	 * semicolon; for example "W;X;Y;C".split(";") yields the four codes W, X, Y and C.
	 */
	private String cabin;  		//舱位 支持多个，用分号分隔（如W;X;Y;C）
	/**
	 * saleFare, fare, basicFare and settlementPrice are four separate price strings; none is
	 * derived from another here, so each must be set on its own.
	 */
	private String saleFare;	//销售价
	private String fareDescription;  	
	private String fareBasis;	  		//运价代码
	private String fare;		  		//票面价
	private String discount;  			//折扣
	/**
	 * Stored as the raw code; nothing here rejects values other than the two listed.
	 */
	private String paxType;	  			//乘客类型C:儿童，ADT:成人
	private String tc;	  				//攻略
	private String ruleID;				//运价规则 ID
	private String ei;					//是否为特价舱
	private String commissionInfo;		//佣金信息
	private String fareType;			//运价类型
	private String basicFare;     		//底价
	/**
	 * Kept as text, so parse it before comparing counts; as strings, "9".compareTo("10") is
	 * positive, so 9 would rank above 10.
	 */
	private String seatNum;				//剩余
	private String settlementPrice;     //结算价
	
	
	public String getCabin() {
		return cabin;
	}

	public void setCabin(String cabin) {
		this.cabin = cabin;
	}

	public String getSaleFare() {
		return saleFare;
	}

	public void setSaleFare(String saleFare) {
		this.saleFare = saleFare;
	}

	public String getFareDescription() {
		return fareDescription;
	}

	public void setFareDescription(String fareDescription) {
		this.fareDescription = fareDescription;
	}

	public String getFareBasis() {
		return fareBasis;
	}

	public void setFareBasis(String fareBasis) {
		this.fareBasis = fareBasis;
	}

	public String getFare() {
		return fare;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPaxType() {
		return paxType;
	}

	public void setPaxType(String paxType) {
		this.paxType = paxType;
	}

	public String getTc() {
		return tc;
	}

	public void setTc(String tc) {
		this.tc = tc;
	}

	public String getRuleID() {
		return ruleID;
	}

	public void setRuleID(String ruleID) {
		this.ruleID = ruleID;
	}

	public String getEi() {
		return ei;
	}

	public void setEi(String ei) {
		this.ei = ei;
	}

	public String getCommissionInfo() {
		return commissionInfo;
	}

	public void setCommissionInfo(String commissionInfo) {
		this.commissionInfo = commissionInfo;
	}

	public String getFareType() {
		return fareType;
	}

	public void setFareType(String fareType) {
		this.fareType = fareType;
	}

	public String getBasicFare() {
		return basicFare;
	}

	public void setBasicFare(String basicFare) {
		this.basicFare = basicFare;
	}

	public String getSeatNum() {
		return seatNum;
	}

	public void setSeatNum(String seatNum) {
		this.seatNum = seatNum;
	}

	public String getSettlementPrice() {
		return settlementPrice;
	}

	public void setSettlementPrice(String settlementPrice) {
		this.settlementPrice = settlementPrice;
	}

	
}
