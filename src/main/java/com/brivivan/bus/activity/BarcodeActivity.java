/*
 * Runs a utility-bill payment screen: the user picks a bill type, a city and a paying institution,
 * then enters a barcode, an account number or a prepaid target and sends a query whose JSON reply
 * opens BillDetailsActivity. onCreate binds views in init, and businessLogic then sends the first
 * area request. The static handler parses the area and institution replies; the area reply chains
 * an institution request for the first city, and the institution reply fills the institution
 * picker and calls shujv. shujv applies the selected institution's speStatus time window and calls
 * shujv1, which sets payType and the visible entry panels from the institution's payType.
 * Selections, views and parsed lists are static fields shared by the handler and the click
 * listener, so values from an earlier visit stay until they are overwritten.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BarcodeInstiutionsPo;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;
import com.brivivan.zxing.CaptureActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活缴费
 */
public class BarcodeActivity extends BaseActivity{
	// 页面资源定义
	private TextView 	barcode_Button_Type;    // 水费
	static TextView 	barcode_Button_Type2;   // 上海自来水
	private TextView 	barcodeToPay_TextView_Agreement; // 阅读协议
	private static Button 		barcodeToPay_Button;    // 扫描二维码
	static Button 		barcode_Button_Barcode;  // 条码缴费
	static Button 		barcode_Button_BarcodeUIDs;  // 类型（户号缴费、条码缴费） 
	private EditText 	barcode_EditText_Number; // 充值对象
	private EditText 	barcode_EditText_barCode;  // 条形码
	private EditText 	barcode_EditText_UIDs;    // 户号
	private static EditText    barcode_EditText_Jine;   // 金额
	private static EditText    barcode_EditText_Jine2;  // 金额2
	private static EditText    barcode_EditText_Jine3; // 金额3 （预付款）
	static LinearLayout    barcode_LinearLaout01;  // 扫描缴费
	static LinearLayout barcode_LinearLaout02;    // 户号缴费
	private static LinearLayout barcode_LinearLaout03;  // 预付款  
	static RelativeLayout barcode_Relativelayout01;
	private static RelativeLayout barcode_Relativelayout_Type;  // 类型选择
	private static RelativeLayout barcode_Relativelayout_Type2; // 类型选择2
	static TextView    barcode_Text_Status;    // 缴费提醒
	private CheckBox   barcode_CheckBox;     // 协议勾选框
	
	/**
	 * City name currently chosen; the city dialog matches it to preselect a row, and it is sent as
	 * region_name to BillDetailsActivity. The area reply overwrites it with the first city.
	 */
	static String barcodeAreaString = "上海"; //城市列表标志
	/**
	 * Each entry is "provinceId,cityId,cityName", built in the BARCODE_AREA case; readers split on
	 * "," and use indexes 0, 1 and 2.
	 */
	static ArrayList<String>     barcodeAreaArrayList;  //城市列表(根据城市ID来传递数据)
	static String[]              barcodeAreaList;       //城市列表
	/**
	 * Parallel to sandLifeelListAgencyNo and barcodeInstiutionsPos, all in reply order, so one
	 * dialog index reads the name, agency number and institution together.
	 */
	static String[]              sandLifeelist_;  //生活缴费 名称(根据服务商名称来传递)
	static String[]              sandLifeelListAgencyNo;//代理商编号 
	/**
	 * Order matters only for display; the type dialog maps each label to busiType and
	 * sandLifeeOder by string comparison.
	 */
	private String[]             sandLifeelist = {"水费","电费","煤气费","通讯缴费"};//生活缴费业务类型
	static String sandLifeeName = "水费";        //生活缴费业务类型
	static String sandLifeeOder = "water";      //业务名称
	static String sandLifeelAgencyNo;           //代理商编号
	static String sandLifee_        = "上海自来水市南公司";  //生活缴费 对应名称
	/**
	 * Options offered by the pay-mode dialog, replaced by shujv1 from the selected institution's
	 * payType; null until shujv1 first runs.
	 */
	private static String[]              sandBarcodeUIDs; //户号缴费数组 
	/**
	 * Label of the current pay mode; the pay-mode dialog compares it with sandBarcodeUIDs to
	 * preselect a row.
	 */
	static String sandUIDsName = "条码缴费";     //条码缴费还是户号缴费
	/**
	 * "1" barcode, "2" account number, "3" prepaid; it picks the submit branch and the payType
	 * extra passed on. Any other value makes submit show only an alert.
	 */
	static String payType      = "1";           //缴费类型
	/**
	 * Sent in both the area and the institution requests, so changing it changes which areas and
	 * institutions come back.
	 */
	static String busiType     = "0001";        //业务类型
	
	static BarcodeInstiutionsPo barcodeInstiutionsPo;
	static ArrayList<BarcodeInstiutionsPo> barcodeInstiutionsPos;
	static int sandLifeeIndex = 0; // index of the selected institution in barcodeInstiutionsPos
	
	static Toolbar toolbar;
	
