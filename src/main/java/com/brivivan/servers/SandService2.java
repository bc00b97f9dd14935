/*
 * Builds a request body from fixed header values, a caller's bean and optional conditions, then
 * posts it on a background thread and routes the reply. The first sendProtocol writes header
 * values from Protocol as quoted key=value pairs joined by '&', and appends the bean's fields
 * through copy. For two business codes it signs that text with MD5. It then turns the text into
 * JSON-style pairs and passes it to the second sendProtocol. That overload picks an endpoint by
 * apiName, posts through NetTool, and hands the parsed reply either to an ICommand from
 * ManageCommand.commads or to a static activity handler; a blank reply or any exception goes to
 * BaseActivity.handler as message 10086.
 */
package com.brivivan.servers;

import com.brivivan.sandlife.base.HanderConstant;

import android.os.Bundle;
import android.os.Message;

import com.brivivan.bus.activity.BarcodeActivity;
import com.brivivan.bus.activity.MovieCinemaPlanOfPlayActivity;
import com.brivivan.bus.activity.MovieCinemaPlanOfPlay_CinemaActivity;
import com.brivivan.bus.activity.User_ForgetPasswordActivity;
import com.brivivan.bus.activity.User_UpdateEmailActivity;
import com.brivivan.bus.activity.User_UpdateNickNameActivity;
import com.brivivan.bus.activity.User_UpdatePasswordActivity;
import com.brivivan.bus.activity.User_UpdatePhoneActivity;
import com.brivivan.bus.activity.User_UpdateUserInfoActivity;
import com.brivivan.command.ICommand;
import com.brivivan.command.ManageCommand;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.MyMonitor;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.NetTool;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * All members are static, so callers use the two sendProtocol overloads directly without creating
 * an instance.
 */
public class SandService2 {
    /**
     * This starts as a five-thread pool. Every call to the second sendProtocol replaces it with a
     * new cached pool and submits that call's work to the new pool.
     */
    private static ExecutorService mExecutorService = Executors
            .newFixedThreadPool(5);


