/*
 * Handles the reply to placing a phone top-up order and reports it to
 * MobilePhoneDetailsActivity.mHandler with a single message. A response code of "0000" sends
 * MOBILE_REG_ORDER with the order id and the order time. Any other code, or a missing protocol,
 * sends SELECT_ERROR with an error text. The command ID comes from Protocol.mobileOrderToCreate.
 */
package com.brivivan.command.result.phone;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MobilePhoneDetailsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.MobilePhone.MobilePhoneOrdersProtocol;
import com.brivivan.model.MobilePhoneOrdersModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 手机充值下单的 返回结果处理
 *
 */
public class MobilePhoneOrdersResult implements ICommand {

    @Override
    public void doCommand(Object object) {

        Util.print("-------手机充值下单返回-----------");

        // The cast uses the model type from getCommandClass, so any other object type throws
        // ClassCastException.
        MobilePhoneOrdersModel mobilePhoneOrdersModel = (MobilePhoneOrdersModel) object;
        MobilePhoneOrdersProtocol mobilePhoneOrdersProtocol = mobilePhoneOrdersModel.getMobilePhoneOrdersProtocol();

        Message msg = new Message();
        Bundle bundle = new Bundle();

        if (mobilePhoneOrdersProtocol != null) {

            // The response code is compared as text against "0000", so it must be non-null for
            // equals to run.
            if (mobilePhoneOrdersProtocol.getRespCode().equals("0000")) { //成功

                msg.what = HanderConstant.MOBILE_REG_ORDER;
                bundle.putString("orderId", mobilePhoneOrdersProtocol.getOrderId());
                bundle.putString("orderTime", mobilePhoneOrdersProtocol.getOrderTime());
                msg.setData(bundle);
                MobilePhoneDetailsActivity.mHandler.sendMessage(msg);

            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                // On failure, the server's result text becomes the error carried under
                // "SELECT_ERROR".
                bundle.putString("SELECT_ERROR", mobilePhoneOrdersProtocol.getRespResult());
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
        return Protocol.mobileOrderToCreate;
    }

    @Override
    public Class<MobilePhoneOrdersModel> getCommandClass() {
        return MobilePhoneOrdersModel.class;
    }

}
