/*
 * Lists the device's contacts, loaded by ContactTask into its static contactList and sorted by
 * name with Chinese collation, and hands the tapped contact to another screen. The extra type
 * picks which static Handler receives it: the contact goes out as message 10086 inside a Bundle,
 * then this screen finishes whether or not a handler was found. The adapter and the click handler
 * both index straight into the same shared list, so its order must stay the same between display
 * and click.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.ContactInfo;
import com.brivivan.sandlife.util.ContactTask;
import com.brivivan.sandlife.util.Util;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * 手机通讯录: lists the phone book's contacts by name. A tapped contact goes as message 10086,
 * ContactBean under "mobilePhoneStringJson", to the handler of the screen named by the extra
 * "type" (FlightContactsActivity or MobilePhoneAnalyticalActivity), and this screen closes.
 * It leaves BaseActivity.myActivity to the caller, whose handler uses it.
 */
public class HomeContactActivity extends BaseActivity {

	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_contact_page);
		getToolbar(this).setToolbarCentreText("通讯录");
		type = getIntent().getStringExtra("type");

		// This fills ContactTask.contactList, which the empty check, the sort, the adapter and the
		// click handler all read afterwards.
		ContactTask.GetLocalContact(this);
		if (ContactTask.contactList.size() == 0) {
			Util.sendToast(this, "没找到电话");
		}
		// 按姓名的拼音排序
		Collections.sort(ContactTask.contactList, new Comparator<ContactInfo>() {
			// A Locale.CHINA Collator orders names by language rules rather than by raw char
			// codes.
			private Collator cmp = Collator.getInstance(Locale.CHINA);

			@Override
			public int compare(ContactInfo c1, ContactInfo c2) {
				return cmp.compare(c1.contactName, c2.contactName);
			}
		});

		ListView acbuwa_list = (ListView) findViewById(R.id.acbuwa_list);
		acbuwa_list.setAdapter(new ContactAdapter());
		acbuwa_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A missing or unknown type leaves handler null; nothing is sent, but the screen
				// still closes.
				Handler handler = null;
				if ("FlightContactsActivity".equals(type)) {
					handler = FlightContactsActivity.Handler;
				} else if ("MobilePhoneAnalyticalActivity".equals(type)) {
					handler = MobilePhoneAnalyticalActivity.mHandler;
				}
				if (handler != null) {
					Message msg = handler.obtainMessage(10086);
					Bundle bundle = new Bundle();
					// position indexes the sorted list, which is the same order the adapter
					// showed.
					bundle.putSerializable("mobilePhoneStringJson", ContactTask.contactList.get(position));
					msg.setData(bundle);
					msg.sendToTarget();
				}
				finish();
			}
		});
	}

	private class ContactAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ContactTask.contactList.size();
		}

		@Override
		public Object getItem(int position) {
			return ContactTask.contactList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so a row is inflated only when the ListView has no recycled view to
			// pass in.
			if (convertView == null) {
				convertView = LayoutInflater.from(HomeContactActivity.this).inflate(
						R.layout.contact_home_list_item, parent, false);
			}
			ContactInfo info = ContactTask.contactList.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(info.getContactName());
			((TextView) convertView.findViewById(R.id.number)).setText(info.getUserNumber());
			return convertView;
		}
	}
}
