/*
 * Turns a parsed barcode-order reply into an Android Message for the bill details screen.
 * doCommand reads the protocol object from the model and picks the message code from the reply's
 * response code. It fills a Bundle and posts the Message to a static handler on
 * BillDetailsActivity, so the screen reacts on that handler's thread. getCommandID and
 * getCommandClass give the key and the model type for this reply.
 */
package com.brivivan.command.result.Barcode;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BillDetailsActivity;
import com.brivivan.command.ICommand;
import com.brivivan.model.Barcode.BarcodeOrdersProtocol;
import com.brivivan.model.BarcodeOrdersModel;
import com.brivivan.servers.Protocol;

public class BarcodeOrdersResult implements ICommand{

	@Override
	public void doCommand(Object obj) {
		// The cast assumes the argument is an instance of the class that getCommandClass returns;
		// any other object throws ClassCastException here.
		BarcodeOrdersModel barcodeOrdersModel =(BarcodeOrdersModel) obj;
		BarcodeOrdersProtocol barcodeOrdersProtocol = barcodeOrdersModel.getBarcodeOrdersProtocol();
		 Message msg = new Message();
	     Bundle bundle=new Bundle();
	     if(barcodeOrdersProtocol !=null){
	    	 // Only the exact code "0000" counts as success. Any other code takes the error branch
	    	 // and passes on the reply's own result text.
	    	 if(barcodeOrdersProtocol.getRespCode().equals("0000")){
	    		 msg.what=HanderConstant.BUSY_BOOKING;
					// Order time and order id are stored as Serializable values, so the receiver
					// must read them back with getSerializable under these keys.
					bundle.putSerializable("orderTime",barcodeOrdersProtocol.getOrderTime());
					bundle.putSerializable("orderId",barcodeOrdersProtocol.getOrderId());
					msg.setData(bundle);
					BillDetailsActivity.bHandler.sendMessage(msg);
	    	 }else{
	    		 msg.what=HanderConstant.SELECT_ERROR;
					bundle.putString("SELECT_ERROR",barcodeOrdersProtocol.getRespResult());
					msg.setData(bundle);
					BillDetailsActivity.handler.sendMessage(msg);
	    	 }
	     }else {
				// A null protocol means no reply was parsed. A fixed error text goes under the
				// same SELECT_ERROR key that the other error branch uses.
				msg.what = HanderConstant.SELECT_ERROR;
				bundle.putString("SELECT_ERROR", "服务器返回错误");
				msg.setData(bundle);
				BillDetailsActivity.bHandler.sendMessage(msg);
			}
	}

	@Override
	public String getCommandID() {
		return _ORDERS;
	}

	@Override
	public Class<BarcodeOrdersModel> getCommandClass() {
		return BarcodeOrdersModel.class;
	}
	/**
	 * The command ID comes from Protocol.barCodeOrderToCreate rather than from a literal.
	 */
	static final String _ORDERS=Protocol.barCodeOrderToCreate;
}
