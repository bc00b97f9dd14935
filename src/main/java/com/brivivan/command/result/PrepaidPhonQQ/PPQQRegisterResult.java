/*
 * Reports the result of the registration request behind PPQQRegisterModel to PrepaidPhonQQActivity
 * through its static pHandler. doCommand casts the argument and chooses one of three messages. On
 * code "0000" it sends QQSELECT_REG_REGISTER with a fixed marker string, on any other code
 * SELECT_ERROR with the server's rspMsg, and on a null protocol SELECT_ERROR with a fixed text. It
 * answers to the literal ID "PrepaidPhonQQActivity2", distinct from the "PrepaidPhonQQActivity" ID
 * of PrepaidPhonQQResult, yet both send to the same handler.
 */
package com.brivivan.command.result.PrepaidPhonQQ;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PrepaidPhonQQActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PPQQRegisterModel;
import com.brivivan.model.PrepaidPhonQQ.PPQQRegisterProtocol;
import com.brivivan.sandlife.util.Util;

public class PPQQRegisterResult implements ICommand{
    public PPQQRegisterResult() {
    }
    @Override
    public void doCommand(Object o) {
        Util.print("===========QQ币业务注册返回成功===============");
        PPQQRegisterModel ppqqRegisterModel = (PPQQRegisterModel) o;
        PPQQRegisterProtocol ppqqRegisterProtocol = ppqqRegisterModel.getpPQQRegisterProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (ppqqRegisterProtocol != null) {
            if (ppqqRegisterProtocol.getResponseCode().equals("0000")) {
                msg.what = HanderConstant.QQSELECT_REG_REGISTER;
                // The success payload is a constant string, not reply data, so the handler learns
                // only that registration succeeded.
                bundle.putSerializable("json", "成功");
                msg.setData(bundle);
                PrepaidPhonQQActivity.pHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", ppqqRegisterProtocol.getrspMsg());
                msg.setData(bundle);
                PrepaidPhonQQActivity.pHandler.sendMessage(msg);
            }
        } else {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            PrepaidPhonQQActivity.pHandler.sendMessage(msg);
        }
    }
    @Override
    public String getCommandID() {
        return "PrepaidPhonQQActivity2";
    }
    @Override
    public Class<PPQQRegisterModel> getCommandClass() {
        return PPQQRegisterModel.class;
    }
}
