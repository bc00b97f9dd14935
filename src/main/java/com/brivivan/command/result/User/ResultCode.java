/*
 * Converts the registration verification-code reply into a Message for UserRegistActivity's static
 * mHandler. doCommand casts its argument to RegiestModel and compares the response code with
 * "31X000". A match sends REVEIVE_CODE and any other code sends REVEIVE_CODE_ERROR, both carrying
 * getRetMag under "code". A null protocol sends SELECT_ERROR with fixed text under "SELECT_ERROR".
 */
package com.brivivan.command.result.User;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.UserRegistActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.RegiestModel;
import com.brivivan.model.User.RegistProtocol;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 注册获取验证码结果处理，结果发送给 UserRegistActivity
 */
public class ResultCode implements ICommand{
	public ResultCode() {
		super();
	
	}
	public void doCommand(Object arg0) {
		Util.print("========验证码返回===========");
		RegiestModel result =  (RegiestModel) arg0;
		RegistProtocol registProtocol = result.getRegistProtocol();
		Message message = new Message();
		Bundle bundle = new Bundle();
		if (registProtocol != null) {
			if (registProtocol.getResponseCode().equals("31X000")) {
				message.what = HanderConstant.REVEIVE_CODE;
				bundle.putString("code", registProtocol.getRetMag());
				message.setData(bundle);
				UserRegistActivity.mHandler.sendMessage(message);
			} else {
				
				// Only what differs from the success branch, since the bundle key and the source
				// of the text are the same. The receiver must therefore branch on what.
				message.what = HanderConstant.REVEIVE_CODE_ERROR;
				bundle.putString("code", registProtocol.getRetMag());
				message.setData(bundle);
				UserRegistActivity.mHandler.sendMessage(message);
			}
		} else {
			message.what = HanderConstant.SELECT_ERROR;
			bundle.putString("SELECT_ERROR", "服务器返回错误");
			message.setData(bundle);
			UserRegistActivity.mHandler.sendMessage(message);
		}
		
	}
	public String getCommandID() {
		return Protocol.messageYards;
	}

	public Class<RegiestModel> getCommandClass() {
		return RegiestModel.class;
	}

}
