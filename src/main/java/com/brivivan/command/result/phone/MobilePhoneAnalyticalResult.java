/*
 * Turns the server's reply to a phone top-up business query into one message for
 * MobilePhoneAnalyticalActivity.mHandler. On return code "0000" the query result goes out as text
 * under "json". Any other outcome goes out as an error text under "SELECT_ERROR".
 */
package com.brivivan.command.result.phone;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MobilePhoneAnalyticalActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobilePhone.MobilePhoneAnalyticalProtocol;
import com.brivivan.model.MobilePhoneAnalyticalModel;
import com.brivivan.sandlife.util.Util;

/**
 * 手机充值业务查询
 *
 */
public class MobilePhoneAnalyticalResult implements ICommand {
    @Override
    public void doCommand(Object object) {

        Util.print("------------手机业务查询返回-----------");

        // The argument must be the model type that getCommandClass names, or the cast fails with
        // ClassCastException.
        MobilePhoneAnalyticalModel mobilePhoneAnalyticalModel = (MobilePhoneAnalyticalModel) object;
        MobilePhoneAnalyticalProtocol mobilePhoneAnalyticalProtocol = mobilePhoneAnalyticalModel.getMobilePhoneAnalyticalProtocol();

        Message msg = new Message();
        Bundle bundle = new Bundle();

        if (mobilePhoneAnalyticalProtocol != null) {

            // Success is the exact text "0000", and equals is called on the code, so the code must
            // not be null.
            if (mobilePhoneAnalyticalProtocol.getRetCode().equals("0000")) {
                msg.what = HanderConstant.MOBILE_REG_ANALYTICAL;
                // The receiver gets the toString text of the result, not the result object itself.
                bundle.putString("json", mobilePhoneAnalyticalProtocol.getQueryResult().toString());
                msg.setData(bundle);

                MobilePhoneAnalyticalActivity.mHandler.sendMessage(msg);

            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", mobilePhoneAnalyticalProtocol.getRspMsg());
                msg.setData(bundle);
                MobilePhoneAnalyticalActivity.mHandler.sendMessage(msg);
            }
        } else {
            // With no protocol there is no server message to pass on, so a fixed error text is
            // sent instead.
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);

            MobilePhoneAnalyticalActivity.mHandler.sendMessage(msg);
        }

    }

    @Override
    public String getCommandID() {
        return "MobilePhoneAnalyticalActivity" ;
    }

    @Override
    public Class<MobilePhoneAnalyticalModel> getCommandClass() {
        return MobilePhoneAnalyticalModel.class;
    }


}
