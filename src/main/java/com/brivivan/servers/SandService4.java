/*
 * Signs request parameters, sends them to the app's servers on a background thread, then turns
 * each JSON reply into an Android Message for the screen that asked. The first sendProtocol sorts
 * the parameter strings and builds a double-MD5 signature from them and a shared key. It appends
 * that signature as mobilesign and hands the query string to the second sendProtocol. That one
 * picks the endpoint from the API name m or the caller name, posts, and routes the reply by m
 * first and then by name to a static handler or a registered command. Empty or failing replies go
 * through sendFailure.
 */
package com.brivivan.servers;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.OrderPaymentActivity;
import com.brivivan.bus.activity.StartApp_Activity;
import com.brivivan.bus.activity.UserLoginActivity;
import com.brivivan.bus.activity.UserRegistActivity;
import com.brivivan.bus.activity.User_ForgetPasswordActivity;
import com.brivivan.bus.activity.User_UpdateEmailActivity;
import com.brivivan.bus.activity.User_UpdateNickNameActivity;
import com.brivivan.bus.activity.User_UpdatePasswordActivity;
import com.brivivan.bus.activity.User_UpdatePhoneActivity;
import com.brivivan.bus.activity.User_UpdateUserInfoActivity;
import com.brivivan.bus.activity.VersionUpdateActivity;
import com.brivivan.command.ICommand;
import com.brivivan.command.ManageCommand;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.biz.CityListBiz;
import com.brivivan.sandlife.po.CityPo;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.NetTool;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * All members are static, so callers use the class directly and every request shares the same
 * executor field.
 */
public class SandService4 {
    /**
     * Starts as a fixed pool of five threads. The three-argument sendProtocol replaces it with a
     * new cached pool on every call, so this fixed pool exists only until the first request is
     * sent.
     */
    private static ExecutorService mExecutorService = Executors.newFixedThreadPool(5);
    static HashMap<String,Long> timeMap = new HashMap<String,Long>();

