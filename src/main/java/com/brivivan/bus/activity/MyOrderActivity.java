/*
 * Shows a menu of order categories and opens the order list that matches the tapped row. onCreate
 * inflates my_order, registers the screen with Cache, wires each row to one shared click listener
 * in init, and then builds the toolbar, whose left button closes the screen. The listener switches
 * on the tapped view's id. Shop, bus-ticket and movie orders open their own activities. Every
 * other wired category opens MyBaseOrderActivity, told apart only by which extra key is set.
 */
package com.brivivan.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;

/**
 * 我的订单
 *
 */
public class MyOrderActivity extends BaseActivity {
	private LinearLayout MyOrder_shop_order;// 商城订单
	private LinearLayout MyOrder_water_rate;// 水费
	private LinearLayout MyOrder_power_rate;// 电费
	private LinearLayout MyOrder_gas_bill;// 燃气费
	private LinearLayout MyOrder_communication_expense;// 通信费
	private LinearLayout MyOrder_passenger_ticket;// 汽车票
	private LinearLayout MyOrder_cellular_phone_replenishing;// 手机充值
	private LinearLayout MyOrder_QQ_rant;// QQ币充值
	private LinearLayout MyOrder_game_card;// 游戏点卡
	private LinearLayout myOrder_youka_card;//油卡
	private LinearLayout MyOrder_movie_ticket;// 电影票
	private LinearLayout MyOrder_flight_ticket;// 机票

	@Override
	protected void onResume() {
		super.onResume();
		Util.print("**************重新启动***************");
		// getRefresh runs here and again in onCreate, so on first launch it runs twice, because
		// Android calls onResume right after onCreate; it also runs each time the user comes back
		// from an order screen.
		getRefresh(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		getRefresh(this);
		Cache.add(MyOrderActivity.this);
		// init has to run after setContentView, because findViewById only searches the inflated
		// my_order layout and would return null before it.
		init();
		businessLogic();
	}

	private void businessLogic() {
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText("我的订单");
		toolbar.showLeftButton();
		toolbar.setToolbarLiftButtonText("");
		// The button at index 0 gets a listener that finishes this screen.
		Toolbar.getToolbarButton(0).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myActivity.finish();
					}
				});
	}

	private void init() {
		MyOrder_shop_order = (LinearLayout) findViewById(R.id.MyOrder_shop_order);
		MyOrder_water_rate = (LinearLayout) findViewById(R.id.MyOrder_water_rate);
		MyOrder_power_rate = (LinearLayout) findViewById(R.id.MyOrder_power_rate);
		MyOrder_gas_bill = (LinearLayout) findViewById(R.id.MyOrder_gas_bill);
		MyOrder_communication_expense = (LinearLayout) findViewById(R.id.MyOrder_communication_expense);
		MyOrder_passenger_ticket = (LinearLayout) findViewById(R.id.MyOrder_passenger_ticket);
		MyOrder_cellular_phone_replenishing = (LinearLayout) findViewById(R.id.MyOrder_cellular_phone_replenishing);
		MyOrder_QQ_rant = (LinearLayout) findViewById(R.id.MyOrder_QQ_rant);
		MyOrder_game_card = (LinearLayout) findViewById(R.id.MyOrder_game_card);
		MyOrder_movie_ticket = (LinearLayout) findViewById(R.id.MyOrder_movie_ticket);
		MyOrder_flight_ticket = (LinearLayout) findViewById(R.id.MyOrder_flight_ticket);
		myOrder_youka_card = (LinearLayout) findViewById(R.id.MyOrder_youka_card);

		// All twelve rows share one listener and are told apart by view id, so adding a row needs
		// a lookup, a registration here and a new case in the switch.
		MyOrder_shop_order.setOnClickListener(onClickListener);
		MyOrder_water_rate.setOnClickListener(onClickListener);
		MyOrder_communication_expense.setOnClickListener(onClickListener);
		MyOrder_cellular_phone_replenishing.setOnClickListener(onClickListener);
		MyOrder_power_rate.setOnClickListener(onClickListener);
		MyOrder_gas_bill.setOnClickListener(onClickListener);
		MyOrder_QQ_rant.setOnClickListener(onClickListener);
		MyOrder_game_card.setOnClickListener(onClickListener);
		MyOrder_passenger_ticket.setOnClickListener(onClickListener);
		MyOrder_movie_ticket.setOnClickListener(onClickListener);
		MyOrder_flight_ticket.setOnClickListener(onClickListener);
		myOrder_youka_card.setOnClickListener(onClickListener);
	}

	/**
	 * Each case overwrites this with a new Intent just before startActivity, so it only ever holds
	 * the intent from the latest click.
	 */
	Intent intent;
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// The row's view id picks the target activity and the extras it gets.
			switch (v.getId()) {
			case R.id.MyOrder_shop_order:
				intent = new Intent(MyOrderActivity.this,
						MyShopOrderActivity.class);
				startActivity(intent);
				break;
			// 水费
			case R.id.MyOrder_water_rate:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				// The extra's value repeats its key; across the eight cases that open
				// MyBaseOrderActivity, this key is the only thing that differs.
				intent.putExtra("water", "water");
				startActivity(intent);
				break;
			// 电费
			case R.id.MyOrder_power_rate:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("electricity", "electricity");
				startActivity(intent);
				break;
			// 燃气费
			case R.id.MyOrder_gas_bill:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("gas", "gas");
				startActivity(intent);
				break;
			// 通信费
			case R.id.MyOrder_communication_expense:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("phonecharges", "phonecharges");
				startActivity(intent);
				break;
			// 汽车票
			case R.id.MyOrder_passenger_ticket:
				intent = new Intent(MyOrderActivity.this,
						MyBusTicketOrderActivity.class);
				intent.putExtra("bus", "bus");
				// Bus orders go to their own activity with two extras: the "bus" marker and a
				// boolean "flag" set to false.
				intent.putExtra("flag", false);
				startActivity(intent);
				break;
			// 电影票
			case R.id.MyOrder_movie_ticket:
				intent = new Intent(MyOrderActivity.this,
						MyMovieOrderActivity.class);
				startActivity(intent);
				break;
			// 手机充值
			case R.id.MyOrder_cellular_phone_replenishing:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("mobile", "mobile");
				startActivity(intent);
				break;
			// Q币充值
			case R.id.MyOrder_QQ_rant:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("qq", "qq");
				startActivity(intent);
				break;
			// 游戏点卡
			case R.id.MyOrder_game_card:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("game", "game");
				startActivity(intent);
				break;
			//油卡
			case R.id.MyOrder_youka_card:
				intent = new Intent(MyOrderActivity.this,
						MyBaseOrderActivity.class);
				intent.putExtra("fulecard", "fulecard");
				startActivity(intent);
				break;
			case R.id.MyOrder_flight_ticket:

				break;
			}
		}
	};

}
