/*
 * Converts a user registration reply into a Message for UserRegistActivity's static mHandler. When
 * a protocol is present, what is always REGISTER_SUCCESS and the outcome is encoded in a JSON-like
 * string under "json". That string has id 0 when the response code is "200000" and id 1 otherwise.
 * A null protocol is only logged and no message is sent.
 */
package com.brivivan.command.result.User;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.UserRegistActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.User.UserRegisterResultProtocol;
import com.brivivan.model.UserResultModel;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 * 普通注册结果处理，结果发送给 UserRegistActivity
 */
public class UserRegisterResult implements ICommand {
	public UserRegisterResult() {
		super();
	}

	public void doCommand(Object arg0) {

		Util.print("**********RegisterCommand***********");
		UserResultModel registerResult = (UserResultModel) arg0;
		UserRegisterResultProtocol info = registerResult.getUserRegisterResultProtocol();
		Message msg = new Message();
		Bundle b = new Bundle();
		if (info != null) {
			msg.what = HanderConstant.REGISTER_SUCCESS;// 用户注册ID
			if (info.getResponseCode().equals("200000")) {// 200000为注册成功的Rspcode
				// A null server message becomes an empty one: retMag "ok" gives {id:0,msg:'ok'},
				// and null gives {id:0,msg:''}.
				b.putString("json", "{id:0,msg:'" + (info.getRetMag() != null ? info.getRetMag() : "") + "'}");// 0注册成功，1失败错误信息
				msg.setData(b);
				UserRegistActivity.mHandler.sendMessage(msg);
			} else {
				Util.print("服务器返回错误RespCode=" + info.getResponseCode());
				// Without a server message, a fixed failure text fills msg, so the string always
				// has both fields.
				if (info.getRetMag() != null)
					b.putString("json", "{id:1,msg:'" + info.getRetMag() + "'}");
				else
					b.putString("json", "{id:1,msg:'注册失败，服务器错误,稍后重试'}");
				msg.setData(b);
				UserRegistActivity.mHandler.sendMessage(msg);
			}
		} else {
			Util.print("服务器返回未知错误");
		}
	}

	public String getCommandID() {
		return Protocol.registered;
	}

	public Class<UserResultModel> getCommandClass() {
		return UserResultModel.class;
	}

}
