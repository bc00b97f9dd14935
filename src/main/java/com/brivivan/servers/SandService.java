/*
 * Builds a signed form-encoded request, posts it to the app server on a background thread, and
 * hands the JSON reply to the command registered for its business type. The five-argument
 * sendProtocol appends fixed system parameters, then the business parameters, signs the string
 * with MD5 and passes it to the four-argument overload. That overload posts the string and reports
 * a blank reply or any exception to a static activity handler as a message code. Otherwise it
 * wraps the JSON under a root key naming the command's class, converts it and calls doCommand.
 */
package com.brivivan.servers;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.StartApp_Activity;
import com.brivivan.command.ICommand;
import com.brivivan.command.ManageCommand;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.NetTool;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 发送，结果处理协议
 * 
 * 
 */
public class SandService {
	/**
	 * Pool that runs the network calls; the four-argument sendProtocol assigns a new cached pool
	 * to this field on every call.
	 */
	private static ExecutorService mExecutorService = Executors.newFixedThreadPool(5); // 创建一个线程池

	static HashMap<String, Long> timeMap = new HashMap<String, Long>();

	/**
	 * protocol is sent as busiType and later selects the reply handling; a non-null o supplies
	 * business fields through copy, otherwise protocolUrl is appended as-is, so it needs its own
	 * leading '&'. Any exception is printed and nothing is sent.
	 */
	public static void sendProtocol(String protocol, String protocolUrl, String apiName, Object o, Activity mContext) {
		StringBuffer params = new StringBuffer();
		try {
			// 系统参数
			params.append("method=" + apiName);
			params.append("&version=" + Protocol.version);
			params.append("&charset=" + Protocol.charset);
			params.append("&accessChannelNo=" + Protocol.accessChannelNo);
			params.append("&accessType=" + Protocol.accessType);
			params.append("&commType=" + Protocol.commType);
			params.append("&deviceType=" + Protocol.deviceType);
			params.append("&channelVerInfo=" + Protocol.channelVerInfo);
			params.append("&accessVerInfo=" + Protocol.accessVerInfo);
			params.append("&deviceVerInfo=" + Protocol.deviceVerInfo);
			params.append("&apiName=" + apiName);
			params.append("&merId=" + Protocol.merId);
			params.append("&subMerId=" + Protocol.merId);
			params.append("&busiType=" + protocol);

			// 业务参数
			if (o != null) {
				// Adds one "&field=value" pair per declared field of o.
				params.append(copy(o));
			} else {
				params.append(protocolUrl);
			}
			params.append("&merReserved=" + Protocol.merReserved);

			// MD5签名：参数串&密钥的MD5
			Util.print("==要加密字段=" + params.toString());
			// The signature covers everything appended so far plus "&" and the MD5 of the shared
			// key, so merReserved must be appended before this line, and signType, retDataType,
			// sign and userName, added after it, are not signed.
			String MD5String = MD5.getMD5(params.toString() + "&" + MD5.getMD5(Protocol.md5String, "UTF-8"), "UTF-8");

			Util.print("==加密后字段=" + MD5String);

			params.append("&signType=" + Protocol.signType);
			params.append("&retDataType=" + Protocol.retDataType);
			params.append("&sign=" + MD5String);

			// For this busiType an empty userName is added after signing, outside the signed
			// string.
			if (protocol.equals("0008000100000001")) {
				params.append("&userName=" + "");
			}

			sendProtocol(apiName, params.toString(), protocol, mContext);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 在线程池中发送请求，并按busiType将返回的json交给对应的指令处理
	 */
	public static void sendProtocol(final String apiName, final String params, final String protocol, Activity mContext) {
		// Returns at once; the POST and the reply handling run on the pool thread.
		mExecutorService = Executors.newCachedThreadPool();
		mExecutorService.execute(new Runnable() {//线程池在执行
			@Override
			public void run() {
				try {
					// Stays null when the POST throws, so that case takes the blank-reply branch
					// below.
					String in = null;
					NetTool netTool = new NetTool();//访问网络部分独立之
					try {
						Util.print("[----------]:" + Protocol.app_server_url + "?" + params);
						in = netTool.sendPOST(params, Protocol.app_server_url);
					} catch (Exception e) {
						Message msg = new Message();
						Bundle bundle = new Bundle();
						msg.what = 30258;
						bundle.putString("json", "服务器返回失败");
						msg.setData(bundle);
						e.printStackTrace();
					}

					Util.print("[-------Result-----]: " + in);
					// Blank reply: a version check made from the start screen gets VERSION_ERROR
					// on that activity's handler; any other request sends 30258 for "Homeswitch"
					// and 10086 otherwise to BaseActivity.handler.
					if (StringUtil.isBlank(in)) {
						Message message = new Message();
						if (BaseActivity.updateName.equals("StartApp_Activity") && Protocol.updateVer.equals(protocol)) {
							Bundle bundle = new Bundle();
							message.what = HanderConstant.VERSION_ERROR;
							bundle.putString("jsonOfVesionResult", "服务器访问失败");
							message.setData(bundle);
							StartApp_Activity.gHandler.sendMessage(message);
						} else {
							if(protocol.equals("Homeswitch")){
								message.what = 30258;
							}else {
								message.what = 10086;
							}
							BaseActivity.handler.sendMessage(message);
						}
					} else {

						// /////////////////////////////////////////////处理结果//////////////////////////////////////////////////////
						JSONObject jsons = new JSONObject(in);

						Object obj;
						// The lookup can return null; in the branches that use command this
						// throws, and the outer catch then sends the failure code.
						ICommand command = ManageCommand.commads.get(protocol);
						if (protocol.equals("SurroundingActivity")) {
							// The root key names the target class so JsonUtil can map the reply
							// onto it.
							String body = "{\"SurroundingProtocol\":" + jsons.toString() + "}";// 加入跟标签，明确是哪个class的映射
							obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
						} else if (protocol.equals("Querymerchant") || protocol.equals("QuerymerchantMap")) {
							String body = "{\"QuerymerchantProtocol\":" + jsons.toString() + "}";// 加入跟标签，明确是哪个class的映射
							obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
						} else if (protocol.equals(Protocol.messageYards)) {
							String body = "{\"RegistProtocol\":" + jsons + "}";
							obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
						} else if (protocol.equals(Protocol.registered)) {
							// 将对象值包成数组
							String jsonString = wrapObjects(jsons).toString();
							// Uses the wrapped form, e.g. {"user":{"id":1}} is sent as
							// {"UserRegisterResultProtocol":{"user":[{"id":1}]}}.
							String body = "{\"UserRegisterResultProtocol\":" + jsonString + "}";// 加入跟标签，明确是哪个class的映射
							obj = JsonUtil.jsonToObject(command.getCommandClass(), body);
							command.doCommand(obj);
						} else {
							Util.print("没找到对应指令busiType" + protocol);
						}
					}
					// /////////////////////////////////////////////处理结果//////////////////////////////////////////////////////
				} catch (Exception e) {
					// Parse or command failures send the same codes as a blank reply, but always
					// through BaseActivity.handler, even for the start-screen version check.
					e.printStackTrace();
					Message message = new Message();
					message.what = protocol.equals("Homeswitch") ? 30258 : 10086;
					BaseActivity.handler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Recursively copies value, replacing each JSONObject held under a key with a one-element
	 * array holding its wrapped copy. Objects that are array elements are recursed into but not
	 * wrapped, and scalars return unchanged. Example: {"a":{"b":1},"d":[{"e":{}}]} becomes
	 * {"a":[{"b":1}],"d":[{"e":[{}]}]}.
	 */
	private static Object wrapObjects(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject src = (JSONObject) value;
			JSONObject out = new JSONObject();
			Iterator<?> keys = src.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				Object v = src.get(key);
				Object w = wrapObjects(v);
				out.put(key, v instanceof JSONObject ? new JSONArray().put(w) : w);
			}
			return out;
		}
		if (value instanceof JSONArray) {
			JSONArray src = (JSONArray) value;
			JSONArray out = new JSONArray();
			for (int i = 0; i < src.length(); i++) {
				out.put(wrapObjects(src.get(i)));
			}
			return out;
		}
		return value;
	}

	/**
	 * Reads each field declared on obj's own class (not inherited ones), except serialVersionUID,
	 * through its public getter and writes it to a new instance through its setter. A missing
	 * public no-argument constructor, getter or setter throws, which aborts the whole send.
	 */
	private static String copy(Object obj) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
	InvocationTargetException, NoSuchMethodException {
		Class userCla = (Class) obj.getClass(); /* 得到类对象 */
		Object obj_copy = userCla.getConstructor().newInstance(); /* 生成副本对象 */
		Field[] fs = userCla.getDeclaredFields(); /* 得到属性集合 */
		StringBuffer sb = new StringBuffer();//&字段名字=字段值
		for (int i = 0; i < fs.length; i++) {
			Field f = fs[i];
			String fieldName = f.getName();
			if (!fieldName.equals("serialVersionUID")) {
				// E.g. field "amount" gives getAmount and setAmount; a field with no getter of
				// exactly that name makes getMethod throw.
				String firstLetter = fieldName.substring(0, 1).toUpperCase(); /* 属性名首字母大写 */
				String getter = "get" + firstLetter + fieldName.substring(1); /* 获得属性get方法名 */
				String setter = "set" + firstLetter + fieldName.substring(1); /* 获得属性set方法名 */
				Method getMethod = userCla.getMethod(getter);/* 获得属性get方法*/
				Method setMethod = userCla.getMethod(setter, new Class[] { f.getType() }); /* 获得属性set方法*/
				Object val = getMethod.invoke(obj); /* 利用get方法得到的值 */
				// A null is sent empty; '=' and '&' in a value take the app's escapes "!@" and "!*".
				sb.append("&" + fieldName + "=" + (val == null ? "" : val.toString().replace("=", "!@").replace("&", "!*")));

				setMethod.invoke(obj_copy, new Object[] { val });/* 将得到的值赋给副本 */
			}
		}
		// E.g. name="a&b" and age=null give "&name=a!*b&age=".
		return sb.toString();
	}

}
