package com.brivivan.model.Goods;

import com.brivivan.model.ShopBus.ShopListProtocol;

/**
 * 搜索商品的店铺: the same rsp/res/data reply as the cart list. Never filled by JsonUtil (the
 * "shop" reply is handled in SandService3 itself), so it only inherits.
 */
public class ShopsListProtocol extends ShopListProtocol {
}
