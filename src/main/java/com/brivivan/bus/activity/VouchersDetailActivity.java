/*
 * Shows one voucher handed over by the list screen and sends a purchase request for it. onCreate
 * loads the layout and registers the screen with getRefresh and Cache. It then binds the views in
 * init before businessLogic fills them and wires the buy button, so init must run first. The
 * button sends the typed quantity and phone number, plus the voucher id and the current user's
 * member and session ids, through SandService3. The server's answer comes back later on the static
 * handler, which only shows it in an alert dialog.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivan.model.vouchers.VouchersListModel;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

/*
 * 抵用卷详情
 */
public class VouchersDetailActivity extends BaseActivity
{
	private TextView vouchersDetail_TextView_Name;//抵用卷名称
	private TextView vouchersDetail_TextView_MarketPrice;//市场价
	private TextView vouchersDetail_TextView_Price;//销售价
	private TextView vouchersDetail_TextView_Msg;//抵用卷简介
	private EditText vouchersDetail_EditText_Num;//购买数量
	private EditText vouchersDetail_EditText_MobileNumber;//手机号码
	private Button vouchersDetail_Button_Ok;//购买按钮
	
	/**
	 * Taken from the intent extra "vouchersListModel" put there by VouchersListActivity; its id is
	 * the voucher the purchase request names.
	 */
	private VouchersListModel vouchersListModel;//抵用卷实体类
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vouchersdetail);
		
		getRefresh(VouchersDetailActivity.this);
		Cache.add(VouchersDetailActivity.this);
		init();
		businessLogic();
	}

	private void init()
	{
		vouchersDetail_TextView_Name = (TextView) findViewById(R.id.VouchersDetail_TextView_Name);
		vouchersDetail_TextView_MarketPrice = (TextView) findViewById(R.id.VouchersDetail_TextView_MarketPrice);
		vouchersDetail_TextView_Price = (TextView) findViewById(R.id.VouchersDetail_TextView_Price);
		vouchersDetail_TextView_Msg = (TextView) findViewById(R.id.VouchersDetail_TextView_Msg);
		
		vouchersDetail_EditText_Num = (EditText) findViewById(R.id.VouchersDetail_EditText_Num);
		vouchersDetail_EditText_MobileNumber = (EditText) findViewById(R.id.VouchersDetail_EditText_MobileNumber);
		vouchersDetail_Button_Ok = (Button) findViewById(R.id.VouchersDetail_Button_Ok);
		
	}

	private void businessLogic()
	{
		vouchersListModel = new VouchersListModel();
		// The key must match the one VouchersListActivity passes to putSerializable.
		vouchersListModel = (VouchersListModel) getIntent().getSerializableExtra("vouchersListModel");
		System.out.println("==="+vouchersListModel.getName());
		//赋值
		vouchersDetail_TextView_Name.setText(vouchersListModel.getName());
		// Prices and description are shown exactly as the strings the list screen read from JSON,
		// with no formatting applied.
		vouchersDetail_TextView_MarketPrice.setText(vouchersListModel.getMktprice());
		vouchersDetail_TextView_Price.setText(vouchersListModel.getPrice());
		vouchersDetail_TextView_Msg.setText(vouchersListModel.getDes());
		
		//监听
		vouchersDetail_Button_Ok.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The order is the logged-in user's: without one, the login screen opens instead.
				if (getCurrentUser() == null) {
					Util.sendToast(myActivity, "请先登录");
					startActivity(new Intent(myActivity, UserLoginActivity.class));
					return;
				}
				// Both values are sent as typed, so an empty field becomes an empty parameter such
				// as "&num=".
				String num = vouchersDetail_EditText_Num.getText().toString();
				String MobileNumber = vouchersDetail_EditText_MobileNumber.getText().toString();
				
				//请求服务器
				String[] url = 
					{
						"&id=" + vouchersListModel.getId(),
						"&num="+ num,
						"&member_id=" + getCurrentUser().getMember_id(),
						"&mobile=" + MobileNumber,
						"&session_id=" + getCurrentUser().getSession_id(),
						"&task=" + TimeUtil.getDateTimeYMDHMS()
					};	
				// Each array entry is a ready-made "&key=value" fragment, and the task fragment
				// carries the current date-time from TimeUtil. The reply arrives asynchronously on
				// the static handler below, not as a return value here.
				SandService3.sendProtocol(Protocol.vouchers_Place, url, null);
				
			}
		});
	}

	// 获取消息
	public static Handler handler = new Handler()
	{
		// Message codes: 3740 carries the server's message for a placed order, 1210 its refusal.
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case HanderConstant.CREATEORDER:
				// Each case shows the bundle string stored under the key that matches its case, in
				// a dialog with both flags false; other message codes are ignored.
				showAlertDialog(msg.getData().getString("VOUCHERS_PLACE"), false, false);
				break;
			case HanderConstant.SELECT_ERROR:
				showAlertDialog(msg.getData().getString("SELECT_ERROR"), false, false);
				break;
			}
		}
	};

}
