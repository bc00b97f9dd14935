/*
 * Shows the signed-in member's saved travel contacts so one can be picked for a flight order,
 * edited or deleted by long press, added, or imported from the phone's address book. onCreate
 * sends a contact_getContact request, and the static Handler, on a FLIGHT_CONTACTS message, parses
 * the JSON array into FlightContacts objects, stores them in the static list and binds a fresh
 * adapter. A tap returns the chosen contact to the caller with FRESULTCODE, while a 10086 message
 * returns a ContactBean with CONTACTRESULTCODE. The static fields let the Handler reach the list
 * view and the current activity, so init must have run before a list message arrives.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivivan.sandlife.adapter.FlightContactsAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.ContactBean;
import com.brivivan.sandlife.po.ContactInfo;
import com.brivivan.sandlife.po.FlightContacts;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.ContactTask;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：添加或修改订票人列表
 */
public class FlightContactsActivity extends BaseActivity {
    /**
     * Holds the most recently created instance so the static Handler can finish it when a 10086
     * message arrives.
     */
    private static Activity mActivity;
    private static FlightContactsAdapter adapter;
    /**
     * Replaced as a whole by the Handler; list-view positions index straight into it, so it must
     * be the same list the adapter was built from.
     */
    private static ArrayList<FlightContacts> flightContacts;
    private static ListView FlightcontactsList;
    private static FlightContacts flight;
    private LinearLayout ll_import_from_address_book;
    /**
     * The two result codes tell the caller which payload it gets: a saved contact under "contacts"
     * and "fpos", or a phone-book ContactBean under "mobilePhoneStringJson".
     */
    public static final int FRESULTCODE = 4100;
    public static final int CONTACTRESULTCODE = 4300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_contacts_list);
        // Set before the request is sent, so a later 10086 message finishes this instance and not
        // an earlier one.
        mActivity = this;
        getRefresh(this);
        Cache.add(this);
        Toolbar toolbar = getToolbar(this);
        toolbar.setToolbarCentreText("联系人列表");
        toolbar.setToolbarRightButtonText("添加");
        toolbar.showRightButton();
        // Button 1 is the right-hand "添加" button shown just above; this screen finishes as the add
        // screen opens.
        Toolbar.getToolbarButton(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FlightContactsActivity.this, FlightAddContactsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        });
        getRefresh(this);
        // init must come before ItemOnLongClick2, because that method puts its listener on the
        // list view that init looks up.
        init();
        ItemOnLongClick2();
        UserLoginResultPo lr = getCurrentUser();
        // Without a signed-in user no request is sent and the newly found list view gets no
        // adapter, so it stays empty. The task value is the MD5 of the current timestamp, and the
        // Handler dismisses the progress dialog on its first line.
        if (lr != null) {
            showProgressDialog(myActivity, "请稍等...");
            SandService3.sendProtocol(Protocol.contact_getContact, new String[]{"&member_id=" + lr.getMember_id(), "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS())}, "FlightContacts");
        }
    }

    private void init() {
        FlightcontactsList = (ListView) findViewById(R.id.FlightcontactsList);
        FlightcontactsList.setOnItemClickListener(onItemClickListener);
        ll_import_from_address_book = (LinearLayout) findViewById(R.id.ll_import_from_address_book);
        ll_import_from_address_book.setOnClickListener(onClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(FlightContactsActivity.this, FlightOrderActivity.class);
            Bundle bundle = new Bundle();
            // The adapter is built from flightContacts, so row position 2 maps to
            // flightContacts.get(2); "fpos" passes that same index on to the caller.
            bundle.putSerializable("contacts", flightContacts.get(position));
            bundle.putInt("fpos", position);
            intent.putExtras(bundle);
            setResult(FRESULTCODE, intent);
            finish();
        }
    };

    @Override
    protected void onResume() {
        System.out.println("--- 循环启动刷新页面----");
        getRefresh(this);
        super.onResume();
    }

    /**
     * dismissDialog runs for every message, including unknown what codes, before the switch is
     * reached.
     */
    public static Handler Handler = new Handler() {
        public void handleMessage(Message msg) {
            dismissDialog();
            if (msg.getData() != null) {
                switch (msg.what) {
                    case HanderConstant.FLIGHT_CONTACTS:
                        // The new list replaces the old one only once the JSON has parsed.
                        ArrayList<FlightContacts> list = new ArrayList<>();
                        String json = msg.getData().getString("jsonList");
                        // A blank body or a JSONException shows the raw text in an alert and
                        // leaves the previous list and adapter untouched, since the assignment
                        // happens only after the loop completes.
                        if (!StringUtil.isBlank(json)) {
                            try {
                                JSONArray arr = new JSONArray(json);
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject temp = (JSONObject) arr.get(i);
                                    // getString throws JSONException when a key is missing, so a
                                    // single incomplete entry rejects the whole reply rather than
                                    // skipping that contact.
                                    flight = new FlightContacts();
                                    flight.setContact_id(temp.getString("contact_id"));
                                    flight.setMember_id(temp.getString("member_id"));
                                    flight.setName(temp.getString("name"));
                                    flight.setCard_type(temp.getString("card_type"));
                                    flight.setCard_number(temp.getString("card_number"));
                                    flight.setArea(temp.getString("area"));
                                    flight.setAddr(temp.getString("addr"));
                                    flight.setMobile(temp.getString("mobile"));
                                    flight.setZip(temp.getString("zip"));
                                    flight.setSex(temp.getString("sex"));
                                    flight.setIs_default(temp.getString("is_default"));
                                    // Inserting at index i is an append, because i always equals
                                    // the list's current size at this point.
                                    list.add(i, flight);
                                }
                                flightContacts = list;
                                // A new adapter is created for every reply instead of refreshing
                                // the old one, so the view always shows the list just parsed.
                                adapter = new FlightContactsAdapter(myActivity, flightContacts);
                                FlightcontactsList.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showAlertDialog("服务器返回数据错误:" + json, false, false);
                            }
                        } else {
                            showAlertDialog("服务器返回数据错误:" + json, false, false);
                        }
                        break;
                    case HanderConstant.FLIGHT_INFO_ERROR:
                        json = msg.getData().getString("SELECT_ERROR");
                        showAlertDialog(json, false, false);
                        break;
                    // Passes a phone-book contact back to the ordering screen; a null bean sends
                    // nothing and the screen stays open.
                    case 10086:
                        ContactBean cb = (ContactBean) msg.getData().getSerializable("mobilePhoneStringJson");
                        if (null != cb && !cb.equals("")) {
                            Intent intent = new Intent(myActivity, FlightOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("mobilePhoneStringJson", cb);
                            intent.putExtras(bundle);
                            myActivity.setResult(CONTACTRESULTCODE, intent);
                            mActivity.finish();
                        }
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Set on each long press; the edit branch reads it, while the delete branch uses the captured
     * position, and both hold the same row for the dialog just shown.
     */
    public int index;

    private void ItemOnLongClick2() {
        FlightcontactsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                index = position;
                new AlertDialog.Builder(FlightContactsActivity.this)
                        .setTitle("操作").setItems(R.array.arrcontent,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The choice is identified by its label text, so the
                                        // entries in R.array.arrcontent must read exactly "删除" and
                                        // "修改" for either branch to run.
                                        String[] PK = getResources().getStringArray(R.array.arrcontent);
                                        if (PK[which].equals("删除")) {
                                            UserLoginResultPo lr = getCurrentUser();
                                            if (lr != null) {
                                                String[] url = new String[]{
                                                        "&member_id=" + lr.getMember_id(),
                                                        "&contact_id=" + flightContacts.get(position).getContact_id(),
                                                        "&session_id=" + lr.session_id,
                                                        "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS())};
                                                // The delete request carries no reply tag, and the
                                                // row is removed locally straight after sending,
                                                // without waiting for the server's answer.
                                                SandService3
                                                        .sendProtocol(Protocol.contact_del_contact, url, null);
                                                flightContacts.remove(position);
                                                Util.sendToast(myActivity, "删除成功");
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (PK[which].equals("修改")) {
                                            // Opens the edit screen with the pressed contact and
                                            // closes this list.
                                            Intent intent = new Intent(FlightContactsActivity.this, FlightUpdataPeopleActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("contacts", flightContacts.get(index));
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }

                        )

                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();
                return true;
            }
        });

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the address-book screen with a type marker naming this screen; the list
                // stays open underneath.
                case R.id.ll_import_from_address_book:
                    Intent intent = new Intent(FlightContactsActivity.this, HomeContactActivity.class);
                    intent.putExtra("type", "FlightContactsActivity");
                    startActivity(intent);
                    break;
            }
        }
    };
    //添加自定义比较器，按中英文拼音的首字母来排列
    public class Mycomparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            ContactInfo c1 = (ContactInfo) object1;      //強制轉換
            ContactInfo c2 = (ContactInfo) object2;
            Comparator cmp = Collator.getInstance(Locale.CHINA);
            return cmp.compare(c1.contactName, c2.contactName);        //compare 方法的實現
        }
    }

    /**
     * Fills the shared ContactTask.contactList off the UI thread, then sorts it and opens
     * MobileContactActivity back on the UI thread.
     */
    public class getContactTask extends AsyncTask<String, String, String> {
        @Override
        public String doInBackground(String... Prams) {
            // Phone contacts are read first, then each of the two SIM content URIs in turn, all
            // into the same shared list.
            ContactTask.GetLocalContact(myActivity); //读取本地 数据
            ContactTask.GetSimContact("content://icc/adn", myActivity); //读取sim卡数据
            ContactTask.GetSimContact("content://sim/adn", myActivity); //读取sim卡数据
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // With no contacts found, sorting is skipped, but the contact screen is still opened.
            if (ContactTask.contactList.size() == 0) {
                System.out.println("没找到电话");
            } else {
                Comparator comp = new Mycomparator();
                Collections.sort(ContactTask.contactList, comp);
            }
            Intent intent = new Intent();
            // Extra "key" with value 1 is passed to MobileContactActivity along with the launch.
            intent.putExtra("key", 1);
            intent.setClass(myActivity, MobileContactActivity.class);
            startActivity(intent);
            // The dialog is dismissed only after the next screen has been started.
            dismissDialog();// 打开联系人后取消Dialog状态
        }
    }

}
