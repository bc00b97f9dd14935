/*
 * Lists the logged-in member's delivery addresses and lets the user view, pick, add, change or
 * delete one. onCreate reads the region table from the assets, binds the list view, and
 * businessLogic sets up the toolbar, reads the extras and sends the address request. The static
 * gHandler then receives the reply: it rebuilds the region list, parses each address, turns area
 * ids into joined region names through ShowName and binds a new adapter. The "type" extra decides
 * whether a row tap opens a detail screen or hands the address back to the caller. A long press
 * offers delete or modify. Because list, contacts, adapter and listview are static, the handler
 * and the instance share them.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.brivivan.sandlife.adapter.ContactsAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Provice;
import com.brivivan.sandlife.po.Receiver;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人列表界面
 * 
 */
public class ContactsActivity extends BaseActivity {
	/**
	 * Static, so the rows outlive the activity; the reply handler replaces the list and the back
	 * key clears it.
	 */
	private static ArrayList<Receiver> contacts;
	private static ListView listview;
	private static ContactsAdapter adapter;
	private static Receiver receiver;
	public static final int CONTACTSRESULT = 3520;// 跳转到PeopleOrderAcitvity

	public static final int REQUESTCODE = 3934;// 跳转去添加联系人

	public static final int RESULT = 3920;// 回去联系人页面

	public int index;
	public Button addcontacts;
	/**
	 * aa, bb, tt and ss take the name, area, mobile and address from the add screen's result
	 * before they are forwarded to the caller.
	 */
	public String aa = "";
	public String bb = "";
	public String tt = "";
	public String ss = "";

	/**
	 * Region table parsed from the asset text; ShowName searches it to turn an area id into names.
	 */
	static ArrayList<Provice> list;
	static Provice prov;

	/**
	 * Raw text of the region asset, read in onCreate and parsed again on each address reply.
	 */
	private static String str;

	/**
	 * Set from the "type" extra only when that extra is non-empty; it picks what a row tap does.
	 */
	String type;

