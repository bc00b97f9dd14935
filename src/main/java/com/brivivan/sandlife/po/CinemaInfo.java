/*
 * Serializable holder for cinema details. The setters for cinemaId and cinemaName keep the current
 * value when StringUtil.isBlank reports the new one blank. Every other setter, and the
 * eleven-argument constructor, assigns values as given. toString prints only five of the fields.
 */
package com.brivivan.sandlife.po;

import com.brivivan.sandlife.util.StringUtil;

import java.io.Serializable;

public class CinemaInfo implements Serializable{
	private String cinemaId;
	private String cinemaName;
	private String cinemaAddress;
	private String terminalLogo;
	private String contactPhone;
	private String bus;
	private String park;
	/**
	 * The coordinates are kept as strings, and nothing here parses them as numbers.
	 */
	private String pointx;
	private String pointY;
	private String subway;
	private String cinemaDescribe;
	private String visaCard;
	
	public CinemaInfo(){}
		
	/**
	 * Sets every field except visaCard, which stays null until setVisaCard is called. No blank
	 * check runs here, unlike in setCinemaId and setCinemaName.
	 */
	public CinemaInfo(String cinemaId, String cinemaName, String cinemaAddress, String terminalLogo, String contactPhone, String bus, String park, String pointx, String pointY,
		String subway, String cinemaDescribe) {
		this.cinemaId = cinemaId;
		this.cinemaName = cinemaName;
		this.cinemaAddress = cinemaAddress;
		this.terminalLogo = terminalLogo;
		this.contactPhone = contactPhone;
		this.bus = bus;
		this.park = park;
		this.pointx = pointx;
		this.pointY = pointY;
		this.subway = subway;
		this.cinemaDescribe = cinemaDescribe;
	}

	
	
	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {

		// A blank argument leaves the stored id untouched, so an update carrying an empty id
		// cannot clear it; setCinemaName keeps the same rule.
		this.cinemaId = StringUtil.isBlank(cinemaId)?this.cinemaId:cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = StringUtil.isBlank(cinemaName)?this.cinemaName:cinemaName;
	}

	public String getCinemaAddress() {
		return cinemaAddress;
	}

	public void setCinemaAddress(String cinemaAddress) {
		// Unlike the id and name setters, this replaces the stored address even with a blank or
		// null value.
		this.cinemaAddress = cinemaAddress;
	}

	public String getTerminalLogo() {
		return terminalLogo;
	}

	public void setTerminalLogo(String terminalLogo) {
		this.terminalLogo = terminalLogo;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getBus() {
		return bus;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public String getPark() {
		return park;
	}

	public void setPark(String park) {
		this.park = park;
	}

	public String getPointx() {
		return pointx;
	}

	public void setPointx(String pointx) {
		this.pointx = pointx;
	}

	public String getPointY() {
		return pointY;
	}

	public void setPointY(String pointY) {
		this.pointY = pointY;
	}

	public String getSubway() {
		return subway;
	}

	public void setSubway(String subway) {
		this.subway = subway;
	}

	public String getCinemaDescribe() {
		return cinemaDescribe;
	}

	public void setCinemaDescribe(String cinemaDescribe) {
		this.cinemaDescribe = cinemaDescribe;
	}

	public String getVisaCard() {
		return visaCard;
	}

	public void setVisaCard(String visaCard) {
		this.visaCard = visaCard;
	}
	@Override
	public String toString(){
		// Only cinemaId, cinemaName, cinemaAddress, cinemaDescribe and terminalLogo are printed;
		// contactPhone, bus, park, pointx, pointY, subway and visaCard are left out.
		return  "[cinemaId:"+cinemaId+",cinemaName:"+cinemaName+",cinemaAddress:"+cinemaAddress+",cinemaDescribe:"+cinemaDescribe+",terminalLogo:"+
				terminalLogo+"]";
	}
	
}
