/*
 * Collects a feedback message and an email field, then hands them to the device's mail app. On the
 * button press, businessLogic requires a non-blank message and an internet connection. It then
 * builds a body from the typed text plus the SDK level, app name and version, OS release and
 * device model, starts a mailto ACTION_SENDTO intent and finishes. sendProtocol builds a longer
 * body that also holds telephony identifiers and mails it over SMTP through SimpleMailSender on a
 * one-thread executor. It reports the outcome to sandHandler with what 0 or 1.
 */
package com.brivivan.bus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivivan.email.MailSenderInfo;
import com.brivivan.email.SimpleMailSender;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.DeviceUtil;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeedbackActivity extends BaseActivity {
	private Button feedback_Button_Next;
	/**
	 * These are static so that the static sendProtocol runnable can read them; init reassigns them
	 * each time the activity is created.
	 */
	private static EditText feedback_EditText_Msg;
	private static EditText feedback_EditText_Email;
	/**
	 * A pool of one thread, so sendProtocol runs its queued sends one after another, off the
	 * calling thread.
	 */
	private static ExecutorService mExecutorService = Executors.newFixedThreadPool(1);
	/**
	 * 信息传送到主线程
	 */
	public static Handler sandHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every message first calls dismissDialog; what 0 then shows a thank-you toast, what 1
			// shows a server-failure alert, and any other value does nothing more.
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {
				case 0:
					Util.sendToast(myActivity, "您的意见我们已经收到，谢谢你的意见建议。");
					break;
				case 1:
					showAlertDialog("访问服务器失败", true, true);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		getRefresh(this);
		Cache.add(this);
		init();
		businessLogic();
	}

	private void init() {
		feedback_EditText_Msg = (EditText) findViewById(R.id.Feedback_EditText_Msg);
		feedback_EditText_Email = (EditText) findViewById(R.id.Feedback_EditText_Email);
		feedback_Button_Next = (Button) findViewById(R.id.Feedback_Button_Next);
	}

	private void businessLogic() {
		getToolbar(this).setToolbarCentreText("意见反馈");//Set Toolbar centre text;
		feedback_Button_Next.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty message stops here with a toast. The email field is never checked,
					// so the body may carry an empty address.
					if (StringUtil.isNotBlank(feedback_EditText_Msg.getText().toString())) {
						if (Util.isConnectInternet(myActivity)) {
								try {
									String sdk = Build.VERSION.SDK;
									String release = Build.VERSION.RELEASE;
									new Build();
									String buff =
											"邮箱:" + feedback_EditText_Email.getText().toString() +
											"\n反馈内容:" + feedback_EditText_Msg.getText().toString() +
											"\n\n\n\n\n\n------------------------------------------------------" +
											"\nSDK版本:"+sdk +
											"\n软件:"+myActivity.getString(R.string.app_name)+"(版本"+Util.getVersionName(BaseActivity.myActivity)+")" +
											"\n系统版本:"+release +
											"\n手机型号:"+Build.MODEL + ":" +
														 Build.DEVICE + ":" +
														 Build.PRODUCT;
									// SENDTO with a mailto URI targets email apps only. If no app
									// can take it, startActivity throws, and the catch shows an
									// alert instead of finishing.
									Intent send = new Intent(Intent.ACTION_SENDTO);
									send.setData(Uri.parse("mailto:"+"support@mailhost.example"));
									send.putExtra(Intent.EXTRA_SUBJECT, "意见反馈("+Build.MODEL+")");
									send.putExtra(Intent.EXTRA_TEXT, buff);
									startActivity(send);
									// The screen closes once the mail app is opened, whether or
									// not the user actually sends the message.
									myActivity.finish();
								} catch (Exception e) {
									e.printStackTrace();
									showAlertDialog("检测到您的邮件客户端出现问题,请稍候再试.",true,false);
								}
						} else {
							showAlertDialog("请检查网络后再试", false, false);
						}
					} else {
						Util.sendToast(myActivity, "意见建议不能为空。");
					}
				}
		});

	}
	
	private static void sendProtocol() {

		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				Message msg = new Message();
				String sdk = Build.VERSION.SDK;
				String release = Build.VERSION.RELEASE;
				// Unlike the intent path, this body also carries the device ID, line number and
				// SIM serial number read from the TelephonyManager.
				TelephonyManager tm = DeviceUtil.getDeviceInfo(myActivity);
				String DeviceId = tm.getDeviceId();
				String Line1Number = tm.getLine1Number();
				String imei = tm.getSimSerialNumber();
				new Build();
				String buff =
						"邮箱:" + feedback_EditText_Email.getText().toString() +
						"\n反馈内容:" + feedback_EditText_Msg.getText().toString() +
						"\n\n\n\n\n\n------------------------------------------------------" +
						"\nSDK版本:"+sdk +
						"\n软件:"+myActivity.getString(R.string.app_name)+"(版本"+myActivity.getString(R.string.app_version_name)+")" +
						"\n系统版本:"+release +
						"\nDeviceId(IMEI):"+DeviceId +
						"\nNumber:"+Line1Number +
						"\nICCID:"+imei +
						"\n手机型号:"+Build.MODEL + ":" +
									 Build.DEVICE + ":" +
									 Build.PRODUCT;
				MailSenderInfo mailInfo = new MailSenderInfo();
				mailInfo.setMailServerHost("mail.corp.example");
				mailInfo.setMailServerPort("25");
				mailInfo.setValidate(true);
				mailInfo.setMailServerHost("smtp.163.com");
				mailInfo.setMailServerPort("25");
				mailInfo.setValidate(true);
				mailInfo.setUserName("MAIL_USER_PLACEHOLDER");
				mailInfo.setPassword("MAIL_PASSWORD_PLACEHOLDER");//您的邮箱密码
				mailInfo.setFromAddress("sender@mailhost.example");
				mailInfo.setToAddress("receiver@mailhost.example");
				mailInfo.setCcAddress("receiver@mailhost.example");
				mailInfo.setSubject("示例意见反馈");
				mailInfo.setContent(buff);
				//这个类主要来发送邮件
				SimpleMailSender sms = new SimpleMailSender();
				System.out.println();
				// On success, what is set to 0 and the activity is finished from this worker
				// thread; otherwise what is 1.
				if(sms.sendTextMail(mailInfo)){//发送文体格式     
					msg.what = 0;
					myActivity.finish();
				}else{
					msg.what = 1;
					sms.sendTextMail(mailInfo);
				}
				

				// Posting to sandHandler moves the toast or alert off the executor thread and onto
				// the handler's looper.
				sandHandler.sendMessage(msg);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logs the resume and calls getRefresh again, as onCreate does.
		Util.print("**************重新启动FeedbackActivity***************");
		getRefresh(this);
	}
}
