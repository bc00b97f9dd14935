/*
 * Launch screen that asks the server whether a newer app version exists and refreshes the city
 * list. onCreate sets the protocol URL and the "initAppState" preferences, then sends both
 * requests through SandService4. Version results reach the static gHandler, which opens
 * UpdateAppActivity for a new version or BusSerachActivity otherwise; offline, checkVersion posts
 * VERSION_ERROR itself. checkCityList reads and clears the "isFirstStart" flag during onCreate,
 * and each handler branch reaches the same screen whether or not that flag was set.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

/**
 * 1、验证版本更新  2、获取城市列表
 *
 */
public class StartApp_Activity extends BaseActivity {

    /**
     * Static and assigned in onCreate; gHandler and cityVerTimeSetting use it, so they depend on
     * onCreate having run.
     */
    private static SharedPreferences preferences;
    
    public static Handler gHandler = new Handler() {
		private SharedPreferences.Editor edit;

		@Override
        public void handleMessage(Message msg) {
            dismissDialog();
            if (!Thread.currentThread().isInterrupted()) {
            	// The message data is kept in the inherited bundle field so it can be forwarded or
            	// read below.
            	bundle = msg.getData();
                if (msg.getData() != null) {
                    switch (msg.what) {
                    case HanderConstant.VERSION_NEW_VERSION:
                        // 隐藏加载中
                        StartApp_Activity.dismissDialog();
                        edit = preferences.edit();
                        // Both branches start the same update screen; only the flag clearing
                        // differs, and this activity is not finished here, unlike the other
                        // outcomes.
                        if (preferences.getBoolean("isFirstStart", true)) {
                            edit.putBoolean("isFirstStart", false);
                            edit.commit();
                            Intent intent = new Intent(myActivity, UpdateAppActivity.class);
                            intent.putExtra("jsonOfBundle", bundle);
                            typeNetwork="update";
                            myActivity.startActivity(intent);
                        }else{
                            Intent intent = new Intent(myActivity, UpdateAppActivity.class);
                            intent.putExtra("jsonOfBundle", bundle);
                            typeNetwork="update";
                            myActivity.startActivity(intent);
                        }
                        break;
                    case HanderConstant.VERSION_SAME_AS_OLD:
	                    // 隐藏加载中
	                    StartApp_Activity.dismissDialog();
	                    edit = preferences.edit();
	                    if (preferences.getBoolean("isFirstStart", true)) {
	                        edit.putBoolean("isFirstStart", false);
	                        edit.commit();
	                        Intent intent = new Intent(myActivity, BusSerachActivity.class);
	                        typeNetwork="ok";
	                        myActivity.startActivity(intent);
	                        myActivity.finish();
	                    }else{
	                        Intent intent = new Intent(myActivity, BusSerachActivity.class);
	                        typeNetwork="ok";
	                        myActivity.startActivity(intent);
	                        myActivity.finish();
	                    }
	                    break;
	                case HanderConstant.VERSION_ERROR:
	                	Intent intent = new Intent(myActivity, BusSerachActivity.class);
	                	// typeNetwork takes the error text, such as "请检查网络后再试" when offline.
	                	typeNetwork=bundle.getString("jsonOfVesionResult");
	                	Util.print("=====1========="+typeNetwork);
	                	myActivity.startActivity(intent);
	                	myActivity.finish();
                        break;
                    default:
                        break;
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_app_main);
        getRefresh(this);
        Cache.add(this);
        Cache.setmContext(this);
        // The protocol URL is set before either request is sent.
        Protocol.setUrl();
        
        
        // Must be assigned before checkCityList, which reads and writes it.
        preferences = getSharedPreferences("initAppState", MODE_PRIVATE);
        checkVersion();
        checkCityList();
    }

    /**
     * 检查版本
     */
    protected void checkVersion() {
        if(Util.isConnectInternet(myActivity)){
        	Util.print("*********************************");
        	String[] urls={"&useVer="+getString(R.string.app_version_name),
        			"&verType="+0,
        			"&pjtType="+"005",
        			"&apiName="+Protocol.APiupdateVer};
        	SandService4.sendProtocol(Protocol.updateVer, urls, Protocol.APiupdateVer);
        }else{//没网络
        	// Without a connection a VERSION_ERROR message is built locally, so the handler still
        	// moves on to the search screen.
        	Util.print("=====0=========");
        	Message message = new Message();
        	Bundle bundle=new Bundle();
    		message.what=HanderConstant.VERSION_ERROR;
    		bundle.putString("jsonOfVesionResult", "请检查网络后再试");
    		message.setData(bundle);
    		gHandler.sendMessage(message);
        }
    }


    /**
     * 检查城市列表
     */
    protected void checkCityList() {
        // installStatus is 0 only when "isFirstStart" is still unset, else 1; time falls back to
        // the all-zero default when no city version time is stored, so a fresh install sends that
        // default with installStatus=0.
        int installstatus=1;
        String time="00000000000000";
        SharedPreferences.Editor edit = preferences.edit(); 
        if (preferences.getBoolean("isFirstStart", true)) {
            edit.putBoolean("isFirstStart", false);
            edit.commit();
            installstatus=0;
        }
        time=preferences.getString("cityvertime", time);
        String[] url={"&apiName="+Protocol.apiNameCityList,
        		"&time="+time,"&installStatus="+installstatus};
        SandService4.sendProtocol(Protocol.apiNameCityList, url, "");	
    }

	/**
	 * The stored time is sent as the time parameter on the next checkCityList.
	 */
	public static void cityVerTimeSetting(String time){
		preferences.edit().putString("cityvertime", time).commit();
	}
}