	/**
	 * One listener for the six clickable views in init, dispatching on view id; its fields keep
	 * their values between clicks.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		// s1 is the JSON request body and s2 the quoted key=value parameter string; both are
		// rebuilt before each send.
		String s1, s2;
		String billKey = "", billDate = "", payAmount = "";
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			    case R.id.Barcode_Relativelayout_Type: 
			    	
			    	// Finds the row of the current type to preselect; if nothing matches, row 0 is
			    	// used. Example: sandLifeeName "电费" gives row 1.
			    	int listsubscript = 0;
	                for (int i = 0; i < sandLifeelist.length; i++) {
		        		if (sandLifeeName.equals(sandLifeelist[i].toString())) {
		        			listsubscript = i;
		        		}
	                }
	                
					AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
					builder.setTitle("请选择类型!");// 设置title和icon
					builder.setIcon(android.R.drawable.ic_dialog_info);
					// Picking a type maps its label to busiType and sandLifeeOder, e.g. "煤气费"
					// gives "0003" and "gas", and then reloads the area list. The area reply then
					// requests institutions for the first city, so an earlier city choice returns
					// to the first city.
					builder.setSingleChoiceItems(sandLifeelist, listsubscript, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									sandLifeeName = sandLifeelist[which].toString();
									barcode_Button_Type.setText(sandLifeelist[which].toString());
                                   
								   if (sandLifeeName.equals("水费")) {
									  busiType = "0001";
									  sandLifeeOder = "water";
								   } else if (sandLifeeName.equals("电费")) {
									  busiType = "0002";
									  sandLifeeOder = "electricity";
								   } else if (sandLifeeName.equals("煤气费")) {
									  busiType = "0003";
									  sandLifeeOder = "gas";
								   } else if(sandLifeeName.equals("通讯缴费")) {
									  busiType = "0004";
									  sandLifeeOder = "phonecharges";
								   }
								   
								   // Area request: apiName BarcodeActivity_Area and business 0020,
								   // with only busiType in the body.
								   String s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
											+ "\"" + "BarcodeActivity_Area" + "\"&\""
											+ "business\"=\"0020\"";
								   String s1 = "{\"busiType\":\"" + busiType
											+ "\"}";
								   
									showProgressDialog(myActivity, "正在加载，请稍等...");
									SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1, s2, "BarcodeActivity_Area");
		
									dialog.dismiss();
								}
							});
					
					AlertDialog dialog = builder.create();
					dialog.show();
					
					break;
				
			    case R.id.Barcode_Relativelayout_Type2:
			    	
			    	// Needs the institution reply first: sandLifeelist_ stays null until the
			    	// BARCODE_INSTITUTIONS case has filled it.
			    	int listsubscript_ = 0;
	                for (int i = 0; i < sandLifeelist_.length; i++) {
		        		if (sandLifee_.equals(sandLifeelist_[i].toString())) {
		        			listsubscript_ = i;
		        		}
	                }
	                
					AlertDialog.Builder builder2 = new AlertDialog.Builder(myActivity);
					builder2.setTitle("请选择类型!");// 设置title和icon
					builder2.setIcon(android.R.drawable.ic_dialog_info);
					// The picked index reads the name, agency number and institution from the
					// parallel arrays, and sandLifeeIndex is set before shujv runs so that it
					// reads the same institution.
					builder2.setSingleChoiceItems(sandLifeelist_, listsubscript_, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									sandLifee_ = sandLifeelist_[which].toString();
									barcode_Button_Type2.setText(sandLifeelist_[which].toString());
									sandLifeelAgencyNo = sandLifeelListAgencyNo[which];
									sandLifeeIndex = which;
									
								   // Status "0" is the only value that shows entry controls; any
								   // other value hides them and shows the unavailable notice.
								   if (!barcodeInstiutionsPos.get(which).getStatus().equals("0")) {
									  
									   barcode_Button_BarcodeUIDs.setVisibility(View.GONE);
										barcode_LinearLaout01.setVisibility(View.GONE);
										barcode_LinearLaout02.setVisibility(View.GONE);
										barcode_Button_Barcode.setVisibility(View.GONE);
										
									    barcode_Relativelayout01.setVisibility(View.GONE);
									    barcode_Text_Status.setVisibility(View.VISIBLE);
										barcode_Text_Status.setText("此地区暂不可用");
								   } else {
									   
										barcode_Text_Status.setVisibility(View.GONE);
										barcode_Relativelayout01.setVisibility(View.VISIBLE);
										barcode_Button_Barcode.setVisibility(View.VISIBLE);
										barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
										
										// shujv runs before the label is set because shujv1 inside
										// it resets sandUIDsName for the new institution.
										shujv();
									    barcode_Button_BarcodeUIDs.setText(sandUIDsName);
								   }
		        
								   dialog.dismiss();
								}
							});
					
					AlertDialog dialog2 = builder2.create();
					dialog2.show();

					break;
				
			    case R.id.Barcode_Button_BarcodeUIDs: 
			    	
			    	// Preselects the current pay mode; sandBarcodeUIDs is null until shujv1 has
			    	// run for some institution.
			    	int listBarcodeUIDs = 0;
	                for (int i = 0; i < sandBarcodeUIDs.length; i++) {
		        		if (sandUIDsName.equals(sandBarcodeUIDs[i].toString())) {
		        			listBarcodeUIDs = i;
		        		}
	                }
					AlertDialog.Builder builder3 = new AlertDialog.Builder(myActivity);
					builder3.setTitle("请选择类型!");
					builder3.setIcon(android.R.drawable.ic_dialog_info);
					// Each of the three labels shows one entry panel and hides the others, and
					// sets payType to "1", "2" or "3"; the submit button reads that value.
					builder3.setSingleChoiceItems(sandBarcodeUIDs, listBarcodeUIDs, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									sandUIDsName = sandBarcodeUIDs[which].toString();
									 barcode_Button_BarcodeUIDs.setText(sandBarcodeUIDs[which].toString());

									if (sandBarcodeUIDs[which].toString().equals("条码缴费")) {
										barcode_LinearLaout01.setVisibility(View.VISIBLE);
										barcode_LinearLaout02.setVisibility(View.GONE);
										barcode_LinearLaout03.setVisibility(View.GONE);

										payType = "1";
									}
									
									if (sandBarcodeUIDs[which].toString().equals("户号缴费")) {
										barcode_LinearLaout01.setVisibility(View.GONE);
										barcode_LinearLaout02.setVisibility(View.VISIBLE);
										// The second amount field stays hidden in account mode;
										// that branch of submit sends an empty payAmount.
										barcode_EditText_Jine2.setVisibility(View.GONE);
										barcode_LinearLaout03.setVisibility(View.GONE);

										payType = "2";
									} 
									
									if (sandBarcodeUIDs[which].toString().equals("预付费缴费")) {
										barcode_LinearLaout01.setVisibility(View.GONE);
										barcode_LinearLaout02.setVisibility(View.GONE);
										barcode_EditText_Jine2.setVisibility(View.GONE);
										barcode_LinearLaout03.setVisibility(View.VISIBLE);

										payType = "3";
									}

									dialog.dismiss();
								}
							});
					
					AlertDialog dialog3 = builder3.create();
					dialog3.show();
					
					break;
				
			    case R.id.BarcodeToPay_TextView_Agreement: 
			    	
			    	AlertDialog.Builder aBuilder = new AlertDialog.Builder(myActivity);
					aBuilder.setTitle("阅读协议!");
					// Fixed placeholder text, shown with a single confirm button that only closes
					// the dialog.
					aBuilder.setMessage("  阅读协议!阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议阅读协议");
					aBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					aBuilder.create().show();

					break;
					
				case R.id.BarcodeToPay_Button:
					Util.print("条码扫描");
					Intent intent = new Intent();
					intent.setClass(myActivity, CaptureActivity.class);
					// Starts the scanner screen with request code 0.
					startActivityForResult(intent, 0);
					
				break;
				
			    // Submit: checks the inputs for the current payType and sends a query with apiName
			    // BarcodeActivity and business 0002. The checkbox listener in businessLogic
			    // controls whether this button is clickable.
			    case R.id.Barcode_Button_Barcode: 
			    	
					if (payType.equals("1")) {
						Util.print("条码缴费");
						billKey = barcode_EditText_barCode.getText().toString();
						billDate = "";

						// Checks the barcode first and the amount second, so an empty barcode
						// reports only "条码不能为空" even if the amount is empty too.
						if (!StringUtil.isBlank(billKey)) {
							if (!StringUtil.isBlank(barcode_EditText_Jine.getText().toString())) {
								try {
									// A NumberFormatException from StringUtil.getAmt lands in the
									// catch below, which shows "金额不合法", and nothing is sent.
									payAmount = StringUtil.getAmt(barcode_EditText_Jine
											.getText().toString());
									
									s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
											+ "\"" + "BarcodeActivity" + "\"&\""
											+ "business\"=\"0002\"";

									// companyId is the agency number of the institution picked
									// last, either the first one by default or the one picked in
									// the institution dialog.
									s1 = "{\"billKey\":\"" + billKey
											+ "\",\"payType\":\"" + payType
											+ "\",\"companyId\":\""+ sandLifeelAgencyNo
											+ "\",\"billDate\":\"" + ""
											+ "\",\"payAmount\":\"" + payAmount
											+ "\"}";

									Util.print("条码解析");
									showProgressDialog(myActivity, "正在加载，请稍等...");
									SandService2.sendProtocol(Protocol.mobileAnalytical,
											null, s1, s2, "BarcodeActivity");
								} catch (NumberFormatException e) {
									showAlertDialog("金额不合法", false, true);
								}
							} else {
								showAlertDialog("金额不能为空", false, true);
							}
						} else {
							showAlertDialog("条码不能为空", false, true);
						}
						
					} else if (payType.equals("2")) {
						Util.print("户号缴费");
						// Account mode checks only the account number; no amount is read or sent.
						billKey = barcode_EditText_UIDs.getText().toString();
						billDate = "";

						if (!StringUtil.isBlank(billKey)) {
							try {
								s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
										+ "\"" + "BarcodeActivity" + "\"&\""
										+ "business\"=\"0002\"";

								s1 = "{\"billKey\":\"" + billKey
										+ "\",\"payType\":\"" + payType
										+ "\",\"companyId\":\""+ sandLifeelAgencyNo
										+ "\",\"billDate\":\"" + billDate
										+ "\",\"payAmount\":\"" + ""
										+ "\"}";

								Util.print("户号解析");
								showProgressDialog(myActivity, "正在加载，请稍等...");
								SandService2.sendProtocol(Protocol.mobileAnalytical,
										null, s1, s2, "BarcodeActivity");
							} catch (NumberFormatException e) {
								showAlertDialog("金额不合法", false, true);
							}
						} else {
							showAlertDialog("户号不能为空", false, true);
						}
						

					} else if (payType.equals("3")) {
						Util.print("户号缴费");
						// Prepaid mode reads the target number from barcode_EditText_Number and
						// the amount from barcode_EditText_Jine3, checking the number first.
						billKey = barcode_EditText_Number.getText().toString();
						billDate = "";

						if (!StringUtil.isBlank(billKey)) {
							if (!StringUtil.isBlank(barcode_EditText_Jine3.getText().toString())) {
								try {
									s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
											+ "\"" + "BarcodeActivity" + "\"&\""
											+ "business\"=\"0002\"";

									s1 = "{\"billKey\":\"" + billKey
											+ "\",\"payType\":\"" + payType
											+ "\",\"companyId\":\""+ sandLifeelAgencyNo
											+ "\",\"billDate\":\"" + billDate
											+ "\",\"payAmount\":\"" + StringUtil.getAmt(barcode_EditText_Jine3.getText().toString())
											+ "\"}";

									Util.print("预付费业务查询");
									showProgressDialog(myActivity, "正在加载，请稍等...");
									SandService2.sendProtocol(Protocol.mobileAnalytical,
											null, s1, s2, "BarcodeActivity");
								} catch (NumberFormatException e) {
									showAlertDialog("金额不合法", false, true);
								}
							} else {
								showAlertDialog("金额不能为空", false, true);
							}
						} else {
							showAlertDialog("户号不能为空", false, true);
						}
						
					} else {
						// Reached only when payType holds something other than "1", "2" or "3".
						showAlertDialog("操作过度频繁,请重新进入应用", false, true);
					}

					break;
			}
		}
	};

	@Override
	protected void onResume() {
		// getRefresh runs on every resume as well as in onCreate.
		super.onResume();
		// 当前为刷新数据
		getRefresh(this);
		Util.print("---------循环启动------");
		
		// A pending scanned code is copied into the barcode field once and then cleared, so a
		// later resume does not overwrite what the user typed.
		if (StringUtil.isNotBlank(barcodeToPayString)) {
			barcode_EditText_barCode.setText(barcodeToPayString);
			barcodeToPayString = null;
		}
	}

	/**
	 * create the activity.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before init looks up views, and init must bind
		// views before businessLogic uses them.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.barcode_activity);

		// 当前为刷新数据
		getRefresh(this);

		Cache.add(this);

		// 控件初始化以 事件监听
		init();

		businessLogic();
	}

	/**
	 * Sets up the toolbar and the city picker, resets the bill type to the first entry, sends the
	 * first area request and links the agreement checkbox to the submit button.
	 */
	private void businessLogic() {
		// 导航条
		toolbar = getToolbar(myActivity);
		toolbar.setToolbarCentreText("生活缴费");
		toolbar.showRightButton();
		
		// 默认选择地区
		toolbar.setToolbarRightButtonText("上海");
		// The right toolbar button opens the city picker; barcodeAreaList is filled only by the
		// area reply, so the picker works only after that reply.
		Toolbar.getToolbarButton(1).setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				int listsubscript = 0;
				int length = barcodeAreaList.length;
				final String[] barcodeAreaList2 = new String[length];
				
				for (int i = 0; i < length; i++) {
					// Example: the entry "11,22,上海" gives ary[0]="11", ary[1]="22" and
					// ary[2]="上海"; the name is shown and compared with barcodeAreaString.
					String[] ary = barcodeAreaList[i].toString().split(",");
					if (barcodeAreaString.equals(ary[2])) {
						listsubscript = i;
					}
					barcodeAreaList2[i] = ary[2];
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
				builder.setTitle("请选择类型!");// 设置title和icon
				builder.setIcon(android.R.drawable.ic_dialog_info);
				// Picking a city records its name and requests institutions with busiType and that
				// city's province and city ids (apiName "123", business 0021).
				builder.setSingleChoiceItems(barcodeAreaList2, listsubscript, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								toolbar.setToolbarRightButtonText(barcodeAreaList2[which]);
								barcodeAreaString = barcodeAreaList2[which];

								String[] ary = barcodeAreaList[which].split(",");
								String s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
										+ "\"" + "123" + "\"&\""
										+ "business\"=\"0021\"";
								String s1 = "{\"busiType\":\"" + busiType
										+ "\",\"provinceId\":\"" + ary[0]
										+ "\",\"cityId\":\"" + ary[1] + "\"}";
								showProgressDialog(myActivity, "正在加载，请稍等...");
								SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1, s2, "BarcodeActivity_Institutions");

								dialog.dismiss();
							}
						});
				
				AlertDialog dialog = builder.create();
				dialog.show();
				
			}
		});
		
		
		// 请选择缴费类型
		barcode_Button_Type.setText(sandLifeelist[0].toString());
		sandLifeeName = sandLifeelist[0].toString();
		busiType = "0001"; sandLifeeOder = "water"; // the type the label shows, not the one left by a previous visit
		
		
		// First area request; it has the same shape as the one sent from the type dialog, but with
		// an empty apiName.
		String s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"="
				+ "\"" + "\"&\""
				+ "business\"=\"0020\"";
		String s1 = "{\"busiType\":\"" + busiType
				+ "\"}";
		
		showProgressDialog(myActivity, "正在加载，请稍等...");
		SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1, s2, "BarcodeActivity_Area");
		
		//Default
		barcode_Button_Barcode.setClickable(true);
		//绑定单击监听器
		barcode_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
				{
					barcode_Button_Barcode.setClickable(true);
				}
				else 
				{
					barcode_Button_Barcode.setClickable(false);
				}
			}
		});
	}
	
	/**
	 * 接口处理
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 关闭加载框
			dismissDialog();

			// 在这里进行UI操作，将结果显示到界面
			if (!Thread.currentThread().isInterrupted()) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				if (msg.getData() != null) {
					switch (msg.what) {

					    /**
					     * 此接口，根据不同的缴费类型，抽象出不同的参数名称，进行展现
					     */
						case HanderConstant.BUSY_BOOKING: {
							// The raw JSON reply is passed on unchanged; a blank reply only closes
							// the dialog and opens nothing.
							String str = msg.getData().getString("json");
							if (StringUtil.isNotBlank(str)) {
								try {
									System.out.println("======返回值=========" + str.toString());
									intent.setClass(myActivity, BillDetailsActivity.class);
									
									intent.putExtra("json", str);
									// Maps payType to the string BillDetailsActivity receives: "1"
									// gives barcode, "2" gives accnum, and anything else gives
									// prepaid.
									if (payType.equals("1")) {
										intent.putExtra("payType", "barcode"); // 条码缴费
									} else if (payType.equals("2")) {
										intent.putExtra("payType", "accnum"); // 户头缴费
									} else {
										intent.putExtra("payType", "prepaid"); // 预付费
									}
									
									intent.putExtra("typeName", sandLifee_); // 业务具体名称
									intent.putExtra("order_type", sandLifeeOder);//业务名称
									intent.putExtra("region_name", barcodeAreaString);//地区
									intent.putExtras(bundle);
									myActivity.startActivity(intent);
									
								} catch (Exception e) {
									e.printStackTrace();
								}
								
							}
							break;
						}
						
						
						case HanderConstant.SELECT_ERROR: {
							String str = msg.getData().getString("json");
							// A blank error reply also resets sandLifeeName and busiType to water
							// and shows a generic message; a non-blank one is shown as sent.
							if (StringUtil.isBlank(str)) {
								sandLifeeName = "水费";
								busiType = "0001";
								showAlertDialog("返回数据错误", true, false);
								
							} else {
								showAlertDialog(str, true, false);
							}
							break;
						}
						
						case HanderConstant.BARCODE_AREA: {
							  // The reply is a JSON array of provinces, each with a cityList
							  // string that holds a JSON array of cities; both levels are
							  // flattened into one list.
							  String str = msg.getData().getString("key");

							  try {
								  
								  barcodeAreaArrayList = new ArrayList<String>();
								  JSONArray jsonArray = new JSONArray(str);
								 
								  for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObj = jsonArray.getJSONObject(i);  
										JSONArray jsonArray2 = new JSONArray(jsonObj.getString("cityList")); 
										
										for (int j = 0; j < jsonArray2.length(); j++) {  
											JSONObject jsonObj2 = jsonArray2.getJSONObject(j);  
					
										    // Example: province "11" with city "22" named "上海"
										    // becomes "11,22,上海", the format the city picker
										    // splits.
										    String jsonMerger =  jsonObj.get("provinceId") + ","
					            	                   + jsonObj2.get("cityId") + "," 
										    		   + jsonObj2.get("cityName");
										    barcodeAreaArrayList.add(jsonMerger);
										}
								  }
								  
								  barcodeAreaList = new String[barcodeAreaArrayList.size()];
								  for (int i = 0; i < barcodeAreaArrayList.size(); i++) {
									  barcodeAreaList[i] = barcodeAreaArrayList.get(i);
								  }
								  
								  // With no cities it alerts and leaves the switch, so no
								  // institution request is sent and barcodeAreaList stays empty.
								  if (barcodeAreaList.length == 0) {
									  showAlertDialog("此地区暂不可用", true, false);
									  break;
								  }

								  // The first city becomes the selection, both on the toolbar and
								  // in barcodeAreaString.
								  String[] ary = barcodeAreaList[0].toString().split(",");
                                  toolbar.setToolbarRightButtonText(ary[2]);
                                  
                                  barcodeAreaString = ary[2];
                                  
                                  // The left toolbar button is shown and made to finish the
                                  // activity only after a non-empty area reply.
                                  toolbar.showLeftButton();
								  Toolbar.getToolbarButton(0).setOnClickListener(new Button.OnClickListener() {
				  						
				  						@Override
				  						public void onClick(View v) {
				  							myActivity.finish();
				  						}
				  					});

								  // After the area list loads, institutions are requested for
								  // the first city, just selected above, with the current busiType.
								  String s2 = Protocol.urlPinZhuang + "&\"mid\"=\"" + Protocol.merId + "\"&\"apiName\"=" + "\"" + "123" + "\"&\"" + "business\"=\"0021\"";

								  String s1 = "{\"busiType\":\"" + busiType + "\",\"provinceId\":\"" + ary[0] + "\",\"cityId\":\"" + ary[1] + "\"}";
								  
								  showProgressDialog(myActivity, "正在加载，请稍等...");
								  SandService2.sendProtocol(Protocol.mobileAnalytical, null, s1, s2, "BarcodeActivity_Institutions");
								  
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							break;
						}
						
						
						// Replaces the institution list and resets the selection to index 0 before
						// parsing, so shujv reads the first institution.
						case HanderConstant.BARCODE_INSTITUTIONS: {
							  String str = msg.getData().getString("key");
							  
							  barcodeInstiutionsPos = new ArrayList<BarcodeInstiutionsPo>();
							  sandLifeeIndex = 0;
							  
							  try {
								  JSONArray jsonArray = new JSONArray(str);//将字符串代入所谓的数组中,分离数据  
								  
								  for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObj = jsonArray.getJSONObject(i);
										
										barcodeInstiutionsPo = new BarcodeInstiutionsPo();
										// Each of the eight keys is read with get; a missing key
										// throws JSONException, which stops parsing with the list
										// partly filled and skips the array rebuild and default
										// selection below.
										barcodeInstiutionsPo.setPayComname(jsonObj.get("payComname").toString());
										barcodeInstiutionsPo.setAgencyNo(jsonObj.get("agencyNo").toString());
										barcodeInstiutionsPo.setSpeDes(jsonObj.get("speDes").toString());
										barcodeInstiutionsPo.setStatus(jsonObj.get("status").toString());
										barcodeInstiutionsPo.setPaystartDate(jsonObj.get("paystartDate").toString());
										barcodeInstiutionsPo.setPayType(jsonObj.get("payType").toString());
										barcodeInstiutionsPo.setSpeStatus(jsonObj.get("speStatus").toString()); 
										barcodeInstiutionsPo.setPayendDate(jsonObj.get("payendDate").toString());
										
										barcodeInstiutionsPos.add(barcodeInstiutionsPo);
								  }
								  
								  // An empty list counts as unavailable and shows the same notice
								  // as a first institution whose status is not "0".
								  if (!barcodeInstiutionsPos.isEmpty() && barcodeInstiutionsPos.get(0).getStatus().equals("0")) {
										 barcode_Text_Status.setVisibility(View.GONE);
										 barcode_Relativelayout01.setVisibility(View.VISIBLE);
										 barcode_Button_Barcode.setVisibility(View.VISIBLE);
										 barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
	
										 shujv();
										 barcode_Button_BarcodeUIDs.setText(sandUIDsName);
								  } else {
										 barcode_Button_BarcodeUIDs.setVisibility(View.GONE);
										 barcode_LinearLaout01.setVisibility(View.GONE);
										 barcode_LinearLaout02.setVisibility(View.GONE);
										 barcode_Button_Barcode.setVisibility(View.GONE);
										 barcode_Relativelayout01.setVisibility(View.GONE);
										 barcode_Text_Status.setVisibility(View.VISIBLE);
										 barcode_Text_Status.setText("此地区暂不可用");
								  }
								  
								  // Rebuilt in list order so that the dialog index, the agency
								  // number and the list entry always line up.
								  sandLifeelist_ = new String[barcodeInstiutionsPos.size()];
								  sandLifeelListAgencyNo = new String[barcodeInstiutionsPos.size()];
								  
								  for (int j = 0; j < barcodeInstiutionsPos.size(); j++) {
									  sandLifeelist_[j] = barcodeInstiutionsPos.get(j).getPayComname();
									  sandLifeelListAgencyNo[j] =  barcodeInstiutionsPos.get(j).getAgencyNo();
								  }
								  
								  // With an empty list, the previous agency number, name and label
								  // stay unchanged.
								  if (!barcodeInstiutionsPos.isEmpty()) {
								  sandLifeelAgencyNo = barcodeInstiutionsPos.get(0).getAgencyNo();
								  sandLifee_         = sandLifeelist_[0].toString();
								  barcode_Button_Type2.setText(sandLifeelist_[0].toString()); //缴费业务 默认名称
								  }
								  
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							break;
						}
						
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	
	/**
	 * Called only after barcodeInstiutionsPos is filled and sandLifeeIndex points into it; it
	 * decides whether entry controls show at this moment, and in branches "1" to "3" it always
	 * leaves a hint text visible.
	 */
	static void shujv() {
		
		  // The time window comes from speStatus of the selected institution in
		  // barcodeInstiutionsPos. "1" closes at 17:00 on day numMM, "2" on day 25, "3" at 22:00
		  // on the days matched below, "4" and any other value always show the controls.
		  if (barcodeInstiutionsPos.get(sandLifeeIndex).getSpeStatus().equals("1")) {
		  
		           	// 月末日结束时间拼接
		           	int numMM = TimeUtil.getMMnum(Integer.valueOf(TimeUtil.getDateTimeY()), Integer.valueOf(TimeUtil.getDateTimeM()));
		           	String pinjie = TimeUtil.getDateTimeY() + "-" + TimeUtil.getDateTimeM() + "-" + numMM + " " + "17:00:00";	

		           	System.out.println("到期时间:" + pinjie);

		        	// When TimeUtil.toTimeCompare returns true, shujv1 sets up the pay mode and
		        	// the entry area shows; when it returns false, all three panels and both
		        	// buttons are hidden.
		        	if (TimeUtil.toTimeCompare(pinjie)) {
		        		shujv1();
		        		barcode_Relativelayout01.setVisibility(View.VISIBLE);
						barcode_Button_Barcode.setVisibility(View.VISIBLE);
						barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
					} else {
						barcode_LinearLaout01.setVisibility(View.GONE);
						barcode_LinearLaout02.setVisibility(View.GONE);
						barcode_LinearLaout03.setVisibility(View.GONE);
						barcode_Relativelayout01.setVisibility(View.GONE);
						barcode_Button_Barcode.setVisibility(View.GONE);
						barcode_Button_BarcodeUIDs.setVisibility(View.GONE);
					}

		        	// The hint is shown whether or not the cutoff has passed.
		        	barcode_Text_Status.setVisibility(View.VISIBLE);
					barcode_Text_Status.setText("提示:每个月最后1天17:00~24进行月度对账，对账期间暂停业务");
				
		        } else if (barcodeInstiutionsPos.get(sandLifeeIndex).getSpeStatus().equals("2")) {
		  
		        	// 出帐日结束时间拼接
		        	String pinjie = TimeUtil.getDateTimeY() + "-" + TimeUtil.getDateTimeM() + "-" + "25 17:00:00";
		        	System.out.println("到期时间:" + pinjie);

		        	if (TimeUtil.toTimeCompare(pinjie)) {
		        		shujv1();
						barcode_Relativelayout01.setVisibility(View.VISIBLE);
						barcode_Button_Barcode.setVisibility(View.VISIBLE);
						barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
					} else {
						barcode_LinearLaout01.setVisibility(View.GONE);
						barcode_LinearLaout02.setVisibility(View.GONE);
						barcode_LinearLaout03.setVisibility(View.GONE);
						barcode_Relativelayout01.setVisibility(View.GONE);
						barcode_Button_Barcode.setVisibility(View.GONE);
						barcode_Button_BarcodeUIDs.setVisibility(View.GONE);
					}

		        	// 给予提示
					barcode_Text_Status.setVisibility(View.VISIBLE);
					barcode_Text_Status.setText("提示:出账日(每月25－31号)并且出账日不能缴费");
					
		        } else if (barcodeInstiutionsPos.get(sandLifeeIndex).getSpeStatus().equals("3")) {
		        	// Only days with week value 2 or 4, or day of month 5, go through the 22:00
		        	// check; e.g. day 5 with week value 6 is still checked, while any other day
		        	// shows the controls directly.
		        	int week = TimeUtil.getWeek();
		        	System.out.println("今天" + TimeUtil.getDateTimeD() + "号星期:" + week);
		        
		        	int dd = Integer.valueOf(TimeUtil.getDateTimeD());
		        
		        	if (week == 2 || week == 4 || dd == 5) { // 每周二、四及每月5号
		        		String pinjie = TimeUtil.getDateTimeY() + "-" + TimeUtil.getDateTimeM() + "-" + TimeUtil.getDateTimeD() + " " + "22:00:00";
		        		System.out.println("到期时间:" + pinjie);

		        		if (TimeUtil.toTimeCompare(pinjie)) {
		        			shujv1();
		        			barcode_Relativelayout01.setVisibility(View.VISIBLE);
							barcode_Button_Barcode.setVisibility(View.VISIBLE);
							barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
						} else {
							barcode_LinearLaout01.setVisibility(View.GONE);
							barcode_LinearLaout02.setVisibility(View.GONE);
							barcode_LinearLaout03.setVisibility(View.GONE);
							barcode_Relativelayout01.setVisibility(View.GONE);
							barcode_Button_Barcode.setVisibility(View.GONE);
							barcode_Button_BarcodeUIDs.setVisibility(View.GONE);
						}

		        	} else {
		        		shujv1();
		        		barcode_Relativelayout01.setVisibility(View.VISIBLE);
						barcode_Button_Barcode.setVisibility(View.VISIBLE);
						barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
					}

		        	barcode_Text_Status.setVisibility(View.VISIBLE);
					barcode_Text_Status.setText("提示:周二、四及每月5日22:00至次日0:00期间不能缴费");
		        
		        } else if (barcodeInstiutionsPos.get(sandLifeeIndex).getSpeStatus().equals("4")) {
		        	// For "4", day 1 or 2 and any other day take the same steps, and no hint is
		        	// set, so barcode_Text_Status keeps whatever the caller left, which is hidden
		        	// at both call sites.
		        	int dd = Integer.valueOf(TimeUtil.getDateTimeD());
		        	Util.print("今天是" + dd + "号");
		        	
		        	if (dd == 1 || dd == 2) {

		        		shujv1();
		        		barcode_Relativelayout01.setVisibility(View.VISIBLE);
						barcode_Button_Barcode.setVisibility(View.VISIBLE);
						barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
						
		        	} else {
		        		
		        		shujv1();
		        		barcode_Relativelayout01.setVisibility(View.VISIBLE);
						barcode_Button_Barcode.setVisibility(View.VISIBLE);
						barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
					}
		        	
		        } else {
		        	
		        	// Only the mode button is made visible here; the other controls show because
		        	// both callers make them visible before calling shujv.
		        	shujv1();
		        	barcode_Button_BarcodeUIDs.setVisibility(View.VISIBLE);
		        }

	}

	
	/**
	 * Maps the selected institution's payType to the pay-mode options, a default mode and the
	 * visible panels. Any value other than "0" to "3" changes nothing, leaving the options from
	 * the previous institution.
	 */
	private static void shujv1() {
		
		    // "0" offers both barcode and account modes but starts in barcode mode, with the scan
		    // button visible.
		    if (barcodeInstiutionsPos.get(sandLifeeIndex).getPayType().equals("0")) { // 条码缴费与户号缴费并存
				 sandBarcodeUIDs = new String[] { "条码缴费", "户号缴费" };
				 sandUIDsName    = "条码缴费";
				 payType         = "1"; //默认选择条码缴费类型
									 
				 barcode_LinearLaout01.setVisibility(View.VISIBLE);
				 barcodeToPay_Button.setVisibility(View.VISIBLE);
				 barcode_LinearLaout02.setVisibility(View.GONE);
				 barcode_LinearLaout03.setVisibility(View.GONE);
		    } else if (barcodeInstiutionsPos.get(sandLifeeIndex).getPayType().equals("1")) { // 条码缴费
			     sandBarcodeUIDs = new String[] { "条码缴费" };
			     sandUIDsName = "条码缴费";
			     payType = "1";
			
			     barcode_LinearLaout01.setVisibility(View.VISIBLE);
			     barcodeToPay_Button.setVisibility(View.VISIBLE);
			     barcode_LinearLaout02.setVisibility(View.GONE);
			     barcode_LinearLaout03.setVisibility(View.GONE);
		    } else if (barcodeInstiutionsPos.get(sandLifeeIndex).getPayType().equals("2")){ //户号缴费
			     sandBarcodeUIDs = new String[] { "户号缴费" };
			     sandUIDsName = "户号缴费";
			     payType = "2";
			
			     barcode_LinearLaout01.setVisibility(View.GONE);
			     barcodeToPay_Button.setVisibility(View.GONE);
			     barcode_LinearLaout02.setVisibility(View.VISIBLE);
			     barcode_EditText_Jine2.setVisibility(View.GONE);
			     barcode_LinearLaout03.setVisibility(View.GONE);
		    } else if (barcodeInstiutionsPos.get(sandLifeeIndex).getPayType().equals("3")){ //预付费
			     sandBarcodeUIDs = new String[] { "预付费缴费" };
			     sandUIDsName = "预付费缴费";
			     payType = "3";
			
			     barcode_LinearLaout01.setVisibility(View.GONE);
			     barcode_LinearLaout02.setVisibility(View.GONE);
			     barcode_LinearLaout03.setVisibility(View.VISIBLE);
		    }
	}

	/**
	 * 控件初始化
	 */
	private void init() {

		barcode_Button_Type         = (TextView) findViewById(R.id.Barcode_Button_Type);
		barcode_Button_Type2        = (TextView) findViewById(R.id.Barcode_Button_Type2);
		barcodeToPay_TextView_Agreement = (TextView) findViewById(R.id.BarcodeToPay_TextView_Agreement);
		barcodeToPay_Button             = (Button) findViewById(R.id.BarcodeToPay_Button);
		barcode_Button_Barcode          = (Button) findViewById(R.id.Barcode_Button_Barcode);
		barcode_Button_BarcodeUIDs      = (Button) findViewById(R.id.Barcode_Button_BarcodeUIDs);

		barcode_Relativelayout01 = (RelativeLayout) findViewById(R.id.Barcode_Relativelayout01);
		
		barcode_LinearLaout01    = (LinearLayout) findViewById(R.id.Barcode_LinearLaout01);
		barcode_LinearLaout02    = (LinearLayout) findViewById(R.id.Barcode_LinearLaout02);
		barcode_LinearLaout03    = (LinearLayout) findViewById(R.id.Barcode_LinearLaout03);
		
		barcode_EditText_barCode  = (EditText) findViewById(R.id.Barcode_EditText_barCode);
		barcode_EditText_Jine     = (EditText) findViewById(R.id.Barcode_EditText_Jine);
		barcode_EditText_UIDs     = (EditText) findViewById(R.id.Barcode_EditText_UIDs);
		barcode_EditText_Number   = (EditText) findViewById(R.id.Barcode_EditText_Number);
		barcode_EditText_Jine2    = (EditText) findViewById(R.id.Barcode_EditText_Jine2);
		barcode_EditText_Jine3    = (EditText) findViewById(R.id.Barcode_EditText_Jine3);
		barcode_Text_Status   = (TextView) findViewById(R.id.Barcode_Text_Status);

		barcode_Relativelayout_Type = (RelativeLayout) findViewById(R.id.Barcode_Relativelayout_Type);
		barcode_Relativelayout_Type2= (RelativeLayout) findViewById(R.id.Barcode_Relativelayout_Type2);

		barcode_CheckBox = (CheckBox) findViewById(R.id.Barcode_CheckBox);
		
		// 按钮事件处理
		barcodeToPay_Button.setOnClickListener(onClickListener);
		barcode_Button_Barcode.setOnClickListener(onClickListener);
		barcode_Button_BarcodeUIDs.setOnClickListener(onClickListener);

		barcode_Relativelayout_Type.setOnClickListener(onClickListener);
		barcode_Relativelayout_Type2.setOnClickListener(onClickListener);
		barcodeToPay_TextView_Agreement.setOnClickListener(onClickListener);
	}
}
