/*
 * Fills the static contactList from the phone's contacts provider and from a SIM contacts URI that
 * the caller gives, skipping entries without a usable number. GetLocalContact clears the list
 * first and GetSimContact only appends. Calling the local one and then the SIM one therefore
 * yields both sets, while the reverse order drops the SIM entries. A failing query is printed and
 * keeps whatever rows were already added.
 */
package com.brivivan.sandlife.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.brivivan.sandlife.po.ContactInfo;

import java.util.ArrayList;

/**
 * 读取手机通讯录和 SIM 卡联系人到 contactList
 */
public class ContactTask {

	/**
	 * Shared by every caller, so readers see later clears and additions.
	 */
	public static ArrayList<ContactInfo> contactList = new ArrayList<ContactInfo>();

	// 本地通讯录(先清空列表)
	public static void GetLocalContact(Activity activity) {
		contactList.clear();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				// Indices 0 and 1 follow the projection order: display name, then number.
				add(cursor.getString(0), cursor.getString(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	// SIM 卡联系人
	public static void GetSimContact(String uri, Activity activity) {
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(Uri.parse(uri), null, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				// Columns are looked up by name because the SIM query asks for every column.
				add(cursor.getString(cursor.getColumnIndex("name")),
						cursor.getString(cursor.getColumnIndex("number")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private static void add(String name, String number) {
		// Null or blank numbers are dropped, and a null name is stored as the empty string.
		if (StringUtil.isBlank(number)) {
			return;
		}
		ContactInfo info = new ContactInfo();
		info.setContactName(name == null ? "" : name);
		info.setUserNumber(number);
		contactList.add(info);
	}
}
