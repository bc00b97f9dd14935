/*
 * Logs the fields of a parsed goods-detail reply and prepares a SHOP_DETAIL message holding the
 * good's name under "goodName".
 */
package com.brivivan.command.result.Goods;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.command.ICommand;
import com.brivivan.model.DetailShopModel;
import com.brivivan.model.Goods.DetailShopProtocol;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 商品详情返回成功
 */
public class DetailShopResult implements ICommand {

	/**
	 * A null DetailShopProtocol is logged and the command returns early. Unlike the other
	 * results, there is no fallback message.
	 */
	@Override
	public void doCommand(Object result) {
		Util.print("-------商品详情返回----------");

		DetailShopModel detailShopModel = (DetailShopModel) result;
		DetailShopProtocol detailShopProtocol = detailShopModel
				.getDetailShopProtocol();
		if (detailShopProtocol == null) {
			Util.print("-------商品详情返回为空----------");
			return;
		}
		// These prints only run once the null check has passed, so each getter is called on a real
		// protocol object. Values are concatenated as-is, so a null field prints as "null".
		Util.print("type===" + detailShopProtocol.getType());
		Util.print("category===" + detailShopProtocol.getCategory());
		Util.print("Brand===" + detailShopProtocol.getBrand());
		Util.print("Product===" + detailShopProtocol.getProduct());
		Util.print("Images===" + detailShopProtocol.getImages());
		Util.print("Spec===" + detailShopProtocol.getSpec());

		// The message is built but not dispatched to any handler.
		Message message = new Message();
		Bundle bundle = new Bundle();

		message.what = HanderConstant.SHOP_DETAIL;
		// Only the name is copied into the Bundle; type, category, brand and the rest are logged
		// and not stored.
		bundle.putString("goodName", detailShopProtocol.getName());
		message.setData(bundle);

	}

	@Override
	public String getCommandID() {
		return Protocol.goods_APIName_Detail;

	}

	/**
	 * doCommand casts its input to this class.
	 */
	@Override
	public Class<DetailShopModel> getCommandClass() {
		return DetailShopModel.class;
	}

}
