/*
 * Passes the result of a point card order creation to PrepaidPhonPointCardActivity through its
 * static pHandler. doCommand casts the argument to PointCardOrdersModel and checks respCode.
 * "0000" sends PointCard_REG_ORDER with the order ID and time, any other code sends SELECT_ERROR
 * with respResult, and a null protocol sends SELECT_ERROR with a fixed text. getCommandID returns
 * Protocol.pointCardOrderToCreate.
 */
package com.brivivan.command.result.PrepaidPhonQQ;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PrepaidPhonPointCardActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PointCardOrdersModel;
import com.brivivan.model.PrepaidPhonQQ.PointCardOrdersProtocol;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

public class PointCardOrdersResult implements ICommand {
    public PointCardOrdersResult() {
    }
    @Override
    public void doCommand(Object o) {
        Util.print("========游戏点卡返回===========");
        PointCardOrdersModel pointCardOrdersModel = (PointCardOrdersModel) o;
        PointCardOrdersProtocol pointCardOrdersProtocol = pointCardOrdersModel.getPointCardOrdersProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if (pointCardOrdersProtocol != null) {
            // This reply is read through respCode and respResult, while the registration and query
            // replies use responseCode and rspMsg; each protocol class has its own accessor names.
            if(pointCardOrdersProtocol.getRespCode().equals("0000"))
            {
                msg.what = HanderConstant.PointCard_REG_ORDER;
                // Both values go into the bundle as strings under orderId and orderTime, and
                // Bundle.putString accepts a null value.
                bundle.putString("orderId",pointCardOrdersProtocol.getOrderId());
                bundle.putString("orderTime",pointCardOrdersProtocol.getOrderTime());
                msg.setData(bundle);
                PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
            } else {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", pointCardOrdersProtocol.getRespResult());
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
        return Protocol.pointCardOrderToCreate;
    }
    @Override
    public Class<PointCardOrdersModel> getCommandClass() {
        return PointCardOrdersModel.class;
    }
}
