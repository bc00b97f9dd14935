/*
 * Holds one record with an int id and six String fields (city, airport, province and others), each
 * with a getter and setter.
 */
package com.brivivan.sandlife.po;

public class TicketAddressPo {
    /**
     * A primitive int that starts at 0, so a record whose id was never set looks the same as one
     * with id 0.
     */
    public int id;
    public String airportword;
    public String city;
    public String airport;
    /**
     * judgment is a String rather than a boolean, so checks on it compare text and must handle
     * null.
     */
    public String judgment;
    public String citypin;
    public String province;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAirportword() {
        return airportword;
    }

    public void setAirportword(String airportword) {
        this.airportword = airportword;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getJudgment() {
        return judgment;
    }

    public void setJudgment(String judgment) {
        this.judgment = judgment;
    }

    public String getCitypin() {
        return citypin;
    }

    public void setCitypin(String citypin) {
        this.citypin = citypin;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
