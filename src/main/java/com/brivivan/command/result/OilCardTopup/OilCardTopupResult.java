/*
 * Turns the server reply to an oil card top-up registration into a message for
 * OilCardTopupActivity's static oHandler. doCommand casts its argument to OilCardTopupModel, reads
 * the protocol object and picks one of three outcomes: the success code, the server's error text,
 * or a missing protocol. getCommandID and getCommandClass report the key string and model type
 * this command answers to.
 */
package com.brivivan.command.result.OilCardTopup;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.OilCardTopupActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.OilCardTopup.OilCardTopupProtocol;
import com.brivivan.model.OilCardTopupModel;
import com.brivivan.sandlife.util.Util;

public class OilCardTopupResult implements ICommand{
    public OilCardTopupResult() {
    }
    @Override
    public void doCommand(Object o) {
        Util.print("------------油卡充值业务注册返回-----------");
        OilCardTopupModel oilCardTopupModel = (OilCardTopupModel)o;
        OilCardTopupProtocol oilCardTopupProtocol = oilCardTopupModel.getOilCardTopupProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // Null is checked first, so equals runs only on a present protocol. Success needs the
        // exact code "0000"; any other code falls to the next branch, and the success message
        // carries an empty bundle.
        if (oilCardTopupProtocol != null && oilCardTopupProtocol.getResponseCode().equals("0000")) {
            msg.what = 17490;
            msg.setData(bundle);
            OilCardTopupActivity.oHandler.sendMessage(msg);
        } else if (oilCardTopupProtocol != null) {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", oilCardTopupProtocol.getRspMsg());
            msg.setData(bundle);
            OilCardTopupActivity.oHandler.sendMessage(msg);
        } else {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            OilCardTopupActivity.oHandler.sendMessage(msg);
        }
    }
    @Override
    public String getCommandID() {
        return "OilCardTopupActivity";
    }
    @Override
    public Class<OilCardTopupModel> getCommandClass() {
        return OilCardTopupModel.class;
    }
}
