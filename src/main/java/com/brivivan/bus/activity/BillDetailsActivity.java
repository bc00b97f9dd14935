/*
 * Shows one utility bill passed in as JSON through the launching Intent, lets a logged-in user
 * place an order for it, and then registers that order for payment. onCreate binds the views in
 * init, then businessLogic parses the bill into static fields and hides rows whose values are
 * blank. The OK button sends the bill with SandService3. bHandler then acts on messages: a
 * BARCODE_PLACEODER message carrying order JSON stores the order fields and sends a registration
 * request with SandService2, and a BUSY_REGISTER message opens OrderPaymentActivity with those
 * stored fields. onResume shows a result dialog whenever paySPS.json is non-blank.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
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

/**
 * 账单详情
 *
 */
public class BillDetailsActivity extends BaseActivity
{
	private TextView billDetails_Name;//姓名
	private TextView billDetails_PayCostProject;//费用属于什么缴费公司
	private TextView billDetails_ChargesUnit;//所属缴费项目
	private TextView billDetails_InBill;//账单月份
	private TextView billDetails_BarCode;//条形码
	private TextView billDetails_TheAmountDue;//本期应付金额
	private Button billDetails_OK;//确定缴费按钮
	/**
	 * The bill and order values are static so that the static bHandler can read them.
	 * businessLogic and the BARCODE_PLACEODER case write them, and they keep the last bill's or
	 * order's values until overwritten.
	 */
	private static String order_id;
	private static String billKey;
	private static String companyId;
	private static String billDate;
	private static String customerName;
	private static String payType;
	private static String order_type;
	private static String id;
	private static String total_amount;
	private static String orderTime;
	private static String region_name;
	private static String typeName;
	private static String payAmount;
	private JSONObject jsonObject;
	
	/**
	 * Rows 01 (barcode), 02 (company) and 04 (bill month) are hidden when their value is blank.
	 * Row 06 is always hidden, and rows 03 and 05 are never changed.
	 */
	private TableRow tableRow01;
	private TableRow tableRow02;
	private TableRow tableRow03;
	private TableRow tableRow04;
	private TableRow tableRow05;
	private TableRow tableRow06;
	
	@Override
	protected void onResume()
	{
		System.out.println("--- 循环启动刷新页面----");
			getRefresh(this);
			// This is checked on every resume, so the result dialog appears each time the screen
			// comes back while paySPS.json is non-blank.
			if(StringUtil.isNotBlank(paySPS.json)){
		    	try
		    	{
		    		JSONObject jsonObject = new JSONObject(paySPS.json);
		    		// The flag given to showAlertDialog is true only when responseCode is exactly
		    		// "100000"; any other code gives false.
		    		boolean falg = false;
		    		if(jsonObject.getString("responseCode").equals("100000")){
		    			falg = true;
		    		}else{
		    			falg = false;
		    		}
		    		// oder_amt is divided by 100 before MoneyUtil formats it, so "2550" becomes
		    		// 25.5. A non-numeric amount or a missing key throws, and then no dialog is
		    		// shown.
		    		String msg = "订单号："+jsonObject.getString("oder_id")+"\n订单时间:"+TimeUtil.getDateConversion(0,jsonObject.getString("oder_time"))+"\n订单金额:"
                  + MoneyUtil.getCurrency(String.valueOf(Double.valueOf(jsonObject.getString("oder_amt"))/100))+"\n支付状态:"+jsonObject.getString("rspMsg");
		    		paySPS.showAlertDialog(msg,MyOrderActivity.class,falg,"mobile");
		    		
		    	}
		    	catch (JSONException e)
		    	{
		    		e.printStackTrace();
		    	}
		    	catch (NumberFormatException e)
		    	{
		    		e.printStackTrace();
		    	}
		    }
		super.onResume();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billdetails_activity);
		getRefresh(this);
		
