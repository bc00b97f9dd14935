/*
 * Turns a merchant query reply into one message for SurroundingActivity.Sandler, sent once after
 * the branches set its code and bundle. On message code "0" it carries the merchant list and the
 * count from the protocol. Otherwise it carries an error text, either from the server or a fixed
 * one when no protocol came back.
 */
package com.brivivan.command.result.surrounding;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.SurroundingActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.QuerymerchantModel;
import com.brivivan.model.Surrounding.Merchant;
import com.brivivan.model.Surrounding.QuerymerchantProtocol;
import com.brivivan.sandlife.util.Util;

import java.util.ArrayList;
import java.util.List;

public class QuerymerchantResult implements ICommand {

	@Override
	public void doCommand(Object object) {
		Util.print("**********QuerymerchantResult***********");
		QuerymerchantModel querymerchantModel = (QuerymerchantModel) object;
		QuerymerchantProtocol querymerchantProtocol = querymerchantModel
				.getQuerymerchantProtocol();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		if (querymerchantProtocol != null) {
			if (querymerchantProtocol.getMsgcode().equals("0")) {
				msg.what = HanderConstant.SURROUNDING_THE_DATA;
				ArrayList listWrapper = new ArrayList();
				List<Merchant> list = new ArrayList<Merchant>();
				list = querymerchantProtocol.getMerchant();
				// The merchant list is element 0 of the outer list stored under "list".
				listWrapper.add(list);
				bundle.putParcelableArrayList("list", listWrapper);
				// The count is the protocol's own value, not the size of the list, and it is added
				// only on success.
				bundle.putInt("count", querymerchantProtocol.getCount());
				msg.setData(bundle);

			} else {
				msg.what = HanderConstant.SELECT_ERROR;
				bundle.putString("SELECT_ERROR", querymerchantProtocol.getMsg());
				msg.setData(bundle);
			}
		} else {
			msg.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回为空");
			msg.setData(bundle);
		}
		SurroundingActivity.Sandler.sendMessage(msg);
	}

	@Override
	public String getCommandID() {
		return "Querymerchant";
	}

	@Override
	public Class<QuerymerchantModel> getCommandClass() {
		return QuerymerchantModel.class;
	}

}
