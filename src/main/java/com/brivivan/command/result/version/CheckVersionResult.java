/*
 * Turns a version-check reply into an Android Message for one screen. doCommand reads the response
 * code and the check result from the VersionModel's protocol. It picks one of three message codes,
 * puts a matching text under a single bundle key, and sends the message to the static handler of
 * the screen named in BaseActivity.updateName. getCommandClass names VersionModel, the type
 * doCommand casts its argument to, and getCommandID pairs this command with Protocol.APiupdateVer.
 */
package com.brivivan.command.result.version;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.MoreActivity;
import com.brivivan.bus.activity.StartApp_Activity;
import com.brivivan.bus.activity.VersionUpdateActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.version.VersionModel;
import com.brivivan.model.version.VersionProtocol;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;

/**
 *检查是否有版本更新数据的返回
 */
public class CheckVersionResult implements ICommand{
	@Override
	public void doCommand(Object obj) {
		// Any argument that is not a VersionModel throws ClassCastException here.
		VersionModel _VersionModel = (VersionModel)obj;
		VersionProtocol protocol = _VersionModel.getVersionProtocol();
		String respCode = protocol.getRespCode();
		String result = protocol.getChkResult();
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		Util.print("返回状态"+respCode);
		// A null or unknown response code falls through to the error branch; only the new-version
		// branch forwards the server's check result, the others put fixed text.
		if("ver0002".equals(respCode)){//有新版本
			msg.what = HanderConstant.VERSION_NEW_VERSION;
			bundle.putString("jsonOfVesionResult", result);
			msg.setData(bundle);
		}else if("ver0003".equals(respCode)){//已是最新版本
			msg.what = HanderConstant.VERSION_SAME_AS_OLD;
			bundle.putString("jsonOfVesionResult", "已是最新版本！");
			msg.setData(bundle);
		}else{//状态码错误
			msg.what = HanderConstant.VERSION_ERROR;
			bundle.putString("jsonOfVesionResult", "返回状态码错误。");
			msg.setData(bundle);
		}
		// updateName picks the screen whose handler gets the reply. If it names none of the three
		// screens, no message is sent.
		if(BaseActivity.updateName.equals("StartApp_Activity")){
			StartApp_Activity.gHandler.sendMessage(msg);
		}else if(BaseActivity.updateName.equals("MoreActivity")){
			MoreActivity.vhandler.sendMessage(msg);
		}else if(BaseActivity.updateName.equals("VersionUpdateActivity")){
			VersionUpdateActivity.vhandler.sendMessage(msg);
		}


	}

	@Override
	public String getCommandID() {
		return Protocol.APiupdateVer;
	}

	@Override
	public Class<VersionModel> getCommandClass() {
		return VersionModel.class;
	}

}