		Cache.add(this);
		// init must run first, because businessLogic writes into the views it binds and its catch
		// blocks disable billDetails_OK.
		init();
		businessLogic();
	}
	
	private void businessLogic()
	{
		//标题栏
		Toolbar titleBar = getToolbar(this);
		titleBar.setToolbarCentreText("生活缴费");
		titleBar.showLeftButton();
		Button back_btn = Toolbar.getToolbarButton(0);
		//监听标题栏上的左边button监听事件
		back_btn.setOnClickListener(onClickListener);

		// getExtras() is used without a check, so the screen must be started with extras holding
		// json, payType, typeName, order_type and region_name.
		String json = getIntent().getExtras().getString("json");
		payType = getIntent().getExtras().getString("payType");
		System.out.println("缴费类型："+payType);
		tableRow06.setVisibility(View.GONE);

		typeName = getIntent().getExtras().getString("typeName");
		order_type = getIntent().getExtras().getString("order_type");
		region_name = getIntent().getExtras().getString("region_name");
		try
		{
			jsonObject = new JSONObject(json);
			
			// Each getString throws if its key is absent. That ends parsing here, and the catch
			// disables the OK button and shows an error, so no order is placed from a partial bill.
			billKey = jsonObject.getString("billKey");
			if(StringUtil.isBlank(billKey)){
				tableRow01.setVisibility(View.GONE);
			}else{
				billDetails_BarCode.setText(billKey);
			}
			
			companyId = jsonObject.getString("companyId");
			if(StringUtil.isBlank(companyId)){
				tableRow02.setVisibility(View.GONE);
			}else{
				billDetails_PayCostProject.setText(companyId);
			}
			// The text of detailInfo is unwrapped from a one-element array: "[{...}]" becomes
			// "{...}", which lets payAmount, billDate and customerName be read as plain keys.
			JSONObject jsonObject1 = new JSONObject(jsonObject.getString("detailInfo").replace("[{", "{").replace("}]", "}"));
			// payAmount is in cents. It is divided by 100 and formatted to two decimals:
			// "12345" becomes "123.45".
			payAmount =String.valueOf(new DecimalFormat("####0.00").format(Double.valueOf(String.valueOf(Double.valueOf(jsonObject1.getString("payAmount"))/100))));
			// The shown text is "123.45 元".
			billDetails_TheAmountDue.setText(String.valueOf(new DecimalFormat("####0.00 ").format(Double.valueOf(String.valueOf(Double.valueOf(payAmount)))))+"元");
			
			// billDate is later sent both as account_date and inside mark_text when the order is
			// placed.
			billDate = jsonObject1.getString("billDate");
			if(StringUtil.isBlank(billDate)){
				tableRow04.setVisibility(View.GONE);
			}else{
				billDetails_InBill.setText(billDate);
			}
			
			//户主名称
			customerName = jsonObject1.getString("customerName");
			billDetails_Name.setText(customerName);
			//收费单位
			billDetails_ChargesUnit.setText(typeName);
		}
		catch (NumberFormatException e)
		{
			// A non-numeric payAmount lands here after billKey and companyId have already been
			// stored and shown.
			e.printStackTrace();
			billDetails_OK.setEnabled(false);
			showAlertDialog("返回数据错误", false, false);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			billDetails_OK.setEnabled(false);
			showAlertDialog("返回数据错误", false, false);
		}
	}
	
	private void init()
	{
		billDetails_Name = (TextView) findViewById(R.id.BillDetails_Name);
		billDetails_PayCostProject = (TextView) findViewById(R.id.BillDetails_PayCostProject);
		billDetails_ChargesUnit = (TextView) findViewById(R.id.BillDetails_ChargesUnit);
		billDetails_InBill = (TextView) findViewById(R.id.BillDetails_InBill);
		billDetails_BarCode = (TextView) findViewById(R.id.BillDetails_BarCode);
		billDetails_TheAmountDue = (TextView) findViewById(R.id.BillDetails_TheAmountDue);
		billDetails_OK = (Button) findViewById(R.id.BillDetails_OK);
		
		tableRow01 = (TableRow) findViewById(R.id.TableRow01);
		tableRow02 = (TableRow) findViewById(R.id.TableRow02);
		tableRow03 = (TableRow) findViewById(R.id.TableRow03);
		tableRow04 = (TableRow) findViewById(R.id.TableRow04);
		tableRow05 = (TableRow) findViewById(R.id.TableRow05);
		tableRow06 = (TableRow) findViewById(R.id.TableRow06);
		
		billDetails_OK.setOnClickListener(onClickListener);
	}

	/**
	 * One listener serves both the toolbar back button and the OK button, and tells them apart by
	 * view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{

			switch (v.getId())
			{
				case R.id.titlebar_back_btn:
					myActivity.finish();
					break;
				case R.id.BillDetails_OK:
					// Without a logged-in user, pressing OK only opens UserLoginActivity.
					// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance forward instead
					// of stacking a new one. No order is sent, so OK has to be pressed again after
					// logging in.
					if (getCurrentUser() == null)
					{// 没有用户登陆
						Util.sendToast(myActivity, "请先登录");
						Intent intent = new Intent();
						intent.setClass(myActivity, UserLoginActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					}
					else
					{
						// When getDetection returns false, nothing is sent and only a log line is
						// printed.
						if(paySPS.getDetection(myActivity)){//检查是否安装了产品支付控件
							String userID = getCurrentUser().getMember_id();
							String orderAmt = payAmount;
							String description = billDate;
							String session_id = getCurrentUser().getSession_id();
							// mark_text is a JSON object built by concatenating the static bill
							// fields. contractNo is always empty, and payAmount goes through
							// StringUtil.getAmt.
							String mark_text = "{\"billKey\":\""+billKey+"\","+"\"companyId\":\""+companyId+"\","+"\"payAmount\":\""+StringUtil.getAmt(payAmount)+"\","
													+"\"billDate\":\""+billDate+"\","+"\"contractNo\":\"\","+"\"customerName\":\""+customerName+"\","+"\"payType\":\""+payType+"\"}";
							
							// Each parameter string already starts with "&". total_amount is the
							// two-decimal payAmount, such as "123.45".
							String[] httpParamsGet = new String[] { "&account_basis=" + billKey,
									"&account_date=" + description,
									"&account_name=" + customerName,
									"&company_name=" + typeName,
									"&mark_text=" + mark_text,
									"&member_id=" + userID,
									"&order_type=" + order_type,
									"&region_name=" + region_name,
									"&session_id=" + session_id,
									"&total_amount=" + orderAmt,
									"&payment_type=" + payType };
							SandService3.sendProtocol(Protocol.bill_xiadan, httpParamsGet, "BillDetailsActivity");//向服务端下订单
						}else{
							Util.print("检测没有安装支付控件");
							
						}
						
					}
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * A static handler shared by every instance, so it works only through the static fields and
	 * myActivity. dismissDialog runs first for every message, so a progress dialog opened earlier
	 * closes whichever message arrives next.
	 */
	public static Handler bHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			dismissDialog();
			// Messages are skipped while the current thread is interrupted or when getData() is
			// null; super.handleMessage still runs either way.
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null)
			{
				switch (msg.what)
				{
					// Reads order_id, id, total_amount and orderTime, which only the
					// BARCODE_PLACEODER case sets. That message must be handled first, or the
					// extras hold a previous order's values or null.
					case HanderConstant.BUSY_REGISTER:
						Util.print("*********跳转确认页面**********");
						Intent intent = new Intent(myActivity , OrderPaymentActivity.class);
						intent.putExtra("type", "BillDetailsActivity");
						intent.putExtra("order_id", order_id);
						intent.putExtra("orderId", id);
						intent.putExtra("price", total_amount);
						intent.putExtra("date", orderTime);
						myActivity.startActivity(intent);
						break;
					case HanderConstant.SELECT_ERROR:
						String SELECT_ERROR = msg.getData().getString("SELECT_ERROR");
						showAlertDialog(SELECT_ERROR,false,false);
						
						break;
					case HanderConstant.BARCODE_PLACEODER://条形码业务注册
						if(msg.getData()!=null){
							String barcode_placeder = msg.getData().getString("BARCODE_PLACEODER");
						    try
						    {
						    	// A missing key throws JSONException, which shows an error in
						    	// place of sending the registration.
						    	JSONObject jsonObject = new JSONObject(barcode_placeder);
						    	orderTime = jsonObject.getString("last_modify");
						    	order_id = jsonObject.getString("order_id");
						    	id = jsonObject.getString("id");
						    	total_amount = jsonObject.getString("total_amount");
						    	
						    	// payAmt comes from the order's total_amount, not from the bill's
						    	// payAmount.
						    	String payAmt = StringUtil.getAmt(jsonObject.getString("total_amount"));
							    // Double quotes are stripped because every value in urlPinZhuang
							    // is itself wrapped in double quotes.
							    String order_notify = jsonObject.getString("order_notify").replace("\"", "");
							    // Appends &"key"="value" pairs to Protocol.urlPinZhuang, for
							    // example &"orderId"="A1". orderDate is orderTime reformatted by
							    // TimeUtil.getDateConvert.
							    String urlPinZhuang = Protocol.urlPinZhuang+"&"+"\"mid\""+"="+"\""+Protocol.merId+"\""+"&"+"\"apiName\""+"="+"\""+"BillDetailsActivity"+"\""
							    							+"&"+"\"orderId\""+"="+"\""+order_id+"\""+"&"+"\"orderDate\""+"="+"\""+TimeUtil.getDateConvert(orderTime, 12)+"\""+"&"+"\"notifyFlag\""+"="+"\""+"1"+"\""
							    							+"&"+"\"notifyUrl\""+"="+"\""+order_notify+"\""+"&"+"\"business\""+"=\"0002\"";
							    // requestParams repeats the bill fields in the same JSON layout as
							    // mark_text, but with the order's amount.
							    String requestParams = "{\"billKey\":\""+billKey+"\",\"companyId\":\""+companyId+"\",\"payAmount\":\""+payAmt+"\","
												+"\"billDate\":\""+billDate+"\",\"contractNo\":\"\",\"customerName\":\""+customerName+"\",\"payType\":\""+payType+"\"}";
								Util.print("条码业务注册"+urlPinZhuang);
								// This progress dialog is closed by the dismissDialog call at the
								// top of the next message this handler receives.
								showProgressDialog(myActivity, "正在加载，请稍等...");
								SandService2.sendProtocol(Protocol.mobileRegRecharge,null,requestParams,urlPinZhuang,"BillDetailsActivity");
						    	
							}
							catch (JSONException e)
							{
								e.printStackTrace();
								showAlertDialog("订单信息有误,请稍后再试", false, false);
							}
						}
						break;
					default:
						break;
				}
			}
			super.handleMessage(msg);
		}
	};
}
