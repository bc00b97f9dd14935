/*
 * Wraps one FavoriteShopListProtocol header for saved shops; the getter returns the same reference
 * the setter last received, or null before that.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.FavoriteShopListProtocol;

/** 
 * 我的收藏门店信息模型
 */
public class FavouriteShopListModel {
	/**
	 * 我的收藏门店信息协议头
	 */
	private FavoriteShopListProtocol favoriteShopListProtocol;

	public FavoriteShopListProtocol getFavoriteShopListProtocol() {
		return favoriteShopListProtocol;
	}

	public void setFavoriteShopListProtocol(
			FavoriteShopListProtocol favoriteShopListProtocol) {
		this.favoriteShopListProtocol = favoriteShopListProtocol;
	}
	
	
}
