package com.brivivan.bus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidPhonPointCardActivity extends BaseActivity{
	
	
	private TableRow tableRow01;
	private TableRow tableRow02;
	private TableRow tableRow03;
	private TableRow tableRow04;
	private TableRow tableRow05;
	private TableRow tableRow06;
	private TableRow tableRow07;
	private TableRow tableRow08;
	
	/**
	 * These view fields are static so that the static placeOrderArray can read them. Each onCreate
	 * overwrites them with the views of the newest instance.
	 */
	private static Button pPpointcard_Button_Type;
	private static Button pPpointcard_Button_Type2;
	private static Button pPpointcard_Button_Type3;
	private static Button pPpointcard_Button_Type4;
	private static Button pPpointcard_OK;
	
	private static EditText pPpointcard_EditText_Account;
	private static EditText pPpointcard_EditText_OKAccount;
	private static EditText pPpointcard_EditText_Diabloiii;
	private static EditText pPpointcard_EditText_OkDiabloiii;
		
	
	@Override
	protected void onResume(){
		System.out.println("--- 循环启动刷新页面----");
		getRefresh(this);
		
		// A non-blank paySPS.json holds a payment result, so resuming the screen shows it as an
		// order dialog.
		if (StringUtil.isNotBlank(paySPS.json)) {
			try {
				JSONObject jsonObject = new JSONObject(paySPS.json);
				boolean falg = false;
				// Only responseCode "100000" sets the success flag passed to the dialog. Any other
				// code still shows the dialog, with the flag false.
				if (jsonObject.getString("responseCode").equals("100000")) {
					falg = true;
				}
				// oder_amt is divided by 100 before currency formatting, so "1050" is shown as
				// 10.5. A missing key makes getString throw JSONException, and then no dialog is
				// shown.
				String msg = "订单号：" + jsonObject.getString("oder_id") + "\n订单时间:" + TimeUtil.getDateConversion(0, jsonObject.getString("oder_time")) + "\n订单金额:" + MoneyUtil.getCurrency("" + Double.valueOf(jsonObject.getString("oder_amt")) / 100) + "\n支付状态:" + jsonObject.getString("rspMsg");
				paySPS.showAlertDialog(msg,  MyBaseOrderActivity.class, falg, "game");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onRestart();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prepaidphonpointcard_activity);
		Cache.add(this);
		// init must run before getRefresh and businessLogic, because businessLogic uses the
		// buttons and rows that init looks up.
		init();
		getRefresh(this);
		businessLogic();
	}
	
	private void businessLogic() {
		final Toolbar toolbar = BaseActivity.getToolbar(this);
		toolbar.setToolbarCentreText("点卡充值");
		toolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener);
		// This starting label is one of the names getkey maps, so an order placed without changing
		// the type still gets a mapped productCata.
		pPpointcard_Button_Type.setText("Z-战网一卡通(魔兽世界)");
		tableRow02.setVisibility(View.GONE);
		tableRow03.setVisibility(View.GONE);
	}
	
	private void init() {
		
		pPpointcard_Button_Type= (Button) findViewById(R.id.PPpointcard_Button_Type);
		pPpointcard_Button_Type2= (Button) findViewById(R.id.PPpointcard_Button_Type2);
		pPpointcard_Button_Type3= (Button) findViewById(R.id.PPpointcard_Button_Type3);
		pPpointcard_Button_Type4= (Button) findViewById(R.id.PPpointcard_Button_Type4);
		pPpointcard_OK = (Button) findViewById(R.id.PPpointcard_OK);
		
		pPpointcard_EditText_Account = (EditText) findViewById(R.id.PPpointcard_EditText_Account);
		pPpointcard_EditText_OKAccount =(EditText) findViewById(R.id.PPpointcard_EditText_OKAccount);
		pPpointcard_EditText_Diabloiii =(EditText) findViewById(R.id.PPpointcard_EditText_Diabloiii);
		pPpointcard_EditText_OkDiabloiii =(EditText) findViewById(R.id.PPpointcard_EditText_OkDiabloiii);
		
		tableRow01=(TableRow) findViewById(R.id.TableRow01);
		tableRow02=(TableRow) findViewById(R.id.TableRow02);
		tableRow03=(TableRow) findViewById(R.id.TableRow03);
		tableRow04=(TableRow) findViewById(R.id.TableRow04);
		tableRow05=(TableRow) findViewById(R.id.TableRow05);
		tableRow06=(TableRow) findViewById(R.id.TableRow06);
		tableRow07=(TableRow) findViewById(R.id.TableRow07);
		tableRow08=(TableRow) findViewById(R.id.TableRow08);
		
		pPpointcard_Button_Type.setOnClickListener(onClickListener);
		pPpointcard_Button_Type2.setOnClickListener(onClickListener);
		pPpointcard_Button_Type3.setOnClickListener(onClickListener);
		pPpointcard_Button_Type4.setOnClickListener(onClickListener);
		pPpointcard_OK.setOnClickListener(onClickListener);
	}

	/**
	 * Maps a product label shown on the type button to its category code. A label with no match is
	 * returned unchanged. The label must match exactly, including the letter prefix and full-width
	 * characters.
	 */
	private static String getkey(String s){
		if(s.equals("W-完美一卡通")){
			s="AAWMSKWYYJ";
		}else if(s.equals("Z-战网一卡通(魔兽世界)")){
			s="AASWZYMSSJ";
		}else if(s.equals("Z-中广网")){
			s="AAZGWVWVWV";
		}else if(s.equals("Z-中国游戏中心")){
			s="AAZGYXCQGD";
		}else if(s.equals("L-鹿鼎记")){
			s="AABJSHLDJV";
		}else if(s.equals("T-天龙八部2")){
			s="AABJSHTLBB";
		}else if(s.equals("M-魔域270点魔石")){
			s="AAFZWLMSKV";
		}else if(s.equals("M-魔域掉钱版")){
			s="AAFZWLMYDQ";
		}else if(s.equals("J-91币卡")){
			s="AAFZWLWLWL";
		}else if(s.equals("G-光宇一卡通")){
			s="AAGYHXGYYX";
		}else if(s.equals("M-猫扑卡")){
			s="AAQXHLMPKA";
		}else if(s.equals("N-诺亚传说")){
			s="AASZSYNYCS";
		}else if(s.equals("W-网易充值一卡通")){
			s="AAWYVVWYKV";
		}else if(s.equals("D-地下城与勇士")){
			s="AATXVVDXCV";
		}else if(s.equals("D-地下城与勇士(黑钻包月)")){
			s="AATXVVDXCW";
		}else if(s.equals("T-腾讯Ｑ点")){
			s="AATXVVQQHX";
		}
		return s;
	}
	
	/**
	 * 根据选择的选项 拼装订单JSON字符串
	 * @param array 选项序号
	 */
	private static String placeOrderArray(int array) {
		String accountNo = pPpointcard_EditText_Account.getText().toString();
		String areaCode = "";//充值区服
		String chargeExt = "";//游戏账号
		String productCata = "";//产品大类
		String productName = pPpointcard_Button_Type.getText().toString();//产品类型
		// "元" is stripped from the amount button text before StringUtil.getAmt converts it.
		String rechargeAmt = StringUtil.getAmt(pPpointcard_Button_Type4.getText().toString().replaceAll("元", ""));
		String serviceCode = "";//充值服务
		
		
		// productCata is looked up from the button label, so it is independent of the array index.
		productCata = getkey(productName);
		
		// The index decides which of areaCode, chargeExt and serviceCode are filled. Indexes 3, 4
		// and 8, or any index outside 0 to 14, leave all three empty. Indexes 12 and 13 send only
		// serviceCode.
		switch (array) {
		case 0:
			 areaCode = "";//充值区服
			 // Only index 0 sends chargeExt. It comes from the confirmation field, not from the
			 // first entry field.
			 chargeExt = pPpointcard_EditText_OkDiabloiii.getText().toString();//游戏账号  	
			 serviceCode = "";//充值服务
				break;
		case 1: 	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服														  
			 chargeExt = "";//游戏账号  														  
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break; 
		case 2: 	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = "";//游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break; 
		case 3:	  
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务	
			 break;
		case 4:	
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务	
			 break;
		case 5:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break;
		case 6:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break;
		case 7:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 8:	
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = "";//充值服务		
			 break;
		case 9:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 10:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 11:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 12:	
			 areaCode = ""; //充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务	
			 break;
		case 13:	
			 areaCode = "";//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		case 14:	
			 areaCode = pPpointcard_Button_Type2.getText().toString();//充值区服
			 chargeExt = ""; //游戏账号
			 serviceCode = pPpointcard_Button_Type3.getText().toString();//充值服务		
			 break;
		}

		
		
	    // Every value goes through JSONObject.quote, so quotes or backslashes in user input are
	    // escaped. The keys are always written in this fixed order, and an empty field is sent as
	    // "".
	    String mark_text = "{\"accountNo\":"+JSONObject.quote(accountNo)+",\"areaCode\":"+JSONObject.quote(areaCode)+",\"chargeExt\":"+
	    					JSONObject.quote(chargeExt)+",\"productCata\":"+JSONObject.quote(productCata)+",\"productName\":"+JSONObject.quote(productName)+
	    					",\"rechargeAmt\":"+JSONObject.quote(rechargeAmt)+",\"serviceCode\":"+JSONObject.quote(serviceCode)+"}";

		Util.print("组成数据===" + mark_text);
		return mark_text;
	}
}
