/*
 * Builds the personal-centre screen: menu rows open other screens, most of them only when a user
 * is logged in and the login screen otherwise. The toolbar's right button toggles between logging
 * out and opening login, and its text tracks the login state. onCreate and onResume both run
 * businessLogic, so returning from login refreshes the toolbar and the current-user label. A
 * static Handler receives add-contact results posted from elsewhere and updates the shared static
 * toolbar.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.base.ExitActivity;
import com.brivivan.sandlife.util.Tool;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;

public class PersonalCenterActivity extends ExitActivity {
	/**
	 * 个人中心当前登陆人
	 */
	private LinearLayout personalCenter_layout_currentUser;
	/**
	 * 我的订单
	 */
	private LinearLayout personalCenter_My_Order;
	/**
	 * 我的收藏
	 */
	private LinearLayout personalCenter_My_Favoutite;
	/**
	 * 我的地址
	 */
	private LinearLayout personalCenter_My_Address;
	/**
	 * 个人资料
	 */
	private LinearLayout personalCenter_My_PersonalInformation;
	/**
	 * 更多
	 */
	private LinearLayout personalCenter_More;

	private LinearLayout PersonalCenter_My_NO_Pay_Order;

	/**
	 * Static so the static gHandler can reach it; businessLogic replaces it with a new Toolbar
	 * each time it runs.
	 */
	private static Toolbar toolbar;

	/**
	 * 当前用户
	 */
	private TextView tv_currentUser;
	/**
	 * Any message first dismisses the shared dialog; the two add-contact codes are only acted on
	 * when the message carries a bundle and the thread is not interrupted.
	 */
	public static Handler gHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			BaseActivity.dismissDialog();
			Bundle bundle = msg.getData();
			if (!Thread.currentThread().isInterrupted() && bundle != null) {
				switch (msg.what) {
				case HanderConstant.ADD_CONTANCT_LIST:
					bundle.getString("message");
					Tool.ShowMessage(myActivity, "添加成功");
					toolbar.setToolbarRightButtonText("注销");
					// On success the add-contacts screen is closed through its static reference.
					ShopAddContactsActivity.activty.finish();

					break;
				case HanderConstant.ADD_CONTANCT_LIST_ERROR:
					bundle.getString("SELECT_ERROR");
					Tool.ShowMessage(myActivity, "添加失败");
					// On failure the current activity is finished instead.
					myActivity.finish();
					break;

				}
			}
			super.handleMessage(msg);

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalcenter_activity);
		getRefresh(this);
		Cache.add(this);
		// init must run before businessLogic, which writes to tv_currentUser looked up in init.
		init();
		businessLogic();
	}

	/**
	 * 业务逻辑
	 */
	private void businessLogic() {
		toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("个人中心");
		toolbar.showRightButton();
		toolbar.setToolbarRightButtonText("登录");
		toolbar.setToolbarRightButtonImage(0);
		// The shared listener's titlebar_right_btn case handles this button's login and logout
		// toggle.
		Toolbar.getToolbarButton(1).setOnClickListener(
				onClickListener);
		tv_currentUser.setText(getCurrentUser() == null ? "当前用户: 未知"
				: "当前用户: " + getCurrentUser().getUname());
		// Overrides the "登录" text set above when a user is present.
		if (getCurrentUser() != null) {
			toolbar.setToolbarRightButtonText("注销");
		} else {
			toolbar.setToolbarRightButtonText("登录");
		}

	}

	private void init() {

		personalCenter_layout_currentUser = (LinearLayout) findViewById(R.id.PersonalCenter_layout_currentUser);
		personalCenter_My_Order = (LinearLayout) findViewById(R.id.PersonalCenter_My_Order);
		personalCenter_My_Favoutite = (LinearLayout) findViewById(R.id.PersonalCenter_My_Favoutite);
		personalCenter_My_Address = (LinearLayout) findViewById(R.id.PersonalCenter_My_Address);
		personalCenter_My_PersonalInformation = (LinearLayout) findViewById(R.id.personalCenter_My_PersonalInformation);
		personalCenter_More = (LinearLayout) findViewById(R.id.PersonalCenter_More);
		PersonalCenter_My_NO_Pay_Order = (LinearLayout) findViewById(R.id.PersonalCenter_My_NO_Pay_Order);
		tv_currentUser = (TextView) findViewById(R.id.PersonalCenter_tv_currentUser);

		personalCenter_layout_currentUser.setOnClickListener(onClickListener);
		personalCenter_My_Order.setOnClickListener(onClickListener);
		personalCenter_My_Favoutite.setOnClickListener(onClickListener);
		personalCenter_My_Address.setOnClickListener(onClickListener);
		personalCenter_My_PersonalInformation.setOnClickListener(onClickListener);
		personalCenter_More.setOnClickListener(onClickListener);
		PersonalCenter_My_NO_Pay_Order.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// One Intent is reused across clicks; setClass changes its target, but extras such as
		// "type" added by an earlier click stay on it for later targets.
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			/** 我的个人信息 */
			case R.id.PersonalCenter_layout_currentUser:
				// Without a logged-in user this row does nothing, unlike the others, which open
				// login.
				if (getCurrentUser() != null) {
					intent = new Intent(PersonalCenterActivity.this,
							User_UpdateUserInfoActivity.class);
					startActivity(intent);
				}
				break;

			/** 我的订单 */
			case R.id.PersonalCenter_My_Order:
				if (getCurrentUser() != null) {
					intent.setClass(PersonalCenterActivity.this,
							MyOrderActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(PersonalCenterActivity.this, UserLoginActivity.class);
					startActivity(intent);
				}
				break;
			// Opens without checking login.
			case R.id.PersonalCenter_My_NO_Pay_Order:

				intent.setClass(PersonalCenterActivity.this,
						MyNoPayOrderActivity.class);
				startActivity(intent);

				break;
			/** 收藏夹 */
			case R.id.PersonalCenter_My_Favoutite:
				if (getCurrentUser() != null) {
					intent.setClass(PersonalCenterActivity.this,
							ShopFavoutiteActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(PersonalCenterActivity.this,
							UserLoginActivity.class);
					startActivity(intent);
				}
				break;

			/** 我的地址 */
			case R.id.PersonalCenter_My_Address:
				if (getCurrentUser() != null) {
					intent.setClass(PersonalCenterActivity.this,
							ContactsActivity.class);
					Bundle bundle = new Bundle();
					// "type" is sent as the string "1", not an int.
					bundle.putString("type", "1");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					intent.setClass(PersonalCenterActivity.this,
							UserLoginActivity.class);
					startActivity(intent);
				}
				break;
			/** 个人资料 */
			case R.id.personalCenter_My_PersonalInformation:
				if (getCurrentUser() != null) {
					intent.setClass(PersonalCenterActivity.this,
							FlightPassagerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", "1");
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					intent.setClass(PersonalCenterActivity.this,
							UserLoginActivity.class);
					startActivity(intent);
				}
				break;

			/** 更多 */
			case R.id.PersonalCenter_More:
				intent.setClass(PersonalCenterActivity.this, MoreActivity.class);
				startActivity(intent);
				break;

			// Logging out clears the user and resets the button and label in place; logging in
			// uses REORDER_TO_FRONT so an existing login activity in the task is brought forward
			// rather than duplicated.
			case R.id.titlebar_right_btn:
				if (getCurrentUser() != null) {
					setCurrentUser(null);
					toolbar.setToolbarRightButtonText("登录");
					Util.sendToast(myActivity, "注销成功");
					tv_currentUser.setText("当前用户: 未知");
				} else {
					Intent loginIntent = new Intent(myActivity, UserLoginActivity.class);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(loginIntent);
				}
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		Util.print("**************重新启动页面***************"
				+ BaseActivity.getCurrentUser());
		getRefresh(this);
		// Rebuilds the toolbar and label so they reflect any login or logout done on another
		// screen.
		businessLogic();
	}

}
