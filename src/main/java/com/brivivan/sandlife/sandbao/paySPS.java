/*
 * Hands a payment off to a separate installed payment app ("com.brivivan.spsdock") through static
 * state shared across calls. paySPS checks the app's installed version, stores the order in static
 * fields and asks the server through SandService3 for an encrypted user id. The handler's GET_3DES
 * reply triggers sandPay, which signs the full order string and requests an RSA result. The
 * GET_RSA reply builds a JSON payload and starts the app's entry activity. The steps must run in
 * that order, since each one reads fields written by the one before it.
 */
package com.brivivan.sandlife.sandbao;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.File;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class paySPS extends BroadcastReceiver {
	/**
	 * Binder proxy obtained in svrconn once the payment app's service connects.
	 */
	private static ISpsDock spsdock = null;
	private static Activity mActivity;
	/**
	 * JSON payload built in the GET_RSA branch; svrconn passes it to CallSps, so it must be built
	 * before that connection completes.
	 */
	private static String fasong = null;
	/**
	 * Base64 PKCS#8 RSA private key that sign uses for both the user id and the order string.
	 */
	private static String privateKey = "YOUR_PKCS8_PRIVATE_KEY_BASE64";
	private static String order_id;
	private static String sm_billno;
	private static String order_time;
	private static String order_amount;
	private static String pay_notify;
	private static String userId;
	private static String sessionIdsign;
	private static String business;
	/**
	 * Set by paySPS so that only a connection made after a payment request forwards fasong. It is
	 * cleared only when CallSps returns without a RemoteException.
	 */
	private static boolean falg = false;
	private static String payment_id;
	/**
	 * Holds the last "json" extra received by onReceive; showAlertDialog resets it to null.
	 */
	public static String json = null;

	private static ServiceConnection svrconn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e("CallSps2", "onServiceDisconnected");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.e("CallSps2", "onServiceConnected");
			// Nothing is forwarded when no payment is pending; falg stays true if the remote call
			// throws, so the next connection tries again.
			if (falg) {
				spsdock = ISpsDock.Stub.asInterface(service);
				try {
					Util.print("传递支付控件参数" + fasong);
					Log.d("CallSps2", "spsdock.add=" + spsdock.add(11, 2));
					Log.d("CallSps2",
							"spsdock.CallSps=" + spsdock.CallSps(fasong));
					falg = false;
				} catch (RemoteException e) {
					Util.print("启动失败请检查是否支付控件");
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 判断是否可以启动杉德支付控件
	 * 
	 * @param myActivity
	 * @return
	 */
	public static boolean getDetection(final Activity myActivity) {
		try {
			BaseActivity.dismissDialog();
		} catch (Exception e) {
		}
		MobileSecurePayHelper.checkApkExist(myActivity, "com.brivivan.spsdock");
		// The installed version code is compared with the minimum in Protocol. For example,
		// installed 3 against a minimum of 4 shows the install prompt and returns false, while 4
		// or more returns true at once.
		int x = MobileSecurePayHelper.getInstallAPKInfo(myActivity, "com.brivivan.spsdock");
		boolean y;
		if (x >= Protocol.sandpayApkVersion) {
			y = true;
		} else {
			y = false;
		}
		if (!y) {
			AlertDialog.Builder aBuilder = new AlertDialog.Builder(myActivity);
			aBuilder.setTitle("提示!");
			aBuilder.setMessage("系统检测到您没有安装最新杉德安全支付控件" + "\n" + "是否安装支付控件?");
			aBuilder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							File cacheDir = myActivity.getCacheDir();
							String fileName = cacheDir.getAbsolutePath()
									+ "/temp.apk";
							boolean falg = MobileSecurePayHelper.retrieveApkFromAssets(
									myActivity, "sandpay.apk", fileName);
							if (falg) {
								MobileSecurePayHelper.chmod("644", fileName);
								Intent intent = new Intent(
										Intent.ACTION_VIEW);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								System.out
								.println("=-=-=-=-=-=-==->>>>>" + fileName);
								intent.setDataAndType(Uri
										.parse("file://" + fileName),
										"application/vnd.android.package-archive");
								myActivity.startActivity(intent);
							}
						}
					});
			aBuilder.create().show();
			// Returns false even when the user agrees to install, so the caller must call again
			// after installation.
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 传值到支付控件,请调用此方法
	 * 
	 * @param sandPayPo
	 *            pay_notify 通知地址 order_id 订单号 order_amount 订单金额
	 *            order_time 产生订单的时间
	 * @param myActivity
	 */
	public static void init(SandPayPo sandPayPo, Activity myActivity) {
		// Only stores fields. Unlike paySPS, it reads getOrder_id into order_id and sets neither
		// sm_billno nor falg.
		mActivity = myActivity;
		pay_notify = sandPayPo.getPay_notify();
		order_id = sandPayPo.getOrder_id();
		order_amount = sandPayPo.getOrder_amount();
		order_time = sandPayPo.getOrder_time();
	}

	/**
	 * 主动支付 myActivity ; sandPayPo{ pay_notify 通知地址 sdorder_id 订单号 order_amount
	 * 订单金额 order_time 产生订单的时间 payment_id 类型}
	 */
	public static void paySPS(Activity myActivity, SandPayPo sandPayPo) {
		// When the check fails, nothing is stored or sent, and earlier static values stay in
		// place.
		if (getDetection(myActivity)) {
			mActivity = myActivity;
			order_time = sandPayPo.getOrder_time();
			order_amount = sandPayPo.getOrder_amount();
			pay_notify = sandPayPo.getPay_notify();
			order_id = sandPayPo.getSdorder_id();
			sm_billno = sandPayPo.getOrder_id();
			payment_id = sandPayPo.getPayment_id();
			falg = true;
			// The user id is signed, and the signature's '=' characters become "!@" before
			// sending; sign returns null if the key cannot be parsed or signing fails.
			userId = sign(BaseActivity.getCurrentUser().getUserid(), privateKey);
			sessionIdsign = BaseActivity.getCurrentUser().getSession_id();
			business = sandPayPo.getBusiness();
			String[] url = {
					"&encript=" + BaseActivity.getCurrentUser().getUserid(),
					"&des_sign=" + userId.replaceAll("=", "!@"),
					"&res_type=android",
					"&task=" + TimeUtil.getDateTimeYMDHMS() };
			System.out.println("原文==" + BaseActivity.getCurrentUser().getUserid());
			System.out.println("RSA后===" + userId);
			// The reply arrives in handler as GET_3DES, which continues with sandPay.
			SandService3.sendProtocol(Protocol.get_des, url, null);
		} else {
			Util.print("检测没有安装支付宝");
		}

	}

	/**
	 * 得到加密串
	 */
	static String userIdsign = "";
	static String rsa = "";

	/**
	 * Builds the order string from the fields stored by paySPS plus userIdsign from the GET_3DES
	 * reply, so it must run only after both are set.
	 */
	public static void sandPay() {
		String order = "version=01" + "&charset=UTF-8" + "&trans_type=0001"
				+ "&merchant_id=" + Protocol.merId + "&merchant_name=杉德在线支付SandPay"
				+ "&goods_content=测试商品" + "&custome_ip=" + "11"
				+ "&order_id=" + order_id + "&sm_billno=" + sm_billno
				+ "&order_time=" + order_time + "&order_amount=" + order_amount
				+ "&currency=156" + "&pay_kind=01" + "&front_url=" + pay_notify
				+ "&back_url=" + pay_notify + "&merchant_attach=lgn_id="
				+ userIdsign + "|session_id=" + sessionIdsign
				+ "|payment_id=" + payment_id;

		String sign = sign(order, privateKey);
		System.out.println("RSA后===" + sign);
		// Before sending, '=' becomes "!@" and '&' becomes "!*"; for example, "a=1&b=2" becomes
		// "a!@1!*b!@2". The reply comes back as GET_RSA.
		String[] url = {
				"&encript=" + order.replaceAll("=", "!@").replace("&", "!*"),
				"&des_sign=" + sign.replaceAll("=", "!@"),
				"&res_type=android",
				"&task=" + TimeUtil.getDateTimeYMDHMS() };
		SandService3.sendProtocol(Protocol.get_rsa, url, null);
	}

	/**
	 * 签名
	 * 
	 * @param content
	 *            签名内容
	 * @param privateKey
	 *            商户私钥
	 * @return
	 */
	public static String sign(String content, String privateKey) {
		// The content is encoded as UTF-8, signed with SHA1withRSA under the decoded key, and the
		// signature bytes are returned as Base64.
		String charset = "utf-8";
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes(charset));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 接受广播数据
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras returns null when the intent carries no extras.
		json = intent.getExtras().getString("json");
		Util.print("广播接受到bus===" + json);
	}

	public static void showAlertDialog(String msg, final Class<?> activity,
			final boolean falg, final String message) {
		try {
			json = null;
			// Uses the activity saved by init or paySPS; any exception while building or showing
			// the dialog is caught and only logged.
			AlertDialog.Builder aBuilder = new AlertDialog.Builder(mActivity);
			aBuilder.setTitle("提示!");
			aBuilder.setMessage(msg);
			aBuilder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// When falg is true, OK brings the given activity class to the front
							// and adds message as an extra keyed by itself when it is not blank.
							// It then finishes the current activity.
							if (falg) {
								Intent intent = new Intent(mActivity, activity);
								intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
								if (StringUtil.isNotBlank(message)) {
									intent.putExtra(message, message);
								}
								mActivity.startActivity(intent);
								mActivity.finish();
							}
						}
					});
			// The dialog is not cancelable, so OK is the only way to close it.
			aBuilder.setCancelable(false);
			aBuilder.create().show();
		} catch (Exception e) {
			Util.print("单独运行支付控件");
		}

	}

	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is dismissed for every message, including ones the switch
			// ignores.
			BaseActivity.dismissDialog();
			if (!Thread.currentThread().isInterrupted() && msg.getData() != null) {
				switch (msg.what) {
				// 获取3DES加密内容
				case HanderConstant.GET_3DES:
					userIdsign = msg.getData().getString("GET_3DES");
					sandPay();
					break;
				// 获取RSA加密内容
				case HanderConstant.GET_RSA:
					rsa = msg.getData().getString("GET_RSA");
					Util.print("得到RSA密文" + rsa);
					// Assembles the payment JSON with the server's signature in "sign". The order
					// id fills both order_id and sm_billno, and front_url and back_url both come
					// from Protocol.
					fasong = "{\"version\":\"01\",\"charset\":\"UTF-8\",\"trans_type\":\"0001\", \"merchant_id\":\""
							+ Protocol.bus_merId
							+ "\",\"merchant_name\":\"杉德在线支付SandPay\","
							+ "\"goods_content\":\"\",\"custome_ip\":\"11\",\"order_id\":\""
							+ order_id
							+ "\",\"sm_billno\":\""
							+ order_id
							+ "\",\"order_time\":\""
							+ order_time
							+ "\",\"order_amount\":\""
							+ order_amount
							+ "\",\"currency\":\"156\",\"pay_kind\":\"01\",\"front_url\":\""
							+ Protocol.front_url + "\",\"back_url\":\""
							+ Protocol.front_url
							+ "\",\"merchant_attach\":\"" + "\","
							+ "\"bizInfo\":{\"business\":\"" + "0000"
							+ "\",\"regId\":\"" + "" + "\"},"
							+ "\"sign_type\":\"00\",\"sign\":\"" + rsa
							+ "\",\"sid\":\"\"}";
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.putExtra("true", "true");
					Util.print("传递支付控件参数" + fasong);
					intent.putExtra("data", fasong);
					// pay_type is "0" when Protocol.typeUrl is set, otherwise "1".
					if (Protocol.typeUrl) {
						intent.putExtra("pay_type", "0");
					} else {
						intent.putExtra("pay_type", "1");
					}
					intent.putExtra("key_radio", mActivity.getString(R.string.key_radio));
					// Explicitly targets the payment app's entry activity; startActivity throws
					// ActivityNotFoundException if that component is not installed.
					intent.setClassName("com.brivivan.spsdock",
							"com.brivivan.spsdock.RXSPSEntry");
					mActivity.startActivity(intent);
					break;
				// Server errors are shown through BaseActivity's dialog rather than this class's
				// showAlertDialog.
				case HanderConstant.SELECT_ERROR:
					String retmsg = msg.getData().getString("SELECT_ERROR");
					BaseActivity.showAlertDialog(retmsg, false, false);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
}
