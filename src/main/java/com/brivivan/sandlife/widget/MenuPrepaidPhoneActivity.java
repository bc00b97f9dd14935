/*
 * Hosts three recharge activities as tabs switched by a RadioGroup, in the same way as the main
 * tab host. onCreate adds the tabs under fixed tags, registers this activity as the group's
 * listener and checks radio_button0, which selects the mobile tab through onCheckedChanged. No
 * intent extra is read, so the screen opens on the mobile tab each time.
 */
package com.brivivan.sandlife.widget;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.brivivan.bus.activity.MobilePhoneAnalyticalActivity;
import com.brivivan.bus.activity.PrepaidPhonPointCardActivity;
import com.brivivan.bus.activity.PrepaidPhonQQActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.base.Cache;

/**
 * Recharge tab host: mobile phone, QQ coins and game point cards. Opens on the phone tab; the
 * radio buttons switch tabs.
 */
public class MenuPrepaidPhoneActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	private TabHost tabHost;
	private RadioGroup main_radio;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuprepaidphone);
		Cache.add(this);

		tabHost = getTabHost();
		// These tags must match the ones passed to setCurrentTabByTag in onCheckedChanged.
		tabHost.addTab(tabHost.newTabSpec("mobile").setIndicator("mobile")
				.setContent(new Intent(this, MobilePhoneAnalyticalActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("qq").setIndicator("qq")
				.setContent(new Intent(this, PrepaidPhonQQActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("card").setIndicator("card")
				.setContent(new Intent(this, PrepaidPhonPointCardActivity.class)));

		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		main_radio.setOnCheckedChangeListener(this);
		// Checked after setOnCheckedChangeListener so the change reaches onCheckedChanged.
		main_radio.check(R.id.radio_button0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only three tags exist here; radio_button3 or any other id leaves the tab unchanged.
		switch (checkedId) {
		case R.id.radio_button0:
			tabHost.setCurrentTabByTag("mobile");
			break;
		case R.id.radio_button1:
			tabHost.setCurrentTabByTag("qq");
			break;
		case R.id.radio_button2:
			tabHost.setCurrentTabByTag("card");
			break;
		default:
			break;
		}
	}
}
