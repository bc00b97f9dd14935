/*
 * Lists phone contacts already gathered in ContactTask.contactList. The "key" intent extra selects
 * the mode, and only value 1 is handled. That mode sets the inherited mobile flag and shows the
 * contacts with text filtering. If the list is empty, it shows an alert and finishes instead.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.brivivan.sandlife.adapter.MobileContactAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.util.ContactTask;

public class MobileContactActivity extends BaseActivity {

	private String[] list;
	private ListView mobile_ListView_Contact;
	private MobileContactAdapter mobileRegRechargeContactAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mobilecontact);
		getToolbar(this).setToolbarCentreText("读取联系人");
		getRefresh(this);
		init();

		// Defaults to 0 when the extra is missing; 0 matches no case, so the list stays without an
		// adapter.
		int key = getIntent().getIntExtra("key", 0);
		switch (key) {
		case 1:
			mobile = true;
			if (ContactTask.contactList.size() != 0) {
				mobileRegRechargeContactAdapter = new MobileContactAdapter(
						myActivity, ContactTask.contactList);
				mobile_ListView_Contact
						.setAdapter(mobileRegRechargeContactAdapter);
				mobile_ListView_Contact.setTextFilterEnabled(true);
			} else {
				showAlertDialog("未找到联系电话", false, false);
				finish();
			}
			break;
		}
	}

	private void init() {
		mobile_ListView_Contact = (ListView) findViewById(R.id.mobile_ListView_Contact);
	}
}