    /**
     * Signs and sends one request. The values array is sorted in place, so the caller's array
     * order changes after the call. Any exception, including one from a null array, is printed and
     * nothing is sent. sendFailure is not called on this path, so no screen hears about it.
     */
    public static void sendProtocol(final String m, String[] values, String name) {


        StringBuffer sameParamSorted = new StringBuffer();
        StringBuffer values1 = new StringBuffer();
        try {
            // Sorting puts the fragments into one lexicographic order. The same set of parameters
            // therefore always yields the same signing string and the same query, whatever order
            // the caller built them in.
            Arrays.sort(values);
            for (String str: values) {
                // The signing string drops every & and = so only names and values remain; for
                // example "&b=2" contributes "b2". Only values1 keeps the separators for the query
                // that is sent.
                sameParamSorted.append(str.replaceAll("&", "").replaceAll("=", ""));
                values1.append(str);
            }
            // Logs exactly the string hashed next. The tokens !@ and !* are turned back into = and
            // & for signing only, after the real separators were stripped. For example "&a=x!@y"
            // is signed as "ax=y" but sent unchanged as "&a=x!@y".
            System.out.println("加密数据："+ sameParamSorted.toString().replaceAll("!@", "=").replace("!*", "&"));

            // signature: MD5(MD5(sorted params) + key)
            String key = MD5.getMD5(sameParamSorted.toString().replaceAll("!@", "=").replace("!*", "&"), "UTF-8");
            key = key + Protocol.goods_md5StringLi;
            key = MD5.getMD5(key,"UTF-8");

            // The signature is appended after the sorted fragments and is not itself part of the
            // signed string.
            values1.append("&mobilesign="+key);
            // substring(1) drops the first character of the joined fragments. With fragments
            // "&a=1" and "&b=2" the query becomes "a=1&b=2&mobilesign=" followed by the hash. The
            // argument order changes here to params, name, m.
            sendProtocol(values1.toString().substring(1),name,m);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Posts an already signed query string and handles the reply asynchronously. The call returns
     * at once, and results arrive only as handler messages or command callbacks. m selects the
     * API, and name selects the screen that receives the reply.
     */
    public static void sendProtocol(final String params, final String name, final String m) {
        // Each call assigns a fresh cached pool to the shared field before submitting, and the
        // request then runs on that pool's worker thread.
        mExecutorService = Executors.newCachedThreadPool();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NetTool netTool = new NetTool();
                    String in = "";
                    // Version checks and city-list updates are routed by m, order verification by
                    // name, and every other request goes to the general server URL. A new API that
                    // needs another endpoint therefore needs a branch here as well as one in the
                    // reply dispatch below.
                    if (Protocol.updateVer.equals(m)) {
                        Util.print("[-------检查版本更新------]:" + Protocol.app_check_version_url + "?" + params);
                        in = netTool.sendPOST(params, Protocol.app_check_version_url);
                    }else if(Protocol.apiNameCityList.equals(m)){
                        Util.print("[-------检查城市列表更新-----]:" + Protocol.app_server_url + "?" + params);
                        in = netTool.sendPOST(params, Protocol.app_citylist_url);
                    }else if("OrderPaymentActivity_verifyOrder".equals(name)){
                        Util.print("[-------交运验证金额-----]:" + Protocol.app_server_url + "?" + params);
                        in = netTool.sendPOST(params, Protocol.app_bus_url);
                    }else{
                        Util.print("[-------密码重置、修改密码、邮箱、手机号码、首页业务开关-----]:" + Protocol.app_server_url + "?" + params);
                        in = netTool.sendPOST(params, Protocol.app_server_url);
                    }
                    Util.print("[-------Result-----]: " + m  + "========" + in);
                    // A blank reply skips parsing and is reported through sendFailure, the same
                    // way an exception is.
                    if (StringUtil.isBlank(in)) {
                        sendFailure(m);
                    } else {
                        JSONObject jsons = new JSONObject(in);
                        // The command is looked up for every reply but is used only by the
                        // version, bus list and bus order branches.
                        ICommand command = ManageCommand.commads.get(name);

                        // Dispatch tests m first (version, city list, Homeswitch) and only then
                        // name. A name listed below is never reached when m matches one of those
                        // first three.
                        if (Protocol.updateVer.equals(m)) {
                            if (jsons.getString("mesgcode").equals("0000")) {
                                // The data value is wrapped under a VersionProtocol key so
                                // JsonUtil can map it onto the command's class. For example, data
                                // {"v":2} becomes {"VersionProtocol":{"v":2}}.
                                String json = "{\"VersionProtocol\":" + jsons.getString("data") + "}";
                                Object ob = JsonUtil.jsonToObject(command.getCommandClass(), json);
                                command.doCommand(ob);
                            }else{
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                // A non-0000 version reply goes to BaseActivity.handler, not to
                                // the version screens that sendFailure uses. It carries the
                                // server's mesg under the key 10086*4.
                                msg.what = 40344;
                                bundle.putString("10086*4", jsons.getString("mesg"));
                                msg.setData(bundle);
                                BaseActivity.handler.sendMessage(msg);
                            }
                        } else if(Protocol.apiNameCityList.equals(m)){
                            // The city table is touched only when code is 000000 and updateFlag is
                            // 1. Any other reply is ignored, and no message is sent.
                            if (jsons.getString("code").equals("000000") && jsons.getString("updateFlag").equals("1")) {
                                // The server time is stored before parsing, so it is saved even
                                // when the parsed list turns out to be empty.
                                StartApp_Activity.cityVerTimeSetting(jsons.getString("time"));
                                CityListBiz cityBiz = new CityListBiz(BMapApiDemoApp.getInstance());
                                ArrayList<CityPo> poList = cityBiz.parseCityPos(jsons.getString("cityList"));
                                // An empty list leaves the stored cities as they are rather than
                                // replacing them with nothing.
                                if (poList.size() > 0) {
                                    cityBiz.updateAllCity(poList);
                                }
                            }
                        } else if(m.equals("Homeswitch")){
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            JSONObject jsonObject = new JSONObject(jsons.toString());
                            // On success the raw data JSON text goes to HomeActivity under
                            // HOME_SWITCH. Any other code sends SELECT_ERROR with a fixed text
                            // instead of the server's message.
                            if (jsonObject.getString("mesgcode").equals(
                                    "0000")) {
                                msg.what = HanderConstant.HOME_SWITCH;
                                bundle.putString("HOME_SWITCH",
                                        jsons.get("data").toString());
                                msg.setData(bundle);
                            } else {
                                msg.what = HanderConstant.SELECT_ERROR;
                                bundle.putString("SELECT_ERROR", "业务查询失败");
                                msg.setData(bundle);
                            }
                            HomeActivity.handler.sendMessage(msg);
                        } else if (name.equals("User_ForgetPasswordActivity")) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            // Success sends 17160 without a bundle. Failure sends 17270 with the
                            // server's mesg under errorMsg, which is a different key from the one
                            // the other account screens use.
                            if (json.getString("mesgcode").equals(
                                    "0000")) {
                                msg.what = 17160;
                            } else {
                                msg.what = 17270;
                                bundle.putString("errorMsg", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            User_ForgetPasswordActivity.handler.sendMessage(msg);
                        } else if (name.equals("User_UpdateUserInfoActivity")) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            // Unlike the neighbouring branches, both outcomes carry msg: data on
                            // success, mesg on failure. The screen therefore always gets a bundle.
                            if (json.getString("mesgcode").equals(
                                    "0000")) {
                                msg.what = 17160;
                                bundle.putString("msg", json.getString("data"));
                            } else {
                                msg.what = 17270;
                                bundle.putString("msg", json.getString("mesg"));
                            }
                            msg.setData(bundle);
                            User_UpdateUserInfoActivity.handler.sendMessage(msg);
                        } else if ("User_UpdateNickNameActivity".equals(name)) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            // Same pattern with 17380 for success and 17490 for failure; only the
                            // failure carries msg.
                            if (json.getString("mesgcode").equals("0000")) {
                                msg.what = 17380;
                            } else {
                                msg.what = 17490;
                                bundle.putString("msg", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            User_UpdateNickNameActivity.handler.sendMessage(msg);
                        } else if ("User_UpdateEmailActivity".equals(name)) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            // Same pattern with 17600 for success and 17710 for failure; only the
                            // failure carries msg.
                            if (json.getString("mesgcode").equals("0000")) {
                                msg.what = 17600;
                            } else {
                                msg.what = 17710;
                                bundle.putString("msg", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            User_UpdateEmailActivity.handler.sendMessage(msg);
                        } else if ("User_UpdatePhoneActivity_checkCode".equals(name)) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            if (json.getString("mesgcode").equals("0000")) {
                                msg.what = HanderConstant.GET_CHECKCODE;
                            } else {
                                msg.what = HanderConstant.GET_CHECKCODE_ERROR;
                                bundle.putString("msg", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            User_UpdatePhoneActivity.handler.sendMessage(msg);
                        } else if ("User_UserRegistActivity".equals(name)) {
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            JSONObject json = new JSONObject(jsons.toString());
                            // Both outcomes put the server's mesg under code. Only the what value,
                            // REVEIVE_CODE or REVEIVE_CODE_ERROR, tells the screen which one
                            // happened.
                            if (json.getString("mesgcode").equals("0000")) {
                                msg.what = HanderConstant.REVEIVE_CODE;
                                bundle.putString("code", json.getString("mesg"));
                                msg.setData(bundle);
                            } else {
                                msg.what = HanderConstant.REVEIVE_CODE_ERROR;
                                bundle.putString("code", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            UserRegistActivity.mHandler.sendMessage(msg);

                        } else if ("User_UpdatePhoneActivity".equals(name)) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            if (json.getString("mesgcode").equals("0000")) {
                                msg.what = HanderConstant.UPDATE_PHONE;
                            } else {
                                msg.what = HanderConstant.UPDATE_PHONE_ERROR;
                                bundle.putString("msg", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            User_UpdatePhoneActivity.handler.sendMessage(msg);
                        } else if ("User_UpdatePasswordActivity".equals(name)) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            if (json.getString("mesgcode").equals("0000")) {
                                msg.what = HanderConstant.UPDATE_PASSWORD;
                            } else {
                                msg.what = HanderConstant.UPDATE_PASSWORD_ERROR;
                                bundle.putString("msg", json.getString("mesg"));
                                msg.setData(bundle);
                            }
                            User_UpdatePasswordActivity.handler.sendMessage(msg);
                        } else if ("UserRegistActivity".equals(name)) {
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            // what is REGISTER_SUCCESS whether or not registration worked. The
                            // outcome is the id inside the json string: 0 for success, or 1
                            // together with the server's mesg for failure.
                            msg.what = HanderConstant.REGISTER_SUCCESS;
                            if (json.getString("mesgcode")
                                    .equals("0000")) {
                                bundle.putString("json", "{id:0,msg:'注册成功'}");
                                msg.setData(bundle);

                            } else {
                                bundle.putString("json", "{id:1,msg:'" + json.getString("mesg") + "'}");
                                msg.setData(bundle);
                            }
                            UserRegistActivity.mHandler.sendMessage(msg);

                        } else if ("BusListAcitivity".equals(name)) {
                            // The whole reply, not just a data field, is wrapped under
                            // BusSerachProtocol for the command's class. The order-confirm branch
                            // below does the same under BusOrderInfoProtocol.
                            String json = "{\"BusSerachProtocol\":" + jsons.toString() + "}";
                            Object ob = JsonUtil.jsonToObject(command.getCommandClass(), json);
                            command.doCommand(ob);
                        } else if ("BusOrderInfoConfirm".equals(name)) {
                            String json = "{\"BusOrderInfoProtocol\":" + jsons.toString() + "}";
                            Object ob = JsonUtil.jsonToObject(command.getCommandClass(), json);
                            command.doCommand(ob);
                        } else if("OrderPaymentActivity_verifyOrder".equals(name)){
                            JSONObject json = new JSONObject(in);
                            Message msg = Message.obtain();
                            // The failure text travels in msg.obj rather than in a bundle. 30258
                            // is also the what value sendFailure uses for Homeswitch, but the two
                            // go to different handlers.
                            if("0000".equals(json.getString("mesgcode"))){
                                msg.what = 20172;
                            }else{
                                msg.what = 30258;
                                msg.obj = json.getString("mesg");
                            }
                            OrderPaymentActivity.handler.sendMessage(msg);
                        } else {
                            if ("UserLoginActivity".equals(name)) {
                                // Login success is judged by a result field, not by mesgcode. The
                                // full raw reply is handed over under user for the screen to
                                // parse.
                                if (jsons.get("result").equals("success")) {
                                    Message msg = new Message();
                                    Bundle bundle = new Bundle();
                                    msg.what = 440;
                                    bundle.putString("json", "用户登录成功");
                                    bundle.putString("user", in);
                                    msg.setData(bundle);
                                    UserLoginActivity.landingHandler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    Bundle bundle = new Bundle();
                                    msg.what = HanderConstant.USER_ERROR;
                                    bundle.putString("SELECT_ERROR", jsons.get("result").toString());
                                    msg.setData(bundle);
                                    UserLoginActivity.landingHandler.sendMessage(msg);
                                }
                            }
                            if ("OrderPaymentActivity".equals(name)) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                // Payment signing checks a res field. On success its sign value is
                                // sent to paySPS under GET_RSA; otherwise the res text goes under
                                // SELECT_ERROR.
                                if (jsons.get("res").equals("success")) {
                                    msg.what = HanderConstant.GET_RSA;
                                    bundle.putString("GET_RSA",
                                            jsons.get("sign").toString());
                                    msg.setData(bundle);
                                    paySPS.handler.sendMessage(msg);
                                } else {
                                    msg.what = HanderConstant.SELECT_ERROR;
                                    bundle.putString("SELECT_ERROR",
                                            jsons.get("res").toString());
                                    msg.setData(bundle);
                                    paySPS.handler.sendMessage(msg);
                                }
                            } else {
                                Util.print("没找到对应指令busiType" + m);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse error, missing key or exception from a handler call lands here. It
                    // is reported through sendFailure, which is keyed only by m.
                    e.printStackTrace();
                    sendFailure(m);
                }
            }

        });
    }

    /** A failed or unreadable reply: the version screens get VERSION_ERROR, the others 30258 (Homeswitch) or 10086. */
    private static void sendFailure(String m) {
        Message msg = new Message();
        // Version failures go to whichever screen BaseActivity.updateName names:
        // StartApp_Activity's gHandler for that value, and VersionUpdateActivity otherwise.
        if (Protocol.updateVer.equals(m)) {
            Bundle bundle = new Bundle();
            msg.what = HanderConstant.VERSION_ERROR;
            bundle.putString("jsonOfVesionResult", "服务器访问失败");
            msg.setData(bundle);
            if (BaseActivity.updateName.equals("StartApp_Activity")) {
                StartApp_Activity.gHandler.sendMessage(msg);
            } else {
                VersionUpdateActivity.vhandler.sendMessage(msg);
            }
        } else {
            if ("Homeswitch".equals(m)){
                msg.what = 30258;
            }else{
                msg.what = 10086;
            }

            // Non-version failures carry no bundle and always go to BaseActivity.handler, whatever
            // screen made the request.
            BaseActivity.handler.sendMessage(msg);
        }
    }
    static StringBuffer sb;
    private static Map<String,String> infoMap = new HashMap<String, String>();


}
