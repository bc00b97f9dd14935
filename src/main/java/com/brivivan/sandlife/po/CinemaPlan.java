/*
 * Holds one showing as seven String fields, each public and with a matching getter and setter, so
 * callers may use either the field or its accessors.
 */
package com.brivivan.sandlife.po;

/**
 * Unlike BusTicketOrder it does not implement Serializable, so an instance cannot be put in a
 * Bundle or object stream as a Serializable.
 */
public class CinemaPlan {
    public String playPlanID;
    public String hallID;
    public String hallName;
    public String showDate;
    /**
     * lowestPrice is a String, so sorting or comparing prices needs parsing first; compared as
     * text, "9" sorts after "10".
     */
    public String lowestPrice;
    public String version;
    public String language;

    public String getPlayPlanID() {
        return playPlanID;
    }

    public void setPlayPlanID(String playPlanID) {
        this.playPlanID = playPlanID;
    }

    public String getHallID() {
        return hallID;
    }

    public void setHallID(String hallID) {
        this.hallID = hallID;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