	/**
	 * Created once for the class, so replies from every request made here arrive in this one
	 * handler and update the static list and adapter.
	 */
	public static Handler gHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message closes the progress dialog opened before the request, including errors
			// and unknown codes.
			dismissDialog();
			Bundle bd = msg.getData();
			if (!Thread.currentThread().isInterrupted() && bd != null) {
				switch (msg.what) {
				case HanderConstant.CONTANCT_LIST_TWICE:
					/** 收货人列表 */
					contacts = new ArrayList<Receiver>();
					String str = msg.getData().getString("jsonList");
					// A blank body shows an alert and leaves contacts as the freshly emptied list,
					// without touching the adapter.
					if (StringUtil.isBlank(str)) {
						showAlertDialog("服务器返回数据错误:" + str, false, false);
						break;
					}
					try {
						// The region table is rebuilt before the rows are read, because ShowName
						// needs it for each area value.
						list = new ArrayList<Provice>();
						parsonjson();
						// Fields read with getString must be present. A record missing lastname,
						// firstname, addr_id, country, member_id, def_addr or province throws,
						// stops the loop and skips the adapter update. Fields read with optString
						// fall back to an empty string.
						JSONArray js = new JSONArray(str);
						for (int i = 0; i < js.length(); i++) {
							JSONObject json = (JSONObject) js.get(i);
							receiver = new Receiver();
							receiver.setZip(json.optString("zip"));
							receiver.setTel(json.optString("tel"));
							receiver.setLastname(json.getString("lastname"));
							receiver.setAddr(json.optString("addr"));
							receiver.setFirstname(json.getString("firstname"));
							receiver.setAddr_id(json.getString("addr_id"));
							receiver.setCountry(json.getString("country"));
							receiver.setCity(json.optString("city"));
							receiver.setMember_id(json.getString("member_id"));
							// When TimeUtil.getDate accepts the area value, it is treated as a
							// region id and replaced by its joined region names; otherwise it is
							// kept as sent.
							boolean b = TimeUtil.getDate(json.optString("area"));
							if (b) {
								receiver.setArea(ShowName(json.optString("area")));// 显示名字
							} else {
								receiver.setArea(json.optString("area"));
							}
							receiver.setDef_addr(json.getString("def_addr"));
							receiver.setName(json.optString("name"));
							receiver.setProvince(json.getString("province"));
							receiver.setMobile(json.optString("mobile"));
							contacts.add(i, receiver);
						}
						// A new adapter is bound on each reply, so the list shows only the rows of
						// the latest response.
						adapter = new ContactsAdapter(myActivity, contacts);
						listview.setAdapter(adapter);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// The error codes all show the text sent under SELECT_ERROR in an alert.
				case HanderConstant.CONTANCT_LIST_TWICE_ERRROR:
					final String result = msg.getData().getString("SELECT_ERROR");
					ContactsActivity.showAlertDialog(result, false, false);
					break;
				case HanderConstant.CONTANCT_LIST_TERRROR:
					final String result2 = msg.getData().getString("SELECT_ERROR");
					ContactsActivity.showAlertDialog(result2, false, false);
					break;
				case HanderConstant.UPDATA_DELIVERY_ERROR:
					final String result3 = msg.getData().getString("SELECT_ERROR");
					ContactsActivity.showAlertDialog(result3, false, false);
					break;
				// The delete reply is only shown as a toast; the row was already removed from the
				// list when the request was sent.
				case HanderConstant.DELETE_CONTACTT:
					String add_str = msg.getData().getString("jsonList");
					Util.sendToast(myActivity, add_str);
					break;
				case HanderConstant.DELETE_CONTACTT_ERROR:
					final String result4 = msg.getData().getString("SELECT_ERROR");
					ContactsActivity.showAlertDialog(result4, false, false);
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
		setContentView(R.layout.contacts);
		getRefresh(this);
		Cache.add(this);
		// The region text must be loaded before any reply arrives, because parsonjson parses str.
		str = this.getFromAssets("leibie.json");

		// init must run before businessLogic, which puts listeners on the list view that init
		// finds.
		init();
		businessLogic();
	}

	// 解析地区的json
	private static void parsonjson() {
		try {
			// Expects a JSON object with a data array, and the caller must create list first.
			// Every field is read with getString, so a missing key stops the loop and keeps the
			// entries already added.
			JSONArray js = new JSONObject(str).getJSONArray("data");
			for (int i = 0; i < js.length(); i++) {
				prov = new Provice();
				JSONObject json = (JSONObject) js.get(i);
				prov.setRegion_id(json.getString("region_id"));
				prov.setLocal_name(json.getString("local_name"));
				prov.setPackage(json.getString("Package"));
				prov.setP_region_id(json.getString("p_region_id"));
				prov.setRegion_path(json.getString("region_path"));
				prov.setRegion_grade(json.getString("region_grade"));
				prov.setP_1(json.getString("p_1"));
				prov.setP_2(json.getString("p_2"));
				prov.setOrdernum(json.getString("ordernum"));
				prov.setDisabled(json.getString("disabled"));
				list.add(i, prov);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 判断id返回
	private static String ShowName(String id) {
		// Walks up to three levels. The entry whose region_id equals id gives its name and parent
		// id, that parent gives its name and its own parent id, and that entry gives the top name.
		// The names are joined top-down: for id 30 named C, parent 20 named B and grandparent 10
		// named A, the result is ABC. If ids repeat, the last match wins, and a level with no
		// match leaves its name empty.
		String aa = "";
		String bb = "";
		String dd = "";
		String ee = "";
		String ff = "";
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.get(i).getRegion_id())) {
				aa = list.get(i).getLocal_name();
				dd = list.get(i).getP_region_id();
			}
		}
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j).getRegion_id().equals(dd)) {
				bb = list.get(j).getLocal_name();
				ee = list.get(j).getP_region_id();
			}
		}
		for (int k = 0; k < list.size(); k++) {
			if (list.get(k).getRegion_id().equals(ee)) {
				ff = list.get(k).getLocal_name();
			}
		}
		return ff + bb + aa;
	}

	// 读取地区json，拼接成一条
	public String getFromAssets(String fileName) {
		// Reads the whole asset in one read sized by available() and decodes it as UTF-8. Any
		// failure is printed and the empty result is returned, and the stream is closed in finally
		// either way.
		String result = "";
		InputStream in = null;
		try {
			in = getResources().getAssets().open(fileName);
			// 获取文件的字节数
			int lenght = in.available();
			// 创建byte数组
			byte[] buffer = new byte[lenght];
			// 将文件中的数据读到byte数组中
			in.read(buffer);
			result = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 业务逻辑
	 */
	public void businessLogic() {
		// 公共头部
		Toolbar toolbar = new Toolbar(this);
		toolbar.setToolbarCentreText("收货地址");
		toolbar.showRightButton();
		toolbar.showLeftButton();
		toolbar.setToolbarRightButtonText("添加");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (getIntent().getExtras().getString("type") != null
					&& !getIntent().getExtras().getString("type").equals("")) {
				type = getIntent().getExtras().getString("type");
			}
			if (getIntent().getExtras().getParcelableArrayList("contacts") != null
					&& getIntent().getExtras().getParcelableArrayList(
							"contacts").size() > 0) {
				// The caller wraps the contact list as element 0 of a parcelable list, so that
				// element is cast back to the list; a later server reply replaces it.
				ArrayList list = getIntent().getExtras()
						.getParcelableArrayList("contacts");
				contacts = (ArrayList<Receiver>) list.get(0);
			}

		}
		// The left toolbar button closes this screen without returning a result.
		Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myActivity.finish();
			}
		});
		Toolbar.getToolbarButton(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳去添加联系人
				Intent intent = new Intent(ContactsActivity.this,
						ShopAddContactsActivity.class);
				intent.putExtra("type", type);
				// The add screen gets the same type, and this list closes right after starting it;
				// a caller's wait for a pick is forwarded to the add screen and the list it opens.
				startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
				finish();
			}
		});
		/** 获取用户登录对象 */
		UserLoginResultPo lr = BaseActivity.getCurrentUser();
		// The request carries member_id, session_id and, as task, an MD5 of the current time. It
		// is sent only for a logged-in user, and the reply reaches gHandler, which closes the
		// progress dialog opened here.
		if (lr != null) {// 用户已登录的情况下可以完成收货地址列表的请求
			/** 封装请求数据 -- Protocol.contact_delivery */
			String url[] = new String[] {
					"&member_id=" + lr.getMember_id(),
					"&session_id=" + lr.getSession_id(),
					"&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };
			/** 收货地址列表请求 */
			showProgressDialog(myActivity, "请稍等...");
			SandService3.sendProtocol(Protocol.contact_delivery, url,
					"Contacts");
		}

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Type "1" opens the detail screen with the tapped Receiver. Type "2" returns it
				// to the caller with its position under RESULT and closes this screen. Other
				// non-null values do nothing.
				if (type.equals("1")) {
					Intent intent = new Intent(ContactsActivity.this, DetailPeopleActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("contacts", (Serializable) contacts.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (type.equals("2")) {
					Intent intent = new Intent(ContactsActivity.this,
							PeopleOrderAcitvity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("contact", (Serializable) contacts.get(position));
					bundle.putInt("pos", position);
					intent.putExtras(bundle);
					setResult(RESULT, intent);
					finish();
				}

			}

		});
		ItemOnLongClick2();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with no repeat empties the four result fields and both static lists, which would
		// otherwise carry rows into the next instance, then finishes; the event still goes to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			aa = "";
			bb = "";
			tt = "";
			ss = "";
			if (contacts != null && contacts.size() > 0) {

				contacts.clear();
			}
			if (list != null && list.size() > 0) {
				list.clear();
			}
			myActivity.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the add screen's RESULT code is handled. Its name, area, mobile and address extras
		// are copied into aa, bb, tt and ss, forwarded to the caller under CONTACTSRESULT, and
		// this screen then closes.
		if (resultCode == ShopAddContactsActivity.RESULT) {
			aa = data.getStringExtra("name");
			bb = data.getStringExtra("area");
			tt = data.getStringExtra("moblie");
			ss = data.getStringExtra("addrs");
			Intent intent = new Intent(ContactsActivity.this,
					PeopleOrderAcitvity.class);
			intent.putExtra("aa", aa);
			intent.putExtra("bb", bb);
			intent.putExtra("tt", tt);
			intent.putExtra("ss", ss);
			setResult(CONTACTSRESULT, intent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 初始化变量
	 */
	private void init() {
		listview = (ListView) findViewById(R.id.contactsList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getRefresh(this);
	}

	/**
	 * 收货人长按删除或修改
	 * 
	 */
	private void ItemOnLongClick2() {
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// index keeps the pressed row for the modify branch, which reads it inside the
				// dialog callback.
				index = position;
				new AlertDialog.Builder(ContactsActivity.this)
						.setTitle("操作")
						.setItems(R.array.arrcontent,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										// The choice is matched on the label text from
										// R.array.arrcontent, so changing those strings changes
										// which branch runs.
										String[] PK = getResources()
												.getStringArray(
														R.array.arrcontent);
										if (PK[which].equals("删除")) {
											// 删除收货人
											UserLoginResultPo lr = BaseActivity
													.getCurrentUser();
											// Delete runs only for a logged-in user. The addr_id
											// is read before the row is removed, and the row
											// leaves the list and adapter at once, before the
											// server answers.
											if (lr != null) {
												// 删地址请求
												String url[] = new String[] {
														"&member_id="
																+ lr.getMember_id(),
														"&addr_id="
																+ contacts
																		.get(position)
																		.getAddr_id(),
														"&task="
																+ MD5.getMD5(TimeUtil
																		.getDateTimeYMDHMS()) };
												showProgressDialog(myActivity,
														"请稍等...");
												contacts.remove(position);
												adapter.notifyDataSetChanged();
												SandService3.sendProtocol(
														Protocol.del_contact_delivery,
														url, null);
											}
										}
										// Modify sends the row at index to the update screen and
										// closes this list.
										if (PK[which].equals("修改")) {
											// 修改收获人信息
											Intent intent = new Intent(
													ContactsActivity.this,
													UpdataPeopleActivity.class);
											Bundle bundle = new Bundle();
											bundle.putSerializable("contacts",
													(Serializable) contacts.get(index));
											intent.putExtras(bundle);
											startActivity(intent);
											finish();
										}
									}
								}).setNegativeButton("取消", null).show();
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}
}
