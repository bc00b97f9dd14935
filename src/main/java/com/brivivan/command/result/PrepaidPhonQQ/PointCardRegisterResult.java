/*
 * Reports the result of the point card business registration to PrepaidPhonPointCardActivity
 * through its static pHandler. doCommand casts the argument to PointCardRegisterModel. On
 * responseCode "0000" it sends PointCard_REG_REGISTER with a fixed marker; any other code sends
 * SELECT_ERROR with rspMsg, and a null protocol sends SELECT_ERROR with a fixed text. It shares
 * that handler with the order and query commands, which differ by their what codes, and it answers
 * to the literal ID "PrepaidPhonPointCardActivity2".
 */
package com.brivivan.command.result.PrepaidPhonQQ;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PrepaidPhonPointCardActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PointCardRegisterModel;
import com.brivivan.model.PrepaidPhonQQ.PointCardRegisterProtocol;
import com.brivivan.sandlife.util.Util;

public class PointCardRegisterResult implements ICommand{
    public PointCardRegisterResult() {
    }
    @Override
    public void doCommand(Object o) {
        Util.print("=======游戏点卡业务注册返回========");
        PointCardRegisterModel pointCardRegisterModel = (PointCardRegisterModel) o;
        PointCardRegisterProtocol pCardRegisterProtocol = pointCardRegisterModel.getPointCardRegisterProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (pCardRegisterProtocol != null) {
            // The code must equal "0000" exactly; an empty string or any other value is treated as
            // a rejection.
            if(pCardRegisterProtocol.getResponseCode().equals("0000"))
            {
                msg.what = HanderConstant.PointCard_REG_REGISTER;
                bundle.putSerializable("json", "成功");
                msg.setData(bundle);
                PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", pCardRegisterProtocol.getrspMsg());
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
        return "PrepaidPhonPointCardActivity2";
    }
    @Override
    public Class<PointCardRegisterModel> getCommandClass() {
        return PointCardRegisterModel.class;
    }
}
