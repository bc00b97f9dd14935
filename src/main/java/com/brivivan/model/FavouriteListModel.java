/*
 * Holds a FavoriteListProtocol header for saved content in a private field with a plain getter and
 * setter and no validation.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.FavoriteListProtocol;

/** 
 * 我的收藏内容信息模型
 */
public class FavouriteListModel {
	/**
	 * 我的收藏内容信息协议头
	 */
	private FavoriteListProtocol favoriteListProtocol;

	public FavoriteListProtocol getFavoriteListProtocol() {
		return favoriteListProtocol;
	}

	public void setFavoriteListProtocol(FavoriteListProtocol favoriteListProtocol) {
		this.favoriteListProtocol = favoriteListProtocol;
	}
	

}
