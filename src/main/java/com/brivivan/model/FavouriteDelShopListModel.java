/*
 * Holds one FavoriteDelShopProtocol header; setFavoriteDelShopProtocol overwrites it and
 * getFavoriteDelShopProtocol reads it back, null if never set.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.FavoriteDelShopProtocol;

/** 
 * 删除已经收藏的门店
 */
public class FavouriteDelShopListModel {
	/**
	 * 删除收藏门店协议头
	 */
	private FavoriteDelShopProtocol favoriteDelShopProtocol;

	public FavoriteDelShopProtocol getFavoriteDelShopProtocol() {
		return favoriteDelShopProtocol;
	}

	public void setFavoriteDelShopProtocol(
			FavoriteDelShopProtocol favoriteDelShopProtocol) {
		this.favoriteDelShopProtocol = favoriteDelShopProtocol;
	}
	
	
}
