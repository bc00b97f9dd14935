/*
 * Turns a merchant query reply into one message for SurroundingMapActivity.Sandler. Message code
 * "0" sends SURROUNDING_THE_DATA with the merchant list. Any other code sends SELECT_ERROR with
 * the server's text, and a missing protocol sends a fixed error text. Unlike the list-screen
 * version, it puts no count in the bundle, and all branches share a single send at the end.
 */
package com.brivivan.command.result.surrounding;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.SurroundingMapActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.QuerymerchantModel;
import com.brivivan.model.Surrounding.Merchant;
import com.brivivan.model.Surrounding.QuerymerchantProtocol;
import com.brivivan.sandlife.util.Util;

import java.util.ArrayList;
import java.util.List;

public class QuerymerchantMapResult  implements ICommand {
    @Override
    public void doCommand(Object object) {
        Util.print("**********QuerymerchantResult***********");
        QuerymerchantModel querymerchantModel = (QuerymerchantModel) object;
        QuerymerchantProtocol querymerchantProtocol = querymerchantModel
                .getQuerymerchantProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (querymerchantProtocol != null) {
            // Success here is "0", not "0000", and the code must be non-null since equals is
            // called on it.
            if (querymerchantProtocol.getMsgcode().equals("0")) {
                msg.what = HanderConstant.SURROUNDING_THE_DATA;
                ArrayList listWrapper = new ArrayList();
                List<Merchant> list = new ArrayList<Merchant>();
                list = querymerchantProtocol.getMerchant();
                // The merchant list becomes the only element of an outer list, so a reader of
                // "list" finds it at index 0.
                listWrapper.add(list);
                bundle.putParcelableArrayList("list", listWrapper);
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
        SurroundingMapActivity.Sandler.sendMessage(msg);
    }

    @Override
    public String getCommandID() {
        return "QuerymerchantMap";
    }

    @Override
    public Class<QuerymerchantModel> getCommandClass() {
        return QuerymerchantModel.class;
    }
}
