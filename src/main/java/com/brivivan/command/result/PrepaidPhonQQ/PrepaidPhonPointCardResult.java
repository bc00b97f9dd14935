/*
 * Sends the result of the point card business query to PrepaidPhonPointCardActivity through its
 * static pHandler. doCommand casts the argument to PrepaidPhonPointCardModel. It emits
 * PointCard_BUSY_SELECT with a fixed marker on responseCode "0000", SELECT_ERROR with rspMsg on
 * other codes, and SELECT_ERROR with a fixed text when no protocol exists. Its ID,
 * "PrepaidPhonPointCardActivity", differs from the registration command's ID only by the trailing
 * 2.
 */
package com.brivivan.command.result.PrepaidPhonQQ;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PrepaidPhonPointCardActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PrepaidPhonQQ.PrepaidPhonPointCardModel;
import com.brivivan.model.PrepaidPhonQQ.PrepaidPhonPointCardProtocol;
import com.brivivan.sandlife.util.Util;

public class PrepaidPhonPointCardResult implements ICommand{
    public PrepaidPhonPointCardResult() {
    }
    @Override
    public void doCommand(Object o) {
        Util.print("==========点卡业务查询返回==============");
        PrepaidPhonPointCardModel phonPointCardModel = (PrepaidPhonPointCardModel) o;
        PrepaidPhonPointCardProtocol phonPointCardProtocol = phonPointCardModel.getPrepaidPhonPointCardProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (phonPointCardProtocol != null) {
            if (phonPointCardProtocol.getResponseCode().equals("0000")) {
                // On success the handler gets only the what code and a constant json entry, so no
                // field of the query reply is forwarded.
                msg.what = HanderConstant.PointCard_BUSY_SELECT;
                bundle.putSerializable("json", "成功");
                msg.setData(bundle);
                PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", phonPointCardProtocol.getRspMsg());
                msg.setData(bundle);
                PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
            }
        } else {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
        }
    }
    @Override
    public String getCommandID() {
        return "PrepaidPhonPointCardActivity";
    }
    @Override
    public Class<PrepaidPhonPointCardModel> getCommandClass() {
        return PrepaidPhonPointCardModel.class;
    }
}