    // 通用调用方法
    public static void sendProtocol(final String protocol, Object bean, String queryCondition, final String monitorFiled, final String apiName) {
        // Header pairs are written as "key"="value" joined by '&'. With the quotes stripped, the
        // same text is the signing source; after the rewrite at the end of the method it is the
        // JSON body. For example, "version"="2" becomes "version":"2".
        final StringBuffer strbuf = new StringBuffer();
        strbuf.append("\"version\"=" + "\"" + Protocol.version + "\"");
        strbuf.append("&\"charset\"=" + "\"" + Protocol.charset + "\"");
        strbuf.append("&\"accessChannelNo\"=" + "\"" + Protocol.accessChannelNo + "\"");
        strbuf.append("&\"accessType\"=" + "\"" + Protocol.accessType + "\"");
        strbuf.append("&\"commType\"=" + "\"" + Protocol.commType + "\"");
        strbuf.append("&\"deviceType\"=" + "\"" + Protocol.deviceType + "\"");
        // bizApiCode is the only header value the caller supplies. The same protocol string also
        // decides below whether the text is signed and which extra keys are added.
        strbuf.append("&\"bizApiCode\"=" + "\"" + protocol + "\"");
        strbuf.append("&\"tranAttribute\"=" + "\"" + Protocol.tranAttribute + "\"");
        strbuf.append("&\"retCode\"=" + "\"" + Protocol.retCode + "\"");
        strbuf.append("&\"responseCode\"=" + "\"" + Protocol.responseCode + "\"");

        // With a null bean no fields are added. Because copy builds its whole result before
        // anything is appended, a failure inside it adds no bean fields at all rather than some of
        // them.
        if (bean != null) {
            try {
                strbuf.append(copy(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // bodyStr stays null unless protocol equals one of the two codes tested below.
        String bodyStr = null;
        // The signature must be computed here, before monitorFiled and the other JSON-form keys
        // are appended to strbuf. Moving those appends earlier would change the signed text. The
        // log line repeats the exact source of the digest.
        if (protocol.equals("0003000700000002")) {
            Util.print("==注册要加密字段="
                    + strbuf.toString().replaceAll("\"", "") + "&monitorFiled="
                    + Protocol.monitorFiled
                    + monitorFiled.replaceAll("\"", "") + "&busiRegister="
                    + queryCondition);
            // The digest source is the header and bean text without quotes, then monitorFiled,
            // then busiRegister with queryCondition, then '&' and the MD5 of Protocol.md5String.
            // The key string itself is never put into the text, only its digest.
            bodyStr = MD5.getMD5(
                    strbuf.toString().replaceAll("\"", "") + "&monitorFiled="
                            + Protocol.monitorFiled
                            + monitorFiled.replaceAll("\"", "")
                            + "&busiRegister=" + queryCondition + "&"
                            + MD5.getMD5(Protocol.md5String, "UTF-8"), "UTF-8");
        }

        // Same scheme as the block above, except the condition is labelled queryCondition instead
        // of busiRegister.
        if (protocol.equals("0003000700000001")) {
            Util.print("==查询要加密字段="
                    + strbuf.toString().replaceAll("\"", "") + "&monitorFiled="
                    + Protocol.monitorFiled
                    + monitorFiled.replaceAll("\"", "") + "&queryCondition="
                    + queryCondition);
            bodyStr = MD5.getMD5(
                    strbuf.toString().replaceAll("\"", "") + "&monitorFiled="
                            + Protocol.monitorFiled
                            + monitorFiled.replaceAll("\"", "")
                            + "&queryCondition=" + queryCondition + "&"
                            + MD5.getMD5(Protocol.md5String, "UTF-8"), "UTF-8");
        }
        Util.print("==加密后字段=" + bodyStr);
        // From here on, pieces are appended already in JSON form with ',' and ':'.
        // Protocol.monitorFiled and the caller's monitorFiled are joined with no separator, so
        // together they must form the value.
        strbuf.append(",\"" + "monitorFiled\":").append(Protocol.monitorFiled);
        strbuf.append("").append(monitorFiled);
        // busiRegister and merReserved are added only for code 0003000700000002. queryCondition
        // goes in unquoted, so the caller must pass text that is already a JSON value.
        if (protocol.equals("0003000700000002")) {
            strbuf.append(",\"" + "busiRegister\":").append(queryCondition);
            strbuf.append(",\"" + "merReserved\":").append("\"" + Protocol.merReserved + "\"");
        }
        // For code 0003000700000001 only queryCondition is added, again inserted raw.
        if (protocol.equals("0003000700000001")) {
            strbuf.append(",\"" + "queryCondition\":").append(queryCondition);
        }
        // signType and sign close the body. For codes that were not signed, sign carries the text
        // of the null bodyStr.
        strbuf.append(",\"" + "signType\":").append("\"" + Protocol.signType + "\"");
        strbuf.append(",\"" + "sign\":").append("\"" + bodyStr + "\"");
        String str = strbuf.toString().replaceAll("&", ",").replaceAll("=", ":");
        // The outer braces are not added here. The second overload wraps the text in braces when
        // it builds the request.
        sendProtocol(str, protocol, apiName);
    }

    static HashMap<String, Long> timeMap = new HashMap<String, Long>();

    /**
     * Returns at once. The reply reaches callers only through command objects or activity
     * handlers, and it arrives later on a pool thread.
     */
    public static void sendProtocol(final String json, final String busiType, final String apiName) {
        mExecutorService = Executors.newCachedThreadPool();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first block only chooses the endpoint and the apiName value sent to the
                    // server. The second block chooses where the parsed reply goes.
                    NetTool netTool = new NetTool();
                    String result = "";
                    // The three ticket screens all post to apiTicketQuery. They are checked before
                    // busiType, so a ticket apiName wins even when busiType is the registration
                    // code.
                    if (apiName.equals("TicketListActivity")) {
                        Util.print("[-------机票查询-----]:" + Protocol.app_server_url + "?apiName=" + Protocol.apiTicketQuery + "&json={" + json + "}");
                        result = netTool.sendPOST("apiName=" + Protocol.apiTicketQuery + "&json={" + json + "}", Protocol.app_server_url);
                    } else if (apiName.equals("TicketCheckActivity")) {
                        Util.print("[-------机票舱位选择-----]:" + Protocol.app_server_url + "?apiName=" + Protocol.apiTicketQuery + "&json={" + json + "}");
                        result = netTool.sendPOST("apiName=" + Protocol.apiTicketQuery + "&json={" + json + "}", Protocol.app_server_url);
                    } else if (apiName.equals("TickInfoActivity")) {
                        Util.print("[-------机票详情-----]:" + Protocol.app_server_url + "?apiName=" + Protocol.apiTicketQuery + "&json={" + json + "}");
                        result = netTool.sendPOST("apiName=" + Protocol.apiTicketQuery + "&json={" + json + "}", Protocol.app_server_url);
                        // 业务注册
                    } else if (busiType.equals("0003000700000002")) {
                        Util.print("[-------业务注册-----]:" + Protocol.app_server_url + "?apiName=" + Protocol.aipNameMobileRegRecharge + "&json={" + json + "}");
                        result = netTool.sendPOST("apiName=" + Protocol.aipNameMobileRegRecharge + "&json={" + json + "}", Protocol.app_server_url);
                    } else if ("BusOrderInfoActivity".equals(apiName)) {
                        result = netTool.sendPOST(json, busiType);
                    } else if (apiName.equals("MovieListOfMoviesResult")) {
                        Util.print("[-------业务查询-----]:" + Protocol.app_server_url + "?apiName=" + Protocol.aipBussQuery + "&json={" + json + "}");
                        result = netTool.sendPOST("apiName=" + Protocol.aipBussQuery + "&json={" + json + "}", Protocol.app_img_url);
                    } else {
                        // Any other apiName posts to aipBussQuery at app_server_url.
                        Util.print("[-------业务查询-----]:" + Protocol.app_server_url + "?apiName=" + Protocol.aipBussQuery + "&json={" + json + "}");
                        result = netTool.sendPOST("apiName=" + Protocol.aipBussQuery + "&json={" + json + "}", Protocol.app_server_url);

                    }

                    // 消息交给界面
                    Util.print("[-------Result-----]: " + apiName + "========" + result);
                    // An empty or blank reply skips all parsing and sends message 10086 to
                    // BaseActivity.handler. This is the same code the catch block sends on
                    // failure.
                    if (StringUtil.isBlank(result)) {
                        Message msg = new Message();
                        msg.what = 10086;
                        BaseActivity.handler.sendMessage(msg);
                    } else {
                        // A reply that is not a JSON object throws here and ends in the catch
                        // block with message 10086.
                        JSONObject jsons = new JSONObject(result);
                        // The command lookup is by apiName and may return null. Only branches that
                        // call doCommand use it; for those, a missing registration raises a
                        // NullPointerException that the catch turns into message 10086.
                        ICommand command = ManageCommand.commads.get(apiName);
                        // On responseCode "0000", queryResult is read as a string and parsed again
                        // as JSON, and its billBaseData goes under "key" with message 0x10C2. Any
                        // other code sends rspMsg under "json" with message 0x4BA. Both go to
                        // BarcodeActivity.handler.
                        if (apiName.equals("BarcodeActivity_Area")) { // 扫描-城市查询
                            Util.print("body==" + jsons.toString());
                            Util.print("===1========" + jsons.getString("queryResult"));
                            if (jsons.getString("responseCode").equals("0000")) {
                                Message msg = new Message();
                                msg.what = 0x10C2;
                                Bundle bundle = new Bundle();
                                JSONObject obj = new JSONObject(jsons.getString("queryResult"));
                                bundle.putString("key", obj
                                        .getString("billBaseData"));
                                msg.setData(bundle);
                                BarcodeActivity.handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 0x4BA;
                                Bundle bundle = new Bundle();
                                bundle.putString("json", jsons.getString("rspMsg"));
                                msg.setData(bundle);
                                BarcodeActivity.handler.sendMessage(msg);
                            }
                        } else if (apiName
                                .equals("BarcodeActivity_Institutions")) { // 扫描-机构查询
                            Util.print("body==" + jsons.toString());
                            Util.print("===1========" + jsons.getString("queryResult"));
                            if (jsons.getString("responseCode").equals("0000")) {
                                Message msg = new Message();
                                msg.what = 0x1130;
                                Bundle bundle = new Bundle();
                                JSONObject obj = new JSONObject(jsons.getString("queryResult"));
                                bundle.putString("key", obj
                                        .getString("payCommInfos"));
                                msg.setData(bundle);
                                BarcodeActivity.handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 0x4BA;
                                Bundle bundle = new Bundle();
                                bundle.putString("json", jsons.getString("rspMsg"));
                                msg.setData(bundle);
                                BarcodeActivity.handler.sendMessage(msg);
                            }
                        } else if ("MovieListOfCitiesActivity".equals(apiName)) {
                            // The reply is wrapped as {"MovieProtocol": reply}, and JsonUtil maps
                            // that text onto the command's class. Each command branch below
                            // follows this pattern with its own root key, which must match what
                            // that command class expects.
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 话费充值-手机号分析
                        } else if (apiName.equals("MobilePhoneAnalyticalActivity")) {
                            String jsonStr = "{\"MobilePhoneAnalyticalProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 扫描交费
                        } else if (apiName.equals("BarcodeActivity")) {
                            String jsonStr = "{\"BarcodeProtocol\":" + jsons.toString()
                                    + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 机票查询
                        } else if (apiName.equals("TicketListActivity")) {
                            String jsonStr = "{\"TicketQueryProtocol\":" + jsons.toString()
                                    + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 机票信息
                        } else if (apiName.equals("TicketCheckActivity")) {
                            String jsonStr = "{\"TicketInfoProtocol\":" + jsons.toString()
                                    + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 机票详情
                        } else if (apiName.equals("TickInfoActivity")) {
                            String jsonStr = "{\"TicketendorseProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 话费-账单查询-查询
                        } else if (apiName.equals("BillDetailsActivity")) {
                            String jsonStr = "{\"BillRegisterProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 话费-充值详情
                        } else if (apiName
                                .equals("MobilePhoneDetailsActivity")) {
                            String jsonStr = "{\"MobilePhoneRegisterProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // Q币查询-Q币查询
                        } else if (apiName.equals("PrepaidPhonQQActivity")) {
                            String jsonStr = "{\"PrepaidPhonQQProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if (apiName.equals("PrepaidPhonQQActivity2")) {
                            String jsonStr = "{\"PPQQRegisterProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                            // 话费-充点卡查询
                        } else if (apiName
                                .equals("PrepaidPhonPointCardActivity")) {
                            String jsonStr = "{\"PrepaidPhonPointCardProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if (apiName
                                .equals("PrepaidPhonPointCardActivity2")) {
                            String jsonStr = "{\"PointCardRegisterProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieListOfMoviesResult".equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieListOfCinemaResult".equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieListOfCinemaOfAreaResult".equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieDetailInfoOfCinemaResult"
                                .equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieCinemaPlanOfPlayResult"
                                .equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieCinemaSeatStateResult".equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieOrderRegisterResult".equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieCinemaPlayDateResult".equals(apiName)) {
                            String jsonStr = "{\"MovieProtocol\":" + jsons.toString()
                                    + "}";
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else if ("MovieOfListResult".equals(apiName)) {

                            // This branch reads the raw result again rather than reusing jsons,
                            // which holds the same content. queryResult or rspMsg is carried under
                            // "msg".
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode").equals("0000")) {
                                msg.what = HanderConstant.GET_FILM_LIST;
                                b.putString("msg", object.getString("queryResult"));
                            } else {
                                msg.what = HanderConstant.GET_FILM_LIST_ERROR;
                                b.putString("msg", object.getString("rspMsg"));
                            }
                            msg.setData(b);
                            // The message goes to the first screen whose MyMonitor flag is set. If
                            // neither flag is set, the message is built but never sent.
                            if (MyMonitor.isMovieCinemaPlanOfPlayActivityRunning) {
                                MovieCinemaPlanOfPlayActivity.handler
                                        .sendMessage(msg);
                            } else if (MyMonitor.isMovieCinemaPlanOfPlay_CinemaActivityRunning) {
                                MovieCinemaPlanOfPlay_CinemaActivity.handler
                                        .sendMessage(msg);
                            }
                        } else if ("User_ForgetPasswordActivity"
                                .equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode").equals("0000")) {
                                msg.what = 17160;
                            } else {
                                msg.what = 17270;
                                b.putString("errorMsg", object.getString("retMag"));
                                msg.setData(b);
                            }
                            User_ForgetPasswordActivity.handler.sendMessage(msg);
                        } else if ("User_UpdateUserInfoActivity".equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode")
                                    .equals("31X000")) {
                                b.putString("msg",
                                        object.getString("resultInfo"));
                                msg.what = 17160;
                            } else {
                                msg.what = 17270;
                                b.putString("msg", object.getString("retMag"));
                            }
                            msg.setData(b);
                            User_UpdateUserInfoActivity.handler
                                    .sendMessage(msg);
                        } else if ("User_UpdateNickNameActivity".equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode")
                                    .equals("31X000")) {
                                msg.what = 17380;
                            } else {
                                msg.what = 17490;
                                b.putString("msg", object.getString("retMag"));
                                msg.setData(b);
                            }
                            User_UpdateNickNameActivity.handler
                                    .sendMessage(msg);
                        } else if ("User_UpdateEmailActivity".equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode")
                                    .equals("31X000")) {
                                msg.what = 17600;
                            } else {
                                msg.what = 17710;
                                b.putString("msg", object.getString("retMag"));
                                msg.setData(b);
                            }
                            User_UpdateEmailActivity.handler.sendMessage(msg);
                        } else if ("User_UpdatePhoneActivity_checkCode"
                                .equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode")
                                    .equals("31X000")) {
                                msg.what = HanderConstant.GET_CHECKCODE;
                            } else {
                                msg.what = HanderConstant.GET_CHECKCODE_ERROR;
                                b.putString("msg", object.getString("retMag"));
                                msg.setData(b);
                            }
                            User_UpdatePhoneActivity.handler.sendMessage(msg);
                        } else if ("User_UpdatePhoneActivity".equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode")
                                    .equals("31X000")) {
                                msg.what = HanderConstant.UPDATE_PHONE;
                            } else {
                                msg.what = HanderConstant.UPDATE_PHONE_ERROR;
                                b.putString("msg", object.getString("retMag"));
                                msg.setData(b);
                            }
                            User_UpdatePhoneActivity.handler.sendMessage(msg);
                        } else if ("User_UpdatePasswordActivity"
                                .equals(apiName)) {
                            JSONObject object = new JSONObject(result);
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            if (object.getString("responseCode")
                                    .equals("31X000")) {
                                msg.what = HanderConstant.UPDATE_PASSWORD;
                            } else {
                                msg.what = HanderConstant.UPDATE_PASSWORD_ERROR;
                                b.putString("msg", object.getString("retMag"));
                                msg.setData(b);
                            }
                            User_UpdatePasswordActivity.handler
                                    .sendMessage(msg);
                        } else if (apiName.equals("OilCardTopupActivity")) { // 加油卡充值
                            String jsonStr = "{\"OilCardTopupProtocol\":"
                                    + jsons.toString() + "}";
                            Util.print("body==" + jsonStr);
                            Object obj = JsonUtil.jsonToObject(
                                    command.getCommandClass(), jsonStr);
                            command.doCommand(obj);
                        } else {
                            // Unmatched replies are only logged and dropped. The log shows
                            // busiType even though the match was made on apiName.
                            Util.print("没找到对应指令busiType" + busiType);
                        }
                    }
                }catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 10086;
                    BaseActivity.handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Turns the bean's declared fields into "&name=value" text through their public getters. As it
     * goes, it also passes each value to the matching setter on a fresh instance. Any missing
     * accessor or constructor throws out of the method.
     */
    private static String copy(Object src) throws IllegalArgumentException, // 参数非法异常
            SecurityException, // 安全性异常
            InstantiationException, // 实例化异常
            IllegalAccessException, // 非法的访问异常
            InvocationTargetException, // 调用目标异常
            NoSuchMethodException {
        Class<?> classType = src.getClass();
        // The bean class needs a public no-argument constructor. Without one, getConstructor
        // throws NoSuchMethodException before any field is read.
        Object objectCopy = classType.getConstructor().newInstance();
        // 获得对象的所有属性
        Field fields[] = classType.getDeclaredFields();
        StringBuffer sb = new StringBuffer();
        // Fields come in the order getDeclaredFields returns them, which the Java API does not
        // fix. The signed text uses that same order because the digest is built from this output.
        for (int i = 0; i < fields.length; i++) {
            // 获取数组中对应的属性
            Field field = fields[i];
            String fieldName = field.getName();
            // serialVersionUID is skipped because it has no getter. Other static fields are
            // included and need accessors like any instance field.
            if (fieldName.equals("serialVersionUID")) {
                continue;
            }
            // Accessor names come from the field name with its first letter upper-cased. For
            // example, cardNo gives getCardNo and setCardNo. A boolean getter named isX is not
            // found, so such a field makes the whole copy fail.
            String stringLetter = fieldName.substring(0, 1).toUpperCase();
            String getName = "get" + stringLetter + fieldName.substring(1);
            String setName = "set" + stringLetter + fieldName.substring(1);
            Method getMethod = classType.getMethod(getName, new Class[]{});
            // The setter must be public and take exactly the field's declared type. getMethod
            // finds public methods only.
            Method setMethod = classType.getMethod(setName, new Class[]{field.getType()});
            // A null value produces the bare text null, which becomes a JSON null after the
            // rewrite. Any other value is quoted and has '&' and '=' escaped, so toString output
            // such as a=b&c survives as one string.
            Object value = getMethod.invoke(src, new Object[]{});
            // A value goes in as a JSON string with '&' and '=' escaped, so the rewrite of the whole
            // text to ',' and ':' leaves it whole.
            sb.append("&" + fieldName + "=" + (value == null ? null
                    : JSONObject.quote(value.toString()).replace("&", "\\u0026").replace("=", "\\u003d")));
            // A setter that throws makes copy fail with InvocationTargetException, and the caller
            // then adds no bean fields.
            setMethod.invoke(objectCopy, new Object[]{value});
        }
        // The result starts with '&' so it joins straight onto the header text. A bean whose only
        // field is serialVersionUID yields an empty string.
        return sb.toString();
    }
}
