/*
 * Signs caller-supplied request parameters, posts them on a background thread and routes the
 * parsed JSON reply to an activity handler or to a registered command. The public sendProtocol
 * adds method, date, app id, format and version fields, sorts everything, builds a double MD5
 * signature and hands the query string to the private overload. That overload picks a server URL
 * from apiName, sends the request, then walks a long chain of apiName and type checks. Each reply
 * ends up either as an Android Message on a static handler (BaseActivity, paySPS or one of the
 * activity classes) or wrapped under a protocol key, converted by JsonUtil and passed to a
 * command's doCommand. Commands come from ManageCommand.commads, keyed by type for some APIs and
 * by apiName for the rest.
 */
package com.brivivan.servers;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BillDetailsActivity;
import com.brivivan.bus.activity.DetailShopListActivity;
import com.brivivan.bus.activity.DuePaymentActicity;
import com.brivivan.bus.activity.MobilePhoneDetailsActivity;
import com.brivivan.bus.activity.OilCardTopupActivity;
import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.bus.activity.PrepaidPhonPointCardActivity;
import com.brivivan.bus.activity.PrepaidPhonQQActivity;
import com.brivivan.bus.activity.ShopAddContactsActivity;
import com.brivivan.bus.activity.ShopListActivity;
import com.brivivan.bus.activity.VouchersDetailActivity;
import com.brivivan.bus.activity.VouchersListActivity;
import com.brivivan.command.ICommand;
import com.brivivan.command.ManageCommand;
import com.brivivan.sandlife.JsonParse.GsonParse;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.Good;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.NetTool;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器链接交互
 */
public class SandService3 {
	/**
	 * Shared static executor; the private sendProtocol installs a new cached pool in this field on
	 * each call and submits its task there, so the fixed pool created here is replaced after the
	 * first request.
	 */
	private static ExecutorService mExecutorService = Executors.newFixedThreadPool(5);//使用多线程
	static HashMap<String, Long> timeMap = new HashMap<String, Long>();
	static StringBuffer sb;

