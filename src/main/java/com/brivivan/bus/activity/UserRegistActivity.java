/*
 * Runs the user registration screen with two modes: phone registration, which needs an SMS code
 * that a button requests, and email registration, which asks for a separate contact phone instead.
 * The falg field selects the mode; the Email and Phone buttons flip it, restyle the form and clear
 * its inputs. On OK, the entered values are checked in a fixed order, packed into a userInfo JSON
 * string and sent through SandService4. Replies arrive on the static mHandler, which closes the
 * progress dialog, shows errors or the code reply, and on success returns to the login screen.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService4;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegistActivity extends BaseActivity {
	//----用户基本信息----
	private static EditText registered_editText_phoneNumber;//用户手机号
	/**
	 * These fields are static, like the phone field above, because the static mHandler reads the
	 * phone field and clears the password and code fields after a registration reply.
	 */
	private static EditText registered_editText_psd01;//用户登录密码
	private static EditText registered_editText_psd02;//用户登录密码
	private static EditText registered_editText_eMail;//邮箱	
	private static EditText registered_editText_verificationCode;//验证码
	private static EditText registered_editText_phoneNumber02;//用户手机号
	private RelativeLayout userRegis_RelativeLayout01;

	//----注册页面的基本按钮----
	private Button 
	registered_Button_verificationCode,//获取验证码	
	registered_Button_Email,//邮箱注册
	registered_Button_Phone,//手机注册
	registered_Button_OK,//提交注册
	registered_Button_Reset;//重置注册页面

	/**
	 * Starts true, so the OK handler validates phone mode until the email button is pressed.
	 */
	private boolean falg = true;//存储判断是手机注册(true) 还是邮箱注册(false)


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userregis_activityt);
		getRefresh(this);
		Cache.add(this);
		// init must run before any click can arrive, because it binds the views that the listener
		// and mHandler read and attaches the listener to the buttons.
		init();
		businessLogic();
	}


	private void init() {
		//		找到用户注册，基本信息控件
		registered_editText_phoneNumber = (EditText) findViewById(R.id.Registered_editText_phoneNumber);
		registered_editText_psd01 = (EditText) findViewById(R.id.Registered_editText_psd01);
		registered_editText_psd02 = (EditText) findViewById(R.id.Registered_editText_psd02);
		registered_editText_eMail = (EditText) findViewById(R.id.Registered_editText_eMail);
		registered_editText_verificationCode = (EditText) findViewById(R.id.Registered_editText_verificationCode);
		userRegis_RelativeLayout01 = (RelativeLayout)findViewById(R.id.UserRegis_RelativeLayout01);
		registered_editText_phoneNumber02 = (EditText)findViewById(R.id.Registered_editText_phoneNumber02);
		//		找到用户注册，基本按钮
		registered_Button_verificationCode = (Button) findViewById(R.id.Registered_Button_verificationCode);
		registered_Button_Email = (Button) findViewById(R.id.Registered_Button_Email);
		registered_Button_Phone = (Button) findViewById(R.id.Registered_Button_Phone);
		registered_Button_OK = (Button) findViewById(R.id.Registered_Button_OK);
		registered_Button_Reset = (Button) findViewById(R.id.Registered_Button_Reset);
		//	设置监听
		registered_Button_verificationCode.setOnClickListener(onClickListener);
		registered_Button_OK.setOnClickListener(onClickListener);
		registered_Button_Reset.setOnClickListener(onClickListener);
		registered_Button_Email.setOnClickListener(onClickListener);
		registered_Button_Phone.setOnClickListener(onClickListener);
	}

	private void businessLogic() {
		BaseActivity.getToolbar(this).setToolbarCentreText("用户注册");
	}

	/**
	 * A field initializer, so the listener already exists when init attaches it during onCreate.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		// One Intent is kept and reused by every press of the reset button.
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//	获取验证码
			case R.id.Registered_Button_verificationCode:

				// A code is requested only for a number that passes RegexPattern.isPhone;
				// otherwise only the alert below is shown. Each parameter is an "&key=value"
				// fragment.
				if(RegexPattern.isPhone(registered_editText_phoneNumber.getText().toString()))
				{
					showProgressDialog(myActivity,"数据加载中，请稍等...");
					//获取验证码的参数
					String[] params = new String[]{"&method="+ Protocol.apiNameMessageYards,
							"&apiName="+Protocol.messageYards,
							"&mid="+Protocol.merId,
							"&bizType=0001",
							"&timeOut=300",
							"&phoneNum="+registered_editText_phoneNumber.getText().toString()
					};
					SandService4.sendProtocol(Protocol.messageYards,params,"User_UserRegistActivity");

				}
				else{

					showAlertDialog("手机号码输入有误", false, false);

				}
				break;

				//邮件注册
			case R.id.Registered_Button_Email:
				// Email mode: the primary field now takes the email address, and the separate
				// phone field is shown in place of the hidden layout and email field.
				falg = false;
				registered_Button_Phone.setTextColor(Color.BLACK);
				registered_Button_Email.setTextColor(0xFFFF9900);
				registered_Button_Phone.setBackgroundResource(R.drawable.userregist03);
				registered_Button_Email.setBackgroundResource(R.drawable.userregist02);

				registered_editText_phoneNumber.setHint(R.string.UserRegist_string_hint2);
				userRegis_RelativeLayout01.setVisibility(View.GONE);
				registered_editText_eMail.setVisibility(View.GONE);
				registered_editText_phoneNumber02.setVisibility(View.VISIBLE);

				//将输入框清空
				registered_editText_phoneNumber.setText("");
				registered_editText_psd01.setText("");
				registered_editText_psd02.setText("");
				registered_editText_eMail.setText("");
				registered_editText_verificationCode.setText("");
				registered_editText_phoneNumber02.setText("");
				// setFilters replaces the earlier filter set, so the 11-character phone limit
				// becomes 30 characters, and the keyboard switches to email input.
				registered_editText_phoneNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(30)});
				registered_editText_phoneNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				break;
				//手机注册
			case R.id.Registered_Button_Phone:
				falg = true;
				registered_Button_Phone.setTextColor(0xFFFF9900);
				registered_Button_Email.setTextColor(Color.BLACK);

				registered_Button_Phone.setBackgroundResource(R.drawable.userregist02);
				registered_Button_Email.setBackgroundResource(R.drawable.userregist03);
				registered_editText_phoneNumber.setHint(R.string.UserRegist_string_hint1);
				userRegis_RelativeLayout01.setVisibility(View.VISIBLE);
				registered_editText_eMail.setVisibility(View.VISIBLE);
				registered_editText_phoneNumber02.setVisibility(View.GONE);
				//将输入框清空
				registered_editText_phoneNumber.setText("");
				registered_editText_psd01.setText("");
				registered_editText_psd02.setText("");
				registered_editText_eMail.setText("");
				registered_editText_verificationCode.setText("");
				// Back to an 11-character limit and a numeric keyboard. The separate email-mode
				// phone field is hidden here but not cleared.
				registered_editText_phoneNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
				registered_editText_phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
				//提交注册
			case R.id.Registered_Button_OK:
				String phoneNumber = registered_editText_phoneNumber.getText().toString();//用户注册手机号码
				String shortMsgCode =   registered_editText_verificationCode.getText().toString();//短信验证码
				String loginPwd01= registered_editText_psd01.getText().toString();//登录密码
				String loginPwd02= registered_editText_psd02.getText().toString();//登录密码
				String eMail= registered_editText_eMail.getText().toString();//电子邮箱
				String phoneNumber02 = registered_editText_phoneNumber02.getText().toString();//邮箱注册的手机号
				String jsonUserInfo = null;

				// Each failed check shows its alert and breaks out of the switch, so the first
				// failing check is the one reported. The request after these branches is therefore
				// sent only once jsonUserInfo has been built.
				if(falg)
				{
					if(RegexPattern.isPhone(phoneNumber))
					{
						if(StringUtil.isNotBlank(loginPwd01)){
							// Accepts 8 to 24 characters: "abc12345" (8) passes, while a 7- or
							// 25-character password fails.
							if(loginPwd01.length() > 7
									&& loginPwd01.length() < 25 ){
								if(StringUtil.isNotBlank(loginPwd02)){
									if(loginPwd01.equals(loginPwd02)){
										if(RegexPattern.isEmail(eMail))
										{
											// Only the length is checked, so any six characters
											// pass, for example "12ab34".
											if(shortMsgCode.length()==6)
											{   //用户输入的基本信息
												// Phone mode: the phone number is both userName and
												// phoneNumber, regType is "1", and the password is
												// sent as MD5 of the confirmation entry, which
												// equals the first entry at this point. Values are
												// inserted into the JSON text without escaping.
												jsonUserInfo = "{\"userName\""+":"+"\""+phoneNumber+"\""+","+
														"\"nick\""+":"+"\""+""+"\""+","+
														"\"phoneNumber\""+":"+"\""+phoneNumber+"\""+","+
														"\"eMail\""+":"+"\""+eMail+"\""+","+
														"\"welcome\""+":"+"\""+""+"\""+","+
														"\"idType\""+":"+"\""+"04"+"\""+","+
														"\"id\""+":"+"\""+""+"\""+","+
														"\"shortMsgCode\""+":"+"\""+shortMsgCode+"\""+","+
														"\"regType\""+":"+"\""+"1"+"\""+","+
														"\"loginPwd\""+":"+"\""+MD5.getMD5(loginPwd02)+"\""+","+

														"\"encryType\""+":"+"\""+"2"+"\"}";
											}

											else{
												showAlertDialog("验证码只能是六位", false, false);
												break;
											}
										}
										else{
											showAlertDialog("邮箱输入不正确", false, false);
											break;
										}
									}
									else{
										showAlertDialog("两次密码不一致", false, false);
										break;
									}
								}else{
									showAlertDialog("确认密码不能为空", false, false);
									break;
								}
							}
							else{
								showAlertDialog("密码必须是8~24位", false, false);
								break;
							}

						}

						else{
							showAlertDialog("密码不能为空", false, false);
							break;
						}
					}
					else{
						showAlertDialog("手机号码输入有误", false, false);
						break;
					}

				}else{
					if(RegexPattern.isEmail(phoneNumber))
					{
						if(StringUtil.isNotBlank(loginPwd01)){
							if(loginPwd01.length() > 7
									&& loginPwd01.length() < 25 ){
								if(StringUtil.isNotBlank(loginPwd02)){
									if(loginPwd01.equals(loginPwd02)){
										if(RegexPattern.isPhone(phoneNumber02))
										{
											// Email mode: the primary field text becomes both
											// userName and eMail, the secondary phone becomes
											// phoneNumber, shortMsgCode is empty and regType is
											// "2", so no SMS code is needed.
											jsonUserInfo = "{\"userName\""+":"+"\""+phoneNumber+"\""+","+
													"\"nick\""+":"+"\""+""+"\""+","+
													"\"phoneNumber\""+":"+"\""+phoneNumber02+"\""+","+
													"\"eMail\""+":"+"\""+phoneNumber+"\""+","+
													"\"welcome\""+":"+"\""+""+"\""+","+
													"\"idType\""+":"+"\""+"04"+"\""+","+
													"\"id\""+":"+"\""+""+"\""+","+
													"\"shortMsgCode\""+":"+"\""+""+"\""+","+
													"\"regType\""+":"+"\""+"2"+"\""+","+
													"\"loginPwd\""+":"+"\""+MD5.getMD5(loginPwd02)+"\""+","+
													"\"encryType\""+":"+"\""+"2"+"\"}";
										}
										else{
											showAlertDialog("手机号码输入有误", false, false);
											break;
										}
									}
									else{
										showAlertDialog("两次密码不一致", false, false);
										break;
									}
								}else{
									showAlertDialog("确认密码不能为空", false, false);
									break;
								}
							}
							else{
								showAlertDialog("密码必须是8~24位", false, false);
								break;
							}

						}
						else{
							showAlertDialog("密码不能为空", false, false);
							break;
						}
					}
					else{
						showAlertDialog("邮箱输入不正确", false, false);
						break;
					}
				}
				// Reached only after one of the two branches has set jsonUserInfo.
				showProgressDialog(myActivity,"请稍等...");
				//注册请求的参数
				String[] params = new String[]{"&method="+ Protocol.apiNameRegistered,
						"&apiName="+Protocol.registered,
						"&mid="+Protocol.merId,
						"&openMod=0",
						"&regFrom=00",
						"&userId=",
						"&timeOut=300",
						"&uuid=",							
						"&userInfo="+jsonUserInfo,	
						"&accInfo="+"{}"
				};
				SandService4.sendProtocol(Protocol.registered,params,"UserRegistActivity");
				break;
				//重置	跳转到登录界面
			case R.id.Registered_Button_Reset:			
				// FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing login activity in the task to
				// the front instead of creating a new one; this screen then finishes.
				this.intent.setClass(myActivity, UserLoginActivity.class);
				this.intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				myActivity.startActivity(this.intent);
				myActivity.finish();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	/**
	 * Static, so the service can post replies without holding this activity. It acts through the
	 * static myActivity and the static edit fields.
	 */
	public static Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the message type is checked, so any shown progress
			// dialog closes even for an unhandled what value.
			dismissDialog();
			if(Thread.currentThread().isInterrupted()){
				return;
			}

			if(msg.getData() == null){
				return;
			}
			
			switch (msg.what) {
			case HanderConstant.SELECT_ERROR://出错返回
			{
				String json = msg.getData().getString("SELECT_ERROR");
				showAlertDialog(json, false, false);
			}
			break;

			// The "code" string from the reply is shown as-is in an alert.
			case HanderConstant.REVEIVE_CODE://验证码
			{
				if(msg.getData() != null){
					String orderTime = msg.getData().getString("code");
					showAlertDialog(orderTime, false, false);
				}
			}
			break;
			
			case HanderConstant.REGISTER_SUCCESS:// 用户注册
			{
				Intent intent = new Intent();
				String regstate = msg.getData().getString("json");
				// A blank reply leaves the screen unchanged with no message.
				if (StringUtil.isNotBlank(regstate))
				// json不为空解析json
				{
					try {
						JSONObject jsons = new JSONObject(regstate);
						// 0 means success; 1 shows the server message and clears the secret fields
						// for re-entry; any other id only shows the message.
						switch (jsons.getInt("id")) {
						case 0:// 注册成功
							// In email mode the primary field holds the email address, so that
							// address is what gets recorded here.
							basePhoneNumber = registered_editText_phoneNumber.getText().toString();//更换手机号码记录本次注册手机号
							Util.sendToast(myActivity, "注册成功");
							intent.setClass(myActivity, UserLoginActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							myActivity.startActivity(intent);
							myActivity.finish();
							break;
						case 1://注册 失败
							showAlertDialog(jsons.getString("msg"), false,
									false);
							registered_editText_psd01.setText("");
							registered_editText_psd02.setText("");
							registered_editText_verificationCode.setText("");
							break;
						default:// 注册 失败
							showAlertDialog(jsons.getString("msg"), false,
									false);
							break;
						}
					} catch (JSONException e) {
						showAlertDialog("处理返回数据时出错", false, false);
						e.printStackTrace();
					}
				}
			}
			break;
			}

			super.handleMessage(msg);
		}
	};
}
