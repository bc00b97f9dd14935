/*
 * Sends the result of the query behind PrepaidPhonQQModel to PrepaidPhonQQActivity through its
 * static pHandler. doCommand casts the argument and sends what 440 with a fixed marker on
 * responseCode "0000", SELECT_ERROR with rspMsg on other codes, and SELECT_ERROR with a fixed text
 * when the protocol is null.
 */
package com.brivivan.command.result.PrepaidPhonQQ;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PrepaidPhonQQActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PrepaidPhonQQ.PrepaidPhonQQProtocol;
import com.brivivan.model.PrepaidPhonQQModel;
import com.brivivan.sandlife.util.Util;

public class PrepaidPhonQQResult implements ICommand {
    public PrepaidPhonQQResult() {
    }
    @Override
    public void doCommand(Object o) {
        Util.print("=======QQ币业务查询结果返回========");
        PrepaidPhonQQModel phonQQModel = (PrepaidPhonQQModel) o;
        PrepaidPhonQQProtocol phonQQProtocol = phonQQModel.getPrepaidPhonQQProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (phonQQProtocol != null) {
            if (phonQQProtocol.getResponseCode().equals("0000")) {
                // The success code is a bare literal rather than a HanderConstant, so the
                // receiving handler has to test for this same number.
                msg.what = 440;
                bundle.putSerializable("json", "成功");
                msg.setData(bundle);
                PrepaidPhonQQActivity.pHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", phonQQProtocol.getRspMsg());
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

    /**
     * Returns the literal "PrepaidPhonQQActivity"; the registration reply uses the same text with
     * a trailing 2.
     */
    @Override
    public String getCommandID() {
        return "PrepaidPhonQQActivity";
    }

    @Override
    public Class<PrepaidPhonQQModel> getCommandClass() {
        return PrepaidPhonQQModel.class;
    }
}
