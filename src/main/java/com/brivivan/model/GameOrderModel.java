/*
 * Holds a GameOrderProtocol header for game orders; the getter returns null until
 * setGameOrderProtocol stores one.
 */
package com.brivivan.model;

import com.brivivan.model.ShopBus.GameOrderProtocol;

/**  
 * 游戏 订单列表
 */
public class GameOrderModel {
	/**
	 * 游戏 订单 协议头
	 */
	private GameOrderProtocol gameOrderProtocol;

	public GameOrderProtocol getGameOrderProtocol() {
		return gameOrderProtocol;
	}

	public void setGameOrderProtocol(GameOrderProtocol gameOrderProtocol) {
		this.gameOrderProtocol = gameOrderProtocol;
	}
}