	/**
	 * Entry point for callers. apiName selects the remote method and later the reply handling,
	 * protocolUrl holds the caller's own parameters and type is passed through unchanged to pick
	 * the command and the receiving screen. Any exception while signing is caught and printed, so
	 * in that case no request is sent and no handler hears about it.
	 */
	public static void sendProtocol(final String apiName,
			final String[] protocolUrl, final String type) {
		StringBuffer params1 = new StringBuffer();
		StringBuffer params = new StringBuffer();
		// Fixed parameters merged into every request; each starts with "&" and contains "=", like
		// the caller's entries must, because the loop below and the later substring(1) depend on
		// that shape. The version field is sent with an empty value.
		String[] stringList = { "&method=" + apiName, "&date=" + TimeUtil.getTimeTOLong(), "&app_id=" + Protocol.good_app_id, "&format=json", "&v=" };
		try {
			// Arrays.sort orders whole strings, and since every entry starts with "&" this amounts
			// to ordering by key name, e.g. "&app_id=…", "&date=…", "&format=json", "&method=…",
			// "&v=". The signature depends on this order, so it must be sorted before the loop.
			String[] urlList = NetTool.stringList(protocolUrl, stringList);
			Arrays.sort(urlList);
			// Builds two strings in one pass: params keeps the entries as sent, while params1
			// drops every "&" and "=" so "&format=json" becomes "formatjson" and "&v=" becomes "v"
			// in the text that is signed.
			for (String url : urlList) {
				params1.append(url.replaceAll("&", "").replaceAll("=", ""));
				params.append(url);
			}
			Util.print("Result=========" + urlList);
			// Before hashing, the markers "!@" and "!*" are turned back into "=" and "&" in the
			// signed text only; the sent params keep the markers, which lets a value carry those
			// characters without the stripping above removing them.
			System.out.println("加密数据："+ params1.toString().replaceAll("!@", "=").replace("!*", "&"));
			// The signature is MD5 of (MD5 of the canonical text in UTF-8 joined with
			// Protocol.goods_md5String), again in UTF-8, and is appended last as "&sign=…" so it
			// is not part of its own input.
			String MD5String = MD5.getMD5(MD5.getMD5(params1.toString().replaceAll("!@", "=").replace("!*", "&"), "UTF-8") + Protocol.goods_md5String, "UTF-8");
			params.append("&sign=").append(MD5String);
			// substring(1) drops the leading "&" of the first sorted entry, giving a plain
			// "key=value&…" query string for the private overload.
			sendProtocol(apiName, params.toString().substring(1), type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs the network call and reply dispatch off the calling thread. The flow is: choose URL and
	 * POST, stop with an error message on a blank reply, parse JSON, look up the command, then try
	 * each apiName branch in order until one returns. Any exception inside the main block,
	 * including a reply that is not JSON or lacks a key read with get, ends in the catch that
	 * sends 10086 to BaseActivity.handler.
	 */
	private static void sendProtocol(final String apiName, final String params,final String type) {
		mExecutorService = Executors.newCachedThreadPool();
		mExecutorService.execute(new Runnable() {
			public void run() {
				// These locals live outside the inner try because the final block after it reads
				// them; only the successful "shop" search path assigns count, lst and bundle
				// before reaching that block, and every other path returns first.
				String result = null;
				Bundle bundle;
				String count;
				List<Good> lst;
				try {
					NetTool netTool = new NetTool();
					try {
						// Server choice by apiName: mobileAnalytical posts the bare params to
						// app_server_url, Protocol.apiName posts to photo_url, and everything else
						// is sent to app_server_url with "apiName=mobileshop&" put in front.
						if(apiName.equals(Protocol.mobileAnalytical)){//如果是虚拟业务，要单独链接服务器
							Util.print("虚拟产品业务查询----"+Protocol.app_server_url+"?"+params);
							result = netTool.sendPOST(params, Protocol.app_server_url);
						}else if(apiName.equals(Protocol.apiName)){//特殊处理 图片上传
							Util.print("图片上传-----" + Protocol.photo_url + "?" + params);
							result = netTool.sendPOST(params, Protocol.photo_url);
						} else {//除了图片上传和虚拟产品上传 都是商场链接服务器
							// The "--" to "==" replacement affects only this log line; the request
							// body below is sent unchanged.
							Util.print("连接商城-----" + Protocol.app_server_url+"?apiName=mobileshop&"+params.replaceAll("--", "=="));
							result = netTool.sendPOST("apiName=mobileshop&" + params, Protocol.app_server_url);
						}
						Util.print("Result=========" + result);
					} catch (Exception e) {
						Message msg = new Message();
						Bundle bund = new Bundle();
						msg.what = 30258;
						bund.putString("json", "服务器返回失败");
						msg.setData(bund);
						e.printStackTrace();
					}

					// An empty or blank reply sends 10086 to BaseActivity.handler and ends the
					// task before any JSON parsing.
					if (StringUtil.isBlank(result)) {//后台连接失败时
						Message message = new Message();
						message.what = 10086;
						BaseActivity.handler.sendMessage(message);
						return;
					}
					// 解析json,获取返回对象
					JSONObject jsons = new JSONObject(result);
					Util.print("jsons=========" + jsons);
					// For the listed APIs several screens share one apiName, so the command is
					// found by the caller's type; for every other API it is found by apiName.
					// Later branches call command.getCommandClass(), so the matching key must be
					// registered in ManageCommand.commads.
					ICommand command = null;
					if(apiName.equals(Protocol.contact_delivery)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.contact_getcheck)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.contact_getContact)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.goods_APIName_Goods)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.goods_bus)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.store_order_pay)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.store_open_doDelFavorite)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.coach_orders_order_pay)){
						command = ManageCommand.commads.get(type);
					}else if(apiName.equals(Protocol.contact_del_getcheck)){
						command = ManageCommand.commads.get(type);
					}else{
					command = ManageCommand.commads.get(apiName);
					}

				// get_des replies go to paySPS.handler: "succ" in rsp sends GET_3DES with the data
				// field as a string, anything else sends SELECT_ERROR with the res field. Both
				// paths return, so this runs ahead of the login check below.
				if (apiName.equals(Protocol.get_des)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = HanderConstant.GET_3DES;
						bund.putString("GET_3DES", jsons.get("data").toString());
						msg.setData(bund);
						paySPS.handler.sendMessage(msg);
						return;
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
						paySPS.handler.sendMessage(msg);
						return;
					}
				}
				// Checked for every reply that gets past get_des. A matching res value sends 50430
				// to BaseActivity.handler but does not return, so the reply still goes through the
				// branches below. A reply with no res key makes get throw and lands in the outer
				// catch.
				if (jsons.get("res").equals("用户未登录!")) {
					Message msg = new Message();
					msg.what = 50430;
					BaseActivity.handler.sendMessage(msg);
				}
				// get_rsa replies follow the same pattern as get_des, using GET_RSA as both
				// message code and bundle key, and are sent to paySPS.handler.
				if (apiName.equals(Protocol.get_rsa)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = HanderConstant.GET_RSA;
						bund.putString("GET_RSA", jsons.get("data").toString());
						msg.setData(bund);
						paySPS.handler.sendMessage(msg);
						return;
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
						paySPS.handler.sendMessage(msg);
						return;
					}
				}
				// 订单支付结果分发到对应页面
				if (apiName.equals(Protocol.coach_xuni_order_pay) || 
						apiName.equals(Protocol.pay_bus_order ) || apiName.equals(Protocol.pay_orders_hi_movie)) {
					// Payment results for the three payment APIs: success sends 10086 with the
					// data field, failure sends SELECT_ERROR with res. The same message is then
					// sent to exactly one screen chosen by type, and every branch returns.
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = 10086;
						bund.putString("data", jsons.get("data").toString());
						msg.setData(bund);
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
					}
					// Screens are matched by exact class-name strings in type; any other value,
					// including one not listed here, falls back to OrderPaymentActivity.handler.
					if (type.equals("MobilePhoneDetailsActivity")) {
						MobilePhoneDetailsActivity.mHandler.sendMessage(msg);
						return;
					} else if(type.equals("BillDetailsActivity")){//缴纳水费时
						BillDetailsActivity.bHandler.sendMessage(msg);
						return;
					}else if (type.equals("PrepaidPhonQQActivity")){
						PrepaidPhonQQActivity.pHandler.sendMessage(msg);
						return;
					}else if (type.equals("PrepaidPhonPointCardActivity")){
						PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
						return;
					}else if(type.equals("DuePaymentActicity")){
						DuePaymentActicity.Handler.sendMessage(msg);
						return;
					}else if(type.equals("OrderPaymentActivity")){
						OrderPaymentActivity.handler.sendMessage(msg);
						return;
					}else{
						OrderPaymentActivity.handler.sendMessage(msg);
						return;
					}
				}
				// Order replies: a DuePaymentActicity caller gets the built message; a
				// MovieOrderPaymentResult caller instead has the whole reply wrapped as
				// {"MovieProtocol":{…}} and passed to its command. Any other type gets nothing,
				// and the branch returns in every case.
				if (apiName.equals(Protocol.movie_order) || apiName.equals(Protocol.pay_bus_order)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = 10086;
						bund.putString("data", jsons.get("data").toString());
						msg.setData(bund);
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
					}
					if (type.equals("DuePaymentActicity")) {
						DuePaymentActicity.Handler.sendMessage(msg);
					}
					if (type.equals("MovieOrderPaymentResult")) {
						String body ="{\"MovieProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
					return;
				}

				
					// 下单
				if (apiName.equals(Protocol.bill_xiadan)) {
					// Order placement replies, dispatched by the calling screen with a per-screen
					// message code and bundle key on success and SELECT_ERROR with res on failure.
					// The QQ and point-card branches do not return, so control continues into the
					// later apiName checks; a type matching none of these sends no message.
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (type.equals("MobilePhoneDetailsActivity")) {
						if (jsons.get("rsp").equals("succ")) {
							msg.what = HanderConstant.MOBILE_REG_ORDER;
							bund.putString("MOBILE_REG_ORDER", jsons.get("data").toString());
							msg.setData(bund);
							MobilePhoneDetailsActivity.mHandler.sendMessage(msg);
							return;
						} else {
							msg.what = HanderConstant.SELECT_ERROR;
							bund.putString("SELECT_ERROR", jsons.get("res").toString());
							msg.setData(bund);
							MobilePhoneDetailsActivity.mHandler.sendMessage(msg);
							return;
						}
					}else if(type.equals("PrepaidPhonQQActivity")){//QQ充值下单
						if(jsons.get("rsp").equals("succ")){
							msg.what = HanderConstant.MOBILE_REG_ANALYTICAL;
							bund.putString("MOBILE_REG_ANALYTICAL", jsons.get("data").toString());
							msg.setData(bund);
							PrepaidPhonQQActivity.pHandler.sendMessage(msg);
						}else{
							msg.what = HanderConstant.SELECT_ERROR;
							bund.putString("SELECT_ERROR", jsons.get("res").toString());
							msg.setData(bund);
							PrepaidPhonQQActivity.pHandler.sendMessage(msg);
						}
					}else if(type.equals("PrepaidPhonPointCardActivity")){
						if(jsons.get("rsp").equals("succ")){
							msg.what = HanderConstant.PointCard_REG_ORDER;
							bund.putString("PointCard_REG_ORDER", jsons.get("data").toString());
							msg.setData(bund);
							PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
						}else{
							msg.what = HanderConstant.SELECT_ERROR;
							bund.putString("SELECT_ERROR", jsons.get("res").toString());
							msg.setData(bund);
							PrepaidPhonPointCardActivity.pHandler.sendMessage(msg);
						}
					}else if(type.equals("BillDetailsActivity")){//缴费下单
						if(jsons.get("rsp").equals("succ")){
							msg.what = HanderConstant.BARCODE_PLACEODER;
							bund.putString("BARCODE_PLACEODER", jsons.get("data").toString());
							msg.setData(bund);
							BillDetailsActivity.bHandler.sendMessage(msg);
							return;
						}else{
							msg.what = HanderConstant.SELECT_ERROR;
							bund.putString("SELECT_ERROR", jsons.get("res").toString());
							msg.setData(bund);
							BillDetailsActivity.bHandler.sendMessage(msg);
							return;
						}
					}else if(type.equals("OilCardTopupActivity")){
						if(jsons.get("rsp").equals("succ")){
							msg.what = 17380;
							bund.putString("OILCARD_PLACEODER", jsons.get("data").toString());
							msg.setData(bund);
							OilCardTopupActivity.oHandler.sendMessage(msg);
							return;
						}else{
							msg.what = HanderConstant.SELECT_ERROR;
							bund.putString("SELECT_ERROR", jsons.get("res").toString());
							msg.setData(bund);
							OilCardTopupActivity.oHandler.sendMessage(msg);
							return;
						}
					}
				}
				
				// Pattern used by many branches below: the full reply is nested under one key,
				// e.g. {"GoodsListProtocol":{"rsp":…,"data":…}}, converted by JsonUtil into the
				// command's class and handed to doCommand.
				if(apiName.equals(Protocol.goods_APIName_GoodsList)) {
					String body ="{\"GoodsListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if (apiName.equals(Protocol.add_good_bus)) {

					String body ="{\"ShopBusProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if(apiName.equals(Protocol.order_seller_ship)) {
					String body ="{\"OrderListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				// Contact lookup serves two screens: "PeopleOrder" uses the ContactsListProtocol
				// wrapper and "Contacts" uses ContactsTwoProtocol. Any other type does not return
				// here and continues to the later checks.
				if(apiName.equals(Protocol.contact_delivery)){
					//订单里面查询联系人
					if (type.equals("PeopleOrder")){
						String body ="{\"ContactsListProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if (type.equals("Contacts")){
						//联系人里面查询联系人
						String body ="{\"ContactsTwoProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
				}
				if(apiName.equals(Protocol.creates_orders)) {
					String body ="{\"CreateOrderProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				// "FlightContacts" and "FlightOrd" choose between two wrappers for the same reply;
				// other types fall through to the following checks.
				if(apiName.equals(Protocol.contact_getContact)) {
					if(type.equals("FlightContacts")){
						//机票联系人查询
						String body ="{\"ContactsFlightListProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("FlightOrd")){
						//订单里面查询联系人	
						String body ="{\"FlightContactProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
				}
				if(apiName.equals(Protocol.update_contact_delivery)) {
					String body ="{\"UpdataContactsProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if(apiName.equals(Protocol.del_contact_delivery)){
					String body ="{\"DeleteContactsProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				// Adding a contact always reports to ShopAddContactsActivity.gHandler; success
				// puts the data field under "message", failure puts res under "SELECT_ERROR" with
				// its own error code.
				if(apiName.equals(Protocol.add_contact_delivery)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = HanderConstant.ADD_CONTANCT_LIST;
						bund.putString("message", jsons.get("data").toString());
						msg.setData(bund);
					} else {
						msg.what = HanderConstant.ADD_CONTANCT_LIST_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
					}
					ShopAddContactsActivity.gHandler.sendMessage(msg);
					return;
				}
				// Product detail: on success the data object is flattened into infoMap by
				// GsonParse.handleJson and sent as a one-element list under "lst" with
				// SHOP_DETAIL. This branch has no return, so after sending, control continues
				// through the remaining checks.
				if (apiName.equals(Protocol.goods_APIName_Detail)) {
					Map<String, String> infoMap = new HashMap<String, String>();
					if (jsons.get("rsp").equals("succ")) {
						JSONObject Json = jsons.getJSONObject("data");
						GsonParse.handleJson(Json, infoMap);
						Message msg = new Message();
						Bundle bund = new Bundle();
						msg.what = HanderConstant.SHOP_DETAIL;
						ArrayList list = new ArrayList();
						list.add(infoMap);
						bund.putParcelableArrayList("lst", list);
						msg.setData(bund);
						DetailShopListActivity.landingHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						Bundle bund = new Bundle();
						msg.what = HanderConstant.SHOP_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
						DetailShopListActivity.landingHandler.sendMessage(msg);
					}
				}
				// goods_bus replies are wrapped as ShopListProtocol for type "shopbus" and as
				// ShopStartAppBusProtocol for "startapp"; other types continue to the later
				// checks.
				if (apiName.equals(Protocol.goods_bus)) {
					//商家列表
					if (type.equals("shopbus")) {
						String body ="{\"ShopListProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if (type.equals("startapp")) {
						String body ="{\"ShopStartAppBusProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
				}
				if (apiName.equals(Protocol.update_good_bus)) {
					String body ="{\"UpdataListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if (apiName.equals(Protocol.remove_good_bus)) {
					String body ="{\"RemoveListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				// Voucher type list and voucher list both go to VouchersListActivity.handler and
				// differ only in message code and bundle key.
				if (apiName.equals(Protocol.vouchers_type_List)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = HanderConstant.VOUCHERS_TYPE_LIST;
						bund.putString("VOUCHERS_TYPE_LIST", jsons.get("data").toString());
						msg.setData(bund);
						VouchersListActivity.handler.sendMessage(msg);
						return;
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
						VouchersListActivity.handler.sendMessage(msg);
						return;
					}
				}
				if (apiName.equals(Protocol.vouchers_List)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = HanderConstant.VOUCHERS_LIST;
						bund.putString("VOUCHERS_LIST", jsons.get("data").toString());
						msg.setData(bund);
						VouchersListActivity.handler.sendMessage(msg);
						return;
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
						msg.setData(bund);
						VouchersListActivity.handler.sendMessage(msg);
						return;
					}
				}
				// Unlike the other handler branches, success here sends the res field, not data,
				// under VOUCHERS_PLACE; both outcomes share one setData and send to
				// VouchersDetailActivity.handler.
				if (apiName.equals(Protocol.vouchers_Place)) {
					Message msg = new Message();
					Bundle bund = new Bundle();
					if (jsons.get("rsp").equals("succ")) {
						msg.what = HanderConstant.CREATEORDER;
						bund.putString("VOUCHERS_PLACE", jsons.get("res").toString());
					} else {
						msg.what = HanderConstant.SELECT_ERROR;
						bund.putString("SELECT_ERROR", jsons.get("res").toString());
					}
					msg.setData(bund);
					VouchersDetailActivity.handler.sendMessage(msg);
					return;
				}
				if(apiName.equals(Protocol.contact_insert)) {
					String body ="{\"FlightContactsListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if(apiName.equals(Protocol.contact_del_contact)){
					if (jsons.get("rsp").equals("succ")) {
					}
				}
				if(apiName.equals(Protocol.contact_updata_contact)) {
					String body ="{\"FlightUpdataContactsListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if(apiName.equals(Protocol.contact_getcheck)) {
					//机票的  为自己的乘机人添加乘机人  
					if (type.equals("FlightPassager")){
						String body ="{\"FlightSearchPassenagerListProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if (type.equals("FlightOrder")){
						//机票得  订单的乘机人
						String body ="{\"FlightTwPassenagerListProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
				}
				if(apiName.equals(Protocol.contact_insert_getcheck)) {
					String body ="{\"FlightAddPassenagerListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if(apiName.equals(Protocol.contact_del_getcheck)){
					//乘机人页面的删除
					if (type.equals("passger")) {
						String body ="{\"FlightDelProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
						//订单页面的删除乘机人
					}else if (type.equals("order")) {
						String body ="{\"FlightPassengerDelProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
				}
				if(apiName.equals(Protocol.contact_updata_getcheck)) {
					String body ="{\"FlightUpdataPassenagerListProtocol\":"+jsons.toString()+"}";
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}

				//收藏
				if (apiName.equals(Protocol.store_open_favorite)) {
					//查询商品是否已经被收藏了
					String body ="{\"FavoriteListProtocol\":"+jsons.toString()+"}";
					Util.print("body==="+body);
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				// Favorite list queries are wrapped as FavoriteShopListProtocol and passed to the
				// command registered for this API.
				if (apiName.equals(Protocol.store_open_listFavorite)) {
					//查询是否有收藏过的商品
					String body ="{\"FavoriteShopListProtocol\":"+jsons.toString()+"}";
					Util.print("body==="+body);
					Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
					command.doCommand(obj);
					return;
				}
				if (apiName.equals(Protocol.store_open_doDelFavorite)) {
					//删除商品
					if (type.equals("detailinfo")) {
						String body ="{\"FavoriteDelShopProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
						}else if (type.equals("shopfav")) {
							String body ="{\"FavoriteShopDelProtocol\":"+jsons.toString()+"}";
							Util.print("body==="+body);
							Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
							return;
					}
				}
				//新增接口订单支付成功回调
				if (apiName.equals(Protocol.coach_orders_order_pay)) {
					// Order payment callback for two screens: "orderseller" uses
					// ShopbusorderProtocol and "myshop" uses ShopBusOrderPayProtocol. This API is
					// separate from coach_xuni_order_pay, which is dispatched earlier through
					// handlers.
					if (type.equals("orderseller")) {
						String body ="{\"ShopbusorderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if (type.equals("myshop")) {
						String body ="{\"ShopBusOrderPayProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
				}

				//查询订单
				if(apiName.equals(Protocol.store_order_pay)) {
					// One order query API feeds many screens, each with its own wrapper key chosen
					// by type; "qq" and "fulecard" share QQOrderProtocol. An unlisted type reaches
					// the return after the chain and is dropped without a message.
					if (type.equals("shoporder")) {
						String body ="{\"ShopBusOrderSearchProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("mobile")) {
						String body ="{\"MobileOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("CancleOrder")) {
						String body ="{\"MobileCancleOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("reshipOrders")) {
						String body ="{\"ReturnOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("canclemobilephone")) {
						String body ="{\"CancleMobileOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("water")){
						String body ="{\"WaterOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("electricity")){
						String body ="{\"ElectricityOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("gas")){
						String body ="{\"GasOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("phonecharges")){
						String body ="{\"PhoneChargesOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("qq") ||  type.equals("fulecard")){
						String body ="{\"QQOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("game")){
						String body ="{\"GameOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("bus")){
						String body ="{\"BusTicketOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body==="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("movie")){
						String body ="{\"MoviesTicketOrderProtocol\":"+jsons.toString()+"}";
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("no_pay_order")){//暂未支付
						String body ="{\"MyNoPayOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body=="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}else if(type.equals("DetailNoPay")){
						String body ="{\"DetailNoPayOrderProtocol\":"+jsons.toString()+"}";
						Util.print("body=="+body);
						Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
						command.doCommand(obj);
						return;
					}
					return;
				}
				// Only goods_APIName_Goods passes this gate to the product search code below.
				// Every other API left over either is creates_orders_hi_movie, which is dispatched
				// only for type "MovieOrderCreateResult", or is logged as having no matching
				// handler and dropped.
				if (!apiName.equals(Protocol.goods_APIName_Goods)) {
					//创建订单
					if (apiName.equals(Protocol.creates_orders_hi_movie)) {
						if("MovieOrderCreateResult".equals(type)){
							String body ="{\"MovieProtocol\":"+jsons.toString()+"}";
							Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
						}
						return;
					}
					Util.print("没找到对应指令busiType" + apiName);
					return;
				}

					// 商品搜索
					Message msg = new Message();
					bundle = new Bundle();
					// Search results for the "shop" screen. data.total is kept as a string for the
					// bundle, and data.item_total must parse as an integer or Integer.valueOf
					// throws into the outer catch. With no goods array, GsonParse.listgood takes
					// the raw reply and total and the task ends; otherwise GsonParse.list builds
					// lst, and a null list ends the task without a message.
					if (type.equals("shop")) {
						if (jsons.get("rsp").equals("succ")) {
							count = jsons.getJSONObject("data")
									.getString("total");
							String item_total = jsons.getJSONObject("data")
									.getString("item_total");
							
							JSONObject jsonObject = jsons.getJSONObject("data");
							int total = Integer.valueOf(item_total);
							JSONArray optJSONArray = jsonObject.optJSONArray("goods");
							if (optJSONArray == null) {
								GsonParse.listgood(result,total);
								return;
							} else {
								lst = GsonParse.list(result);
								if (lst == null) {
									return;
								}
							}
						} else {
							// Only rsp "fail" is reported to ShopListActivity with SELECT_ERROR;
							// any other non-"succ" value returns without a message.
							if (jsons.get("rsp").equals("fail")) {
								msg.what = HanderConstant.SELECT_ERROR;
								bundle.putString("SELECT_ERROR", jsons.get("res").toString());
								msg.setData(bundle);
								ShopListActivity.landingHandler.sendMessage(msg);
							}
							return;
						}
					} else {
						// Non-"shop" callers: "Goodlist" wraps the reply as TWGoodsListProtocol
						// for its command, and any other type returns without action.
						if (type.equals("Goodlist")) {
							String body ="{\"TWGoodsListProtocol\":"+jsons.toString()+"}";
							Object obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
						}
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 10086;
					BaseActivity.handler.sendMessage(msg);
					return;
				}

				// Reached only on the successful "shop" path with a non-null lst. The goods list
				// is placed as the single element of a parcelable array list under "lst", next to
				// count, and sent as SHOP_LIST to ShopListActivity.landingHandler.
				try {
					System.out.println("lst=========" + lst.size());
					Message msg = new Message();
					msg.what = HanderConstant.SHOP_LIST;
					ArrayList lsts = new ArrayList();
					lsts.add(lst);
					bundle.putParcelableArrayList("lst", lsts);
					bundle.putString("count", count);
					msg.setData(bundle);
					ShopListActivity.landingHandler.sendMessage(msg);
				} catch (Exception e) {
					// Any failure while packing the list is reported the same way as other
					// processing errors, with 10086 on BaseActivity.handler.
					Message msg = new Message();
					msg.what = 10086;
					BaseActivity.handler.sendMessage(msg);
				}
			}
		});

	}
}
