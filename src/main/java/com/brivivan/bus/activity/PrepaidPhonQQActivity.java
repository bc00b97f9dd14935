/*
 * Runs a screen where the user picks a QQ product type and an amount from choice dialogs, types an
 * account number and presses OK. The OK click checks login, payment component, network and a
 * non-blank account, then sends a query carrying the product category and amount. The static
 * handler takes the server replies: it parses the order data into static fields and sends a
 * recharge registration, opens the payment page with those fields, or shows an error. The click
 * must run before the handler cases that read productCata and amount. onResume reports the outcome
 * of a payment kept in paySPS.json.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.TypeChoose;
import com.brivivan.sandlife.sandbao.paySPS;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;
import com.brivivan.servers.SandService3;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidPhonQQActivity extends BaseActivity {
	/**
	 * Static so the static handler can read them without an instance. A later instance of this
	 * screen overwrites them, and the handler always uses the latest values.
	 */
	private static  String amount,productCata,orderId,id,orderTime,total_amount;
	private static Activity activity;
	private static Button   qqPREPAIDP_Button_Type,qqPREPAIDP_Button_Type2;
	private static EditText qqPREPAIDP_EditText_QQhaoma;
	private Button qQPREPAIDP_OK;
	/**
	 * Labels shown in the type dialog. Their text is matched exactly by the type listener and
	 * handed to TypeChoose to get productCata.
	 */
	private  String[] QQtypeList = new String[] {"QQ币","QQ会员","QQ红钻","QQ黄钻","QQ蓝钻","QQ粉钻","QQ紫钻","QQ音速","QQ交友","QQ华夏","QQ炫舞(紫钻)"};
	/**
	 * Amount choices for the amount dialog. The type listener replaces this array, so its contents
	 * depend on the last type picked.
	 */
	private  String[] QQAmtTypeList = new String[] {"1元", "2元", "5元", "6元", "10元", "18元", "30元", "50元", "100元","120元"};
	/**
	 * Replies for this screen come in through this handler, picked by msg.what.
	 */
	public static Handler pHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed before any case runs, so each reply ends the current
			// wait. The registration case opens a new wait afterwards.
			PrepaidPhonQQActivity.dismissDialog();
			if(!Thread.currentThread().isInterrupted()) {
				if(msg.getData() != null) 
				{				
					switch (msg.what) {
					case 440:
						if(msg.getData() != null) {
							// amount holds the value from the OK click. It is divided by 100 and
							// given two decimals: "1000" gives 10.0, which is sent as "10.00".
							DecimalFormat df = new DecimalFormat("####0.00");
							double rpt_money = Double.valueOf((Double.valueOf(amount)/100));
							String formate = df.format(rpt_money);
							String userID = getCurrentUser().getMember_id();
							String session_id = getCurrentUser().getSession_id();
							String tel_code = qqPREPAIDP_EditText_QQhaoma.getText().toString();
							String region_name = qqPREPAIDP_Button_Type.getText().toString();
							// Fields for the order request, each as a "&key=value" fragment. The
							// account and the product name come from the views on screen when the
							// message arrives.
							String[] params = new String[]{
									"&account_basis="+tel_code,
									"&account_date=",
									"&account_name=",
									"&company_name="+region_name,
									"&mark_text=",
									"&member_id="+userID,
									"&order_type="+"qq",
									"&region_name=",
									"&session_id="+session_id,
									"&total_amount="+formate,
									"&payment_type="};
							SandService3.sendProtocol(Protocol.bill_xiadan, params,"PrepaidPhonQQActivity");
						}
					break;
						
					// Second step: the query reply gives the order, which is kept in static fields
					// for the payment page and then sent back as a recharge registration.
					case HanderConstant.MOBILE_REG_ANALYTICAL:
						String QQcode = qqPREPAIDP_EditText_QQhaoma.getText().toString();
						String producrtName = qqPREPAIDP_Button_Type.getText().toString();//收集信息
						String mobileRegRet = msg.getData().getString("MOBILE_REG_ANALYTICAL");
						try {
							JSONObject result = new JSONObject(mobileRegRet);
							// Any missing key throws JSONException. An error is shown, and no
							// recharge request is sent.
							orderTime = result.getString("last_modify");
							orderId = result.getString("order_id");
							id = result.getString("id");		    
							total_amount = result.getString("total_amount");
							String realAmount = StringUtil.getAmt(result.getString("total_amount"));
							// Quotes are stripped because the value is placed inside double quotes
							// in merURLArgs below; a stray quote would break that quoting.
							String notify = result.getString("order_notify").replace("\"", "");
							// Same quoted "&\"key\"=\"value\"" layout as the query in the OK
							// click. apiName "PrepaidPhonQQActivity2" marks this as the
							// registration step, and the tag passed to sendProtocol matches it.
							String merURLArgs =Protocol.urlPinZhuang +"&\"mid\"="+"\""+Protocol.merId
									+"\""+"&\"apiName\"="+ "\"" +"PrepaidPhonQQActivity2"+ "\""
									+"&\"orderId\"="+"\""+ orderId+"\""
									+"&\"orderDate\"="+"\""+ TimeUtil.getDateConvert(orderTime, 12)
									+"\""+"&\"notifyFlag\"="+"\""+"1"+"\""	
									+"&\"notifyUrl\"="+"\""+notify+"\""
									+"&\"business\"="+"\"0007\"";	
							JSONObject merParamJson = new JSONObject();
							merParamJson.put("accountNo", QQcode);
							merParamJson.put("areaCode", "");
							merParamJson.put("chargeExt", "");
							// String.valueOf turns a null productCata into the text "null".
							merParamJson.put("productCata", String.valueOf(productCata));
							merParamJson.put("productName", producrtName);
							merParamJson.put("rechargeAmt", String.valueOf(realAmount));
							merParamJson.put("serviceCode", "");
							String merParam = merParamJson.toString();
							Util.print("QQ币业务开始注册");
							showProgressDialog(myActivity,"正在加载，请稍等...");
							SandService2.sendProtocol(Protocol.mobileRegRecharge,null,merParam,merURLArgs,"PrepaidPhonQQActivity2");
						} catch (JSONException e) {									
							e.printStackTrace();
							showAlertDialog("订单信息有误,请稍后再试", false, false);
						}
						break;
					// The server's error text is shown as it is.
					case HanderConstant.SELECT_ERROR:
						String MOBIE_REG_ERRET = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(MOBIE_REG_ERRET,false, false);
						break;
					// Last step: opens the payment page with the order fields saved by the
					// registration case. If that case never ran, these extras are null.
					case HanderConstant.QQSELECT_REG_REGISTER:
						Util.print("*********跳转确认页面**********");
						Intent intent = new Intent(myActivity, OrderPaymentActivity.class);
						intent.putExtra("type", "PrepaidPhonQQActivity");
						intent.putExtra("order_id", orderId);//产生的订单号
						intent.putExtra("orderId", id);
						intent.putExtra("price", total_amount);
						intent.putExtra("date", orderTime);
						myActivity.startActivity(intent);
						break;
					default:
						break;
					}					
				}
			}
			super.handleMessage(msg);
		}
	};
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()) {				
			case R.id.QQPREPAIDP_OK:
				// The checks run in this order: login, payment component, network, then a
				// non-blank account. The first one that fails stops the request.
				if(getCurrentUser() != null)
				{
					if(paySPS.getDetection(myActivity))
					{
						if(Util.isConnectInternet(myActivity))
						{
							if(StringUtil.isNotBlank(qqPREPAIDP_EditText_QQhaoma.getText().toString()))
							{
								productCata = TypeChoose.getPrepaidPhonQQ(qqPREPAIDP_Button_Type.getText().toString());
								// The "元" suffix is removed before conversion, so "10元" is passed
								// to getAmt as "10".
								amount = StringUtil.getAmt(qqPREPAIDP_Button_Type2.getText().toString().replaceAll("元", ""));
								// apiName "PrepaidPhonQQActivity" marks the first step (the
								// query). It matches the tag passed to sendProtocol below.
								String merURLArgs =Protocol.urlPinZhuang +"&\"mid\"="+"\""+Protocol.merId
										+"\""+"&\"apiName\"="+ "\"" +"PrepaidPhonQQActivity"+ "\""
										+"&\"business\"="+"\"0007\"";
								// The JSON is built by joining strings; the values are not
								// escaped.
								String merParam = "{\"productCata\":\"" + productCata + "\",\"amount\":\"" + amount + "\"}";
								Util.print("QQ币业务查询");
								Cache.setActivity(myActivity);
								showProgressDialog(myActivity, "请稍等...");
								SandService2.sendProtocol(Protocol.mobileAnalytical, null, merParam, merURLArgs, "PrepaidPhonQQActivity");
							}
							else
							{
								showAlertDialog("充值账号不能为空", false, false);
							}
							
						}
						else
						{
							showAlertDialog("请检查网络后再试", false, false);
						}
					}
					else
					{
						// This branch only logs. No dialog is shown from this code.
						Util.print("检测没有安装支付控件");
					}
				}else{
					Util.sendToast(myActivity, "请先登录");
					Intent intent = new Intent();
					intent.setClass(myActivity, UserLoginActivity.class);
					// REORDER_TO_FRONT brings an existing login screen forward instead of stacking
					// a new one.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
				}
				break;
			case R.id.titlebar_back_btn:
				// 关闭窗口
				myActivity.finish();
				break;
			case R.id.QQPREPAIDP_Button_Type2://充值金额
				// Finds the current amount so the dialog opens with it checked. If the text is not
				// in the list, it falls back to index 0.
				int listsubscript1 = 0;//当前选中金额在列表中的位置
				for(int i=0;i<QQAmtTypeList.length;i++ )
				{				
					if(qqPREPAIDP_Button_Type2.getText().equals(QQAmtTypeList[i].toString()))
					{

						listsubscript1 = i;

					}
				}
				AlertDialog.Builder builder1=new AlertDialog.Builder(myActivity);
				builder1.setTitle("请选择类型!");
				builder1.setIcon(android.R.drawable.ic_dialog_info);
				builder1.setSingleChoiceItems(QQAmtTypeList, listsubscript1, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						qqPREPAIDP_Button_Type2.setText(QQAmtTypeList[which].toString());
						dialog.dismiss();
					}
				});
				AlertDialog dialog1=builder1.create();
				dialog1.show();
				break;
			case R.id.QQPREPAIDP_Button_Type://充值类型
				int listsubscript = 0;//当前选中类型在列表中的位置
				for(int i=0;i<QQtypeList.length;i++ )
				{				
					if(qqPREPAIDP_Button_Type.getText().equals(QQtypeList[i].toString()))
					{

						listsubscript = i;

					}
				}
				AlertDialog.Builder builder=new AlertDialog.Builder(myActivity);
				builder.setTitle("请选择类型!");
				builder.setIcon(android.R.drawable.ic_dialog_info);
				// Picking a type also sets the amount button to the new list's first value. This
				// keeps the amount valid for that type.
				builder.setSingleChoiceItems(QQtypeList, listsubscript, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						qqPREPAIDP_Button_Type.setText(QQtypeList[which].toString());
						// QQ币 offers ten amounts from 1 to 120. Most other types offer twelve
						// steps of 10 from 10 to 120. A type with no branch keeps the previous
						// list and amount.
						if(qqPREPAIDP_Button_Type.getText().equals("QQ币"))
						{
							qqPREPAIDP_Button_Type2.setText("1元");
							QQAmtTypeList = new String[] {"1元", "2元", "5元", "6元", "10元", "18元", "30元", "50元", "100元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ会员"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ红钻"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ黄钻"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ蓝钻"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ粉钻"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ紫钻"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ音速"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ交友"))
						{
							qqPREPAIDP_Button_Type2.setText("10元");
							QQAmtTypeList = new String[] {"10元", "20元", "30元", "40元", "50元", "60元", "70元", "80元", "90元", "100元", "110元","120元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ华夏"))
						{
							// QQ华夏 has a single amount, so the amount dialog offers only 30元.
							qqPREPAIDP_Button_Type2.setText("30元");
							QQAmtTypeList = new String[] {"30元"};
						}
						else if(qqPREPAIDP_Button_Type.getText().equals("QQ炫舞(紫钻)"))
						{
							qqPREPAIDP_Button_Type2.setText("20元");
							QQAmtTypeList = new String[] {"20元","60元", "120元"};
						}
						dialog.dismiss();
					}

				});
				AlertDialog dialog=builder.create();
				dialog.show();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qqprepaidphon_activity);
		// activity is set here and again in onResume so the static field points at the screen
		// currently shown.
		getRefresh(this);
		Cache.add(this);
		activity = this;
		init();
		businessLogic();
	}
	
	@Override
	protected void onResume() {
		System.out.println("--- 循环启动刷新页面----");
		getRefresh(this);
		activity = this;
		// paySPS.json holds a payment result. A blank value means there is nothing to report.
		if(StringUtil.isNotBlank(paySPS.json)) {
			try {
				JSONObject myOrderitem = new JSONObject(paySPS.json);
				boolean falg = false;
				// Only responseCode "100000" sets falg, which is passed on to the result dialog.
				if(myOrderitem.getString("responseCode").equals("100000")) {
					falg = true;
				}
				String msg = "订单号："
						+ myOrderitem.getString("oder_id")
						+ "\n订单时间:"
						+ TimeUtil.getDateConversion(0,
								myOrderitem.getString("oder_time"))
						+ "\n订单金额:"
						+ MoneyUtil.getCurrency(String.valueOf(Double.valueOf(myOrderitem.getString("oder_amt"))/100))+ "\n支付状态:"
						+ myOrderitem.getString("rspMsg");
				paySPS.showAlertDialog(msg, MyBaseOrderActivity.class, falg, "qq");
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}			
		}
		super.onResume();
	}
	
	//initialize ToolBar
	private void businessLogic()
	{
		// Button 0 of the toolbar is the back button; its click is handled by the
		// titlebar_back_btn case.
		Toolbar myToolbar = getToolbar(this);
		myToolbar.setToolbarCentreText("QQ币充值");
		myToolbar.showLeftButton();
		Toolbar.getToolbarButton(0).setOnClickListener(onClickListener);
		
	}
	
	/**
	 * Looks up the views and connects the shared click listener. The static fields are assigned
	 * here, so the handler depends on onCreate having run.
	 */
	private void init()
	{
		qqPREPAIDP_Button_Type = (Button)findViewById(R.id.QQPREPAIDP_Button_Type);
		qqPREPAIDP_Button_Type2 = (Button)findViewById(R.id.QQPREPAIDP_Button_Type2);
		qqPREPAIDP_Button_Type.setOnClickListener(onClickListener);
		qqPREPAIDP_Button_Type2.setOnClickListener(onClickListener);
		qqPREPAIDP_EditText_QQhaoma = (EditText)findViewById(R.id.QQPREPAIDP_EditText_QQhaoma);
		qQPREPAIDP_OK = (Button)findViewById(R.id.QQPREPAIDP_OK);
		qQPREPAIDP_OK.setOnClickListener(onClickListener);
	}
}
