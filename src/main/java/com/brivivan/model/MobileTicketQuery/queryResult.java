/*
 * Flight search result with the departure and arrival airport names and the outbound flight
 * segments. Every field is reached only through getters and setters, and the segment list is
 * stored and returned by reference, not copied.
 */
package com.brivivan.model.MobileTicketQuery;

import java.io.Serializable;
import java.util.List;

/**
 * 机票查询 返回数据 (放入 Bundle, 故可序列化)
 */
public class queryResult implements Serializable {

	private String depPortName;		//出发机场
	private String arrPortName;		//到达机场
	private List<gotoFlightSegments> gotoFlightSegments;		//去程航班

	public String getDepPortName() {
		return depPortName;
	}
	public void setDepPortName(String depPortName) {
		this.depPortName = depPortName;
	}
	public String getArrPortName() {
		return arrPortName;
	}
	public void setArrPortName(String arrPortName) {
		this.arrPortName = arrPortName;
	}
	public List<gotoFlightSegments> getGotoFlightSegments() {
		return gotoFlightSegments;
	}
	public void setGotoFlightSegments(List<gotoFlightSegments> gotoFlightSegments) {
		this.gotoFlightSegments = gotoFlightSegments;
	}
}
