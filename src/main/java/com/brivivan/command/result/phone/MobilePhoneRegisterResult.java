/*
 * Handles the reply to registering the phone top-up business and reports it to
 * MobilePhoneDetailsActivity.mHandler, the same handler the order result uses. Response code
 * "0000" sends MOBILE_REG_RECHARGE with an empty bundle, so only the message code tells the
 * receiver of success. Otherwise SELECT_ERROR carries the server's message, or a fixed text when
 * no protocol came back.
 */
package com.brivivan.command.result.phone;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MobilePhoneDetailsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobilePhone.MobilePhoneRegisterProtocol;
import com.brivivan.model.MobilePhoneRegisterModel;
import com.brivivan.sandlife.util.Util;

/**
 * 手机充值业务注册的成功的 返回结果处理
 *
 */
public class MobilePhoneRegisterResult implements ICommand {
    @Override
    public void doCommand(Object object) {

        Util.print("=======手机充值业务注册成功返回=======");

        // The argument must be a MobilePhoneRegisterModel, or the cast throws ClassCastException.
        MobilePhoneRegisterModel mobilePhoneRegisterModel = (MobilePhoneRegisterModel) object;
        MobilePhoneRegisterProtocol mobilePhoneRegisterProtocol = mobilePhoneRegisterModel.getMobilePhoneRegisterProtocol();

        Message msg = new Message();
        Bundle bundle = new Bundle();

        if (mobilePhoneRegisterProtocol != null) {
            // Success is exactly "0000", and the code is read with equals, so it must be non-null.
            if (mobilePhoneRegisterProtocol.getResponseCode().equals("0000")) {//成功
                msg.what = HanderConstant.MOBILE_REG_RECHARGE;
                msg.setData(bundle);
                MobilePhoneDetailsActivity.mHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", mobilePhoneRegisterProtocol.getRspMsg());
                msg.setData(bundle);
                MobilePhoneDetailsActivity.mHandler.sendMessage(msg);
            }

        } else {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            MobilePhoneDetailsActivity.mHandler.sendMessage(msg);
        }


    }

    @Override
    public String getCommandID() {
        return "MobilePhoneDetailsActivity";
    }

    @Override
    public Class<MobilePhoneRegisterModel> getCommandClass() {
        return MobilePhoneRegisterModel.class;
    }


}
