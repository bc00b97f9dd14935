/*
 * Hosts four activities as tabs driven by a RadioGroup. onCreate adds the tabs under fixed tags,
 * registers this activity as the group's listener, then checks the button chosen by the "type"
 * extra, and that check reaches onCheckedChanged, which switches the tab by tag. The listener has
 * to be registered before the check, or the change would not switch tabs and the first tab added
 * would stay shown.
 */
package com.brivivan.sandlife.widget;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.brivivan.bus.activity.GoodsListActivity;
import com.brivivan.bus.activity.HomeActivity;
import com.brivivan.bus.activity.PersonalCenterActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.ShoppingCartActivity;
import com.brivivan.sandlife.base.Cache;

/**
 * Main tab host: home, goods, shopping cart and personal centre. The int extra "type" picks the
 * tab to open (0 home, 1 goods, 2 cart, 3 personal centre); the radio buttons switch tabs.
 */
public class MenuHomeActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	private TabHost tabHost;
	private RadioGroup main_radio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuhome_activity);
		Cache.add(this);

		tabHost = getTabHost();
		// These tags must match the ones passed to setCurrentTabByTag in onCheckedChanged.
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home")
				.setContent(new Intent(this, HomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("goods").setIndicator("goods")
				.setContent(new Intent(this, GoodsListActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("cart").setIndicator("cart")
				.setContent(new Intent(this, ShoppingCartActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator("me")
				.setContent(new Intent(this, PersonalCenterActivity.class)));

		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		main_radio.setOnCheckedChangeListener(this);
		// A missing extra or any value outside 1-3 opens home, e.g. 5 falls to the default branch.
		switch (getIntent().getIntExtra("type", 0)) {
		case 1:
			main_radio.check(R.id.radio_button1);
			break;
		case 2:
			main_radio.check(R.id.radio_button2);
			break;
		case 3:
			main_radio.check(R.id.radio_button3);
			break;
		default:
			main_radio.check(R.id.radio_button0);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button maps to one tag added in onCreate; any other id leaves the current tab as it
		// is.
		switch (checkedId) {
		case R.id.radio_button0:
			tabHost.setCurrentTabByTag("home");
			break;
		case R.id.radio_button1:
			tabHost.setCurrentTabByTag("goods");
			break;
		case R.id.radio_button2:
			tabHost.setCurrentTabByTag("cart");
			break;
		case R.id.radio_button3:
			tabHost.setCurrentTabByTag("me");
			break;
		default:
			break;
		}
	}
}
