/*
 * Wraps one FavoriteShopDelProtocol header for cancelling saved shops in bulk; the field starts
 * null and the setter replaces it.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.FavoriteShopDelProtocol;

/**
 *批量取消收藏的门店
 */
public class FavouriteCancleListModel {
	/**
	 * 批量取消收藏的门店 协议头
	 */
	private FavoriteShopDelProtocol favoriteShopDelProtocol;

	public FavoriteShopDelProtocol getFavoriteShopDelProtocol() {
		return favoriteShopDelProtocol;
	}

	public void setFavoriteShopDelProtocol(
			FavoriteShopDelProtocol favoriteShopDelProtocol) {
		this.favoriteShopDelProtocol = favoriteShopDelProtocol;
	}
	
}
