/*
 * Forwards the result of placing an order through QQBiOrdersModel to PrepaidPhonQQActivity via its
 * static pHandler. doCommand casts the argument and checks respCode. "0000" sends
 * MOBILE_REG_ANALYTICAL with orderId and orderTime, any other code sends SELECT_ERROR with
 * respResult, and a null protocol sends SELECT_ERROR with a fixed text. No constructor is
 * declared, so the implicit public no-argument one stands in for the empty constructors of the
 * sibling commands.
 */
package com.brivivan.command.result.PrepaidPhonQQ;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.PrepaidPhonQQActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.PrepaidPhonQQ.QQBiOrdersProtocol;
import com.brivivan.model.QQBiOrdersModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

public class QQBiOrdersResult implements ICommand {
    @Override
    public void doCommand(Object o) {
        Util.print("===========QQ币下单成功返回=============");
        QQBiOrdersModel pBiOrdersModel = (QQBiOrdersModel) o;
        QQBiOrdersProtocol qqBiOrdersProtocol = pBiOrdersModel.getqQBiOrdersProtocol();
        Message msg = new Message();
        Bundle bundle = new Bundle();
        if(qqBiOrdersProtocol !=null)
        {
            if(qqBiOrdersProtocol.getRespCode().equals("0000"))
            {
                // The same pHandler also receives QQSELECT_REG_REGISTER and 440 from the
                // registration and query commands, so the handler tells this order reply apart by
                // its what value.
                msg.what = HanderConstant.MOBILE_REG_ANALYTICAL;
                bundle.putString("orderId",qqBiOrdersProtocol.getOrderId());
                bundle.putString("orderTime",qqBiOrdersProtocol.getOrderTime());
                msg.setData(bundle);
                PrepaidPhonQQActivity.pHandler.sendMessage(msg);
            }
            else
            {
                msg.what = HanderConstant.SELECT_ERROR;
                bundle.putString("SELECT_ERROR", qqBiOrdersProtocol.getRespResult());
                msg.setData(bundle);
                PrepaidPhonQQActivity.pHandler.sendMessage(msg);
            }
        }
        else
        {
            msg.what = HanderConstant.SELECT_ERROR;
            bundle.putString("SELECT_ERROR", "服务器返回错误");
            msg.setData(bundle);
            PrepaidPhonQQActivity.pHandler.sendMessage(msg);
        }
    }

    @Override
    public String getCommandID() {
        return Protocol.qQbiOrderToCreate;
    }

    @Override
    public Class<QQBiOrdersModel> getCommandClass() {
        return QQBiOrdersModel.class;
    }
}
