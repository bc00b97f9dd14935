/*
 * Holds one city with its letter and remark, plus a letterIndex flag that neither constructor
 * sets.
 */
package com.brivivan.sandlife.po;

public class CityPo {
    public int id;
    public String city_name;
    public String letter;
    public String remark;
    public boolean letterIndex;

    public CityPo() {
    }

    /**
     * Sets four fields; letterIndex stays false until setLetterIndex is called, and id and remark
     * have no setter, so only this constructor or the public field sets them.
     */
    public CityPo(int id, String city_name, String letter, String remark) {
        this.id = id;
        this.city_name = city_name;
        this.letter = letter;
        this.remark = remark;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isLetterIndex() {
        return letterIndex;
    }

    public void setLetterIndex(boolean letterIndex) {
        this.letterIndex = letterIndex;
    }
}
