/*
 * Carries one film's details as plain strings. Every field is a String, set either through the
 * sixteen-argument constructor or one setter at a time, and read back through matching getters.
 * Nothing is parsed or checked, so prices, dates, grades and play times keep whatever text the
 * caller supplied, including null.
 */
package com.brivivan.sandlife.po;

import java.io.Serializable;

/*
电影信息的 实体类
 */
public class MovieInfo implements Serializable {
	private String fileState;
	private String filmName;
	private String filmIntroduction;
	private String filmActor;
	private String filmShowDate;
	private String filmEName;
	private String level;
	private String playTime;
	/**
	 * Kept as text rather than a number, so any sum or comparison needs parsing by the caller.
	 * Compared as strings, "10" sorts before "9.5", because '1' comes before '9'.
	 */
	private String price;
	private String filmGrade;
	private String filmDirector;
	private String tagList;
	private String filmID;
	private String filmLogo;
	private String lowestPrice;
	private String cityId;

	/**
	 * The only field the full constructor leaves out. It stays null until setOrgin is called, so
	 * an object built with the sixteen-argument constructor always starts with it unset.
	 */
	private String orgin;


	/**
	 * Leaves every field null; callers fill the object through the setters.
	 */
	public MovieInfo() {

	}

	/**
	 * Assigns each argument to the field of the same name. All parameters are String, so the
	 * compiler cannot catch two swapped arguments, for example price and lowestPrice; a positional
	 * call must follow exactly the order declared here.
	 */
	public MovieInfo(String fileState, String filmName, String filmIntroduction, String filmActor, String filmShowDate, String filmEName,
					 String level, String playTime, String price, String filmGrade, String filmDirector, String tagList, String filmID,
					 String filmLogo, String lowestPrice, String cityId) {
		this.fileState = fileState;
		this.filmName = filmName;
		this.filmIntroduction = filmIntroduction;
		this.filmActor = filmActor;
		this.filmShowDate = filmShowDate;
		this.filmEName = filmEName;
		this.level = level;
		this.playTime = playTime;
		this.price = price;
		this.filmGrade = filmGrade;
		this.filmDirector = filmDirector;
		this.tagList = tagList;
		this.filmID = filmID;
		this.filmLogo = filmLogo;
		this.lowestPrice = lowestPrice;
		this.cityId = cityId;
	}

	public String getFileState() {
		return fileState;
	}

	public void setFileState(String fileState) {
		this.fileState = fileState;
	}

	public String getFilmName() {
		return filmName;
	}

	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}

	public String getFilmIntroduction() {
		return filmIntroduction;
	}

	public void setFilmIntroduction(String filmIntroduction) {
		this.filmIntroduction = filmIntroduction;
	}

	public String getFilmActor() {
		return filmActor;
	}

	public void setFilmActor(String filmActor) {
		this.filmActor = filmActor;
	}

	public String getFilmShowDate() {
		return filmShowDate;
	}

	public void setFilmShowDate(String filmShowDate) {
		this.filmShowDate = filmShowDate;
	}

	public String getFilmEName() {
		return filmEName;
	}

	public void setFilmEName(String filmEName) {
		this.filmEName = filmEName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFilmGrade() {
		return filmGrade;
	}

	public void setFilmGrade(String filmGrade) {
		this.filmGrade = filmGrade;
	}

	public String getFilmDirector() {
		return filmDirector;
	}

	public void setFilmDirector(String filmDirector) {
		this.filmDirector = filmDirector;
	}

	public String getTagList() {
		return tagList;
	}

	public void setTagList(String tagList) {
		this.tagList = tagList;
	}

	public String getFilmID() {
		return filmID;
	}

	public void setFilmID(String filmID) {
		this.filmID = filmID;
	}

	public String getFilmLogo() {
		return filmLogo;
	}

	public void setFilmLogo(String filmLogo) {
		this.filmLogo = filmLogo;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getOrgin() {
		return orgin;
	}

	public void setOrgin(String orgin) {
		this.orgin = orgin;
	}
}
