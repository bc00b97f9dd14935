/*
 * Delivers a barcode query reply to BarcodeActivity. doCommand takes the protocol object from the
 * model and posts exactly one Message to BarcodeActivity.handler in each branch. Every branch
 * writes its payload under the key "json", so the receiver tells success from failure only by the
 * what code, BUSY_BOOKING or SELECT_ERROR.
 */
package com.brivivan.command.result.BarcodeSelect;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BarcodeActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.BarcodeModel;
import com.brivivan.model.MobileBarcodeSelect.BarcodeProtocol;

public class BarcodeResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		System.out.println("-------条码业务查询返回数据-------");
		BarcodeModel barcodeModel=(BarcodeModel) obj;
		BarcodeProtocol barcodeProtocol=barcodeModel.getBarcodeProtocol();
	     Message msg = new Message();
	     Bundle bundle=new Bundle();
	     if(barcodeProtocol !=null){
	    	 if(barcodeProtocol.getResponseCode().equals("0000")){
	    		 msg.what=HanderConstant.BUSY_BOOKING;
					// The query result is turned into a string with toString() before it goes into
					// the Bundle, so the receiver gets text, not the object.
					bundle.putString("json", barcodeProtocol.getQueryResult().toString());
					msg.setData(bundle);
					BarcodeActivity.handler.sendMessage(msg);
	    	 }else{
	    		 msg.what=HanderConstant.SELECT_ERROR;
					// On failure the server's message text reuses the "json" key, so the receiver
					// has to check what before it treats the value as a query result.
					bundle.putString("json",barcodeProtocol.getRspMsg());
					msg.setData(bundle);
					BarcodeActivity.handler.sendMessage(msg);
	    	 }
	     }else {
				msg.what = HanderConstant.SELECT_ERROR;
				// A null protocol sends a fixed text under the same key.
				bundle.putString("json", "服务器数据为null");
				msg.setData(bundle);
				BarcodeActivity.handler.sendMessage(msg);
			}
	}

	@Override
	public String getCommandID() {
		return _BARCODE;
	}

	@Override
	public Class<BarcodeModel> getCommandClass() {
		return BarcodeModel.class;
	}
	static final String _BARCODE="BarcodeActivity";
}
