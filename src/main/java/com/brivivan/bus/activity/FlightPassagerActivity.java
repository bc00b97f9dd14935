/*
 * Shows the signed-in member's saved passengers and, depending on the static type value passed in
 * by the caller, lets a row open details (1), be ticked for a multi-selection (2) or be picked
 * once and returned (3). onCreate sends a contact_getcheck request, and the static Handler later
 * turns the JSON reply into passengers, resets list2 and installs a new FlightPassagerAdapter.
 * list2 keeps one slot per row. The add button, the toolbar button 0 and the back key turn its
 * ticked slots into the result list. Long-press deletes or edits one contact, and removeTick keeps
 * list2 aligned after a delete.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivivan.sandlife.adapter.FlightPassagerAdapter;
import com.brivivan.sandlife.adapter.ViewHolder;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.Passenger;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightPassagerActivity extends BaseActivity {
    /**
     * Static, so its value outlives one screen and is shared by every instance. Values other than
     * 1, 2 or 3 make row clicks do nothing. Several exit paths reset it to empty, but the
     * add-passenger, edit and mode 3 paths leave it set.
     */
    static String type = "";
    static String base = "";
    /**
     * Holds one slot per row, in passengers order. A ticked row holds its own position and an
     * unticked row holds 100, so the slots that are not 100 are the positions of the chosen
     * passengers. It is also passed to the adapter's constructor.
     */
    private static List<Integer> list2 = new ArrayList<>();
    /**
     * Stays true until the first successful load. Every load clears list2 and refills it; while
     * true, a load also pre-ticks row 0.
     */
    public static boolean falg = true;
    /**
     * This is static so the static Handler can set the adapter on it. init reassigns it each time
     * the screen is created.
     */
    private static ListView flightpassengerList;
    /**
     * Result code used in mode 2, with the chosen passengers under the extra key list.
     */
    public static final int RESULTPASSENGERCODE = 4510;
    /**
     * Result code used in mode 3, with one passenger under passenger and its row under pos.
     */
    public static final int RESULTCODE = 3789;
    private static Passenger passenger;
    /**
     * A new list is built for each list reply, and a long-press delete removes entries from it in
     * place.
     */
    private static ArrayList<Passenger> passengers;
    private static FlightPassagerAdapter adapter;
    private static Button FLightAddPass;
    private LinearLayout flight_passenger_layout;
    /**
     * Filled from the ticked slots of list2 just before a mode 2 result is set.
     */
    private ArrayList<Passenger> list3 = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_passenger_list);
        getRefresh(this);
        Cache.add(this);
        // If the type extra is missing or empty, type keeps whatever value the static field
        // already holds from an earlier screen.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("type") != null
                    && !bundle.getString("type").equals("")) {
                type = bundle.getString("type");
            }
        }
        // init binds flightpassengerList before the request goes out, so the Handler has a list to
        // put the adapter on when the reply comes.
        init();
        businessLogic();

        // Mode 1 is for viewing only, so the bottom add button is hidden.
        if (type.equals("1")) {
            FLightAddPass.setVisibility(View.GONE);

        }

        UserLoginResultPo lr = getCurrentUser();
        // With no signed-in member, no request is sent and the list stays empty. The task
        // parameter is the MD5 of the current timestamp, so it changes with each request.
        if (lr != null) {
            String[] url = {
                    "&member_id=" + lr.getMember_id(),
                    "&task=" + MD5.getMD5(TimeUtil.getDateTimeYMDHMS()),};
            // The Handler dismisses this dialog before it looks at any reply.
            showProgressDialog(myActivity, "请稍等...");
            SandService3.sendProtocol(Protocol.contact_getcheck, url, "FlightPassager");
        }
        ItemOnLongClick2();

    }

    private void init() {
        flightpassengerList = (ListView) this
                .findViewById(R.id.flightpassengerList);
        flight_passenger_layout = (LinearLayout) findViewById(R.id.flight_passenger_layout);
        flightpassengerList.setOnItemClickListener(onItemClickListener);
        FLightAddPass = (Button) findViewById(R.id.FLightAddPass);
        FLightAddPass.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                // In mode 2 the button returns the selection: each list2 slot other than 100 is
                // used as an index into passengers. Unlike the toolbar and back-key paths, this
                // one leaves type as it is.
                if (type.equals("2")) {
                    Intent intent = new Intent(FlightPassagerActivity.this,
                            FlightOrderActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < list2.size(); i++) {

                        if (list2.get(i) != 100) {
                            list3.add(passengers.get(list2.get(i)));

                        }
                    }
                    // The result is a one-element list whose only item is list3, stored under the
                    // key list.
                    list.add(list3);

                    bundle.putParcelableArrayList("list", list);
                    intent.putExtras(bundle);
                    setResult(RESULTPASSENGERCODE, intent);
                    FlightPassagerActivity.this.finish();

                } else {
                    type = "";
                    FlightPassagerActivity.this.finish();
                }
            }
        });
        flightpassengerList.setOnScrollListener(onScrollListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getRefresh(this);
    }

    /**
     * Button 1 opens FlightAddPassengerActivity with the current type and closes this screen.
     * Button 0 ends the screen in the same way as the back key.
     */
    private void businessLogic() {
        Toolbar toolbar = BaseActivity.getToolbar(this);
        toolbar.setToolbarCentreText("乘客列表");
        toolbar.showRightButton();
        toolbar.setToolbarRightButtonText("添加");
        toolbar.showLeftButton();
        Toolbar.getToolbarButton(1).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(FlightPassagerActivity.this,
                                FlightAddPassengerActivity.class);
                        intent.putExtra("type", type);
                        // REORDER_TO_FRONT brings an existing instance of the add screen forward
                        // instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        FlightPassagerActivity.this.finish();
                    }
                });
        Toolbar.getToolbarButton(0).setOnClickListener(
                new View.OnClickListener() {

                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public void onClick(View v) {
                        if (type.equals("2")) {
                            Intent intent = new Intent(FlightPassagerActivity.this,
                                    FlightOrderActivity.class);
                            Bundle bundle = new Bundle();
                            ArrayList list = new ArrayList();
                            // When list2 has more slots than passengers, no indexes are read and
                            // list3 goes back unchanged.
                            if (list2.size() <= passengers.size()) {
                                for (int i = 0; i < list2.size(); i++) {

                                    if (list2.get(i) != 100) {
                                        list3.add(passengers.get(list2.get(i)));

                                    }
                                }
                            }
                            list.add(list3);
                            bundle.putParcelableArrayList("list", list);
                            intent.putExtras(bundle);
                            setResult(RESULTPASSENGERCODE, intent);
                            type = "";
                            FlightPassagerActivity.this.finish();

                        } else {
                            type = "";
                            FlightPassagerActivity.this.finish();
                        }

                    }
                });

    }

    /**
     * The progress dialog is dismissed first for every message. Both error cases show the
     * SELECT_ERROR text in an alert. DEL_PASSENGER shows the jsonList text as a toast.
     */
    public static Handler Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            dismissDialog();
            if (msg.getData() != null) {
                switch (msg.what) {
                    case HanderConstant.FLIGHT_PASSENAGER_ERROR:
                        String json2 = msg.getData()
                                .getString("SELECT_ERROR");
                        showAlertDialog(json2, false, false);
                        break;
                    case HanderConstant.DEL_PASSENGER:
                        String json1 = msg.getData().getString("jsonList");
                        Util.sendToast(myActivity, json1);
                        break;
                    case HanderConstant.FLIGHT_PASSENAGER:
                        // passengers is replaced before parsing. After a blank reply or a parse
                        // failure it is therefore empty or partly filled, while the adapter set on
                        // the list earlier is left in place.
                        passengers = new ArrayList<>();// 创建list集合
                        String json = msg.getData().getString("json");
                        if (StringUtil.isBlank(json)) {
                            showAlertDialog(
                                    new String("服务器返回数据错误:" + json),
                                    false, false);
                        } else {
                            JSONArray arr;
                            try {
                                // Each element is read with fourteen getString calls. A missing
                                // key throws JSONException, which ends the loop, skips the adapter
                                // update and leaves falg true.
                                arr = new JSONArray(json);
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject temp = (JSONObject) arr.get(i);
                                    passenger = new Passenger();
                                    passenger.setBirthday(temp
                                            .getString("birthday"));
                                    passenger.setSex(temp.getString("sex"));
                                    passenger.setRemark(temp.getString("remark"));
                                    passenger.setCard_number(temp
                                            .getString("card_number"));
                                    passenger.setContact_id(temp
                                            .getString("contact_id"));
                                    passenger.setIs_default(temp
                                            .getString("is_default"));
                                    passenger.setLastname(temp
                                            .getString("lastname"));
                                    passenger.setFirstname(temp
                                            .getString("firstname"));
                                    passenger.setMember_id(temp
                                            .getString("member_id"));
                                    passenger.setPassenger(temp
                                            .getString("passenger"));
                                    passenger.setPoint(temp.getString("point"));
                                    passenger.setCard_type(temp
                                            .getString("card_type"));
                                    passenger.setCarray_name(temp
                                            .getString("carray_name"));
                                    passenger.setMobile(temp.getString("mobile"));
                                    passengers.add(i, passenger);

                                }
                                // Every earlier tick is dropped on reload. Example: three
                                // passengers on the first load give list2 = [0, 100, 100], and a
                                // later load of three gives [100, 100, 100].
                                list2.clear();

                                for (int j = 0; j < passengers.size(); j++) {
                                    list2.add(100);
                                }
                                if (falg == true) {
                                    if (list2.size() > 0) {
                                        list2.set(0, 0);
                                    }
                                }
                                // A new adapter is made for each load instead of refreshing the
                                // old one, so the new passengers and list2 reach the list
                                // together.
                                adapter = new FlightPassagerAdapter(
                                        myActivity, passengers, type, list2);
                                flightpassengerList.setAdapter(adapter);
                                // From now on, loads do not pre-tick row 0.
                                falg = false;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case HanderConstant.DEL_PASSENGER_ERROR:
                        String json3 = msg.getData()
                                .getString("SELECT_ERROR");
                        showAlertDialog(json3, false, false);
                        break;
                    default:
                        break;


                }
            }
            super.handleMessage(msg);

        }

        ;
    };

    /**
     * Position of the last long-pressed row, read by the edit entry. The delete entry uses the
     * captured arg2, which holds the same value.
     */
    public int index;

    /**
     * 长按改乘客信息
     */


    // 长按操作 删除
    private void ItemOnLongClick2() {
        // The menu comes from R.array.arrcontent and the chosen entry is matched by its text, so
        // only entries reading 删除 or 修改 do anything.
        flightpassengerList
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0,
                                                   View arg1, final int arg2, long arg3) {
                        index = arg2;
                        new AlertDialog.Builder(FlightPassagerActivity.this)
                                .setTitle("操作")
                                .setItems(R.array.arrcontent,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {

                                                String[] PK = getResources()
                                                        .getStringArray(R.array.arrcontent);

                                                if (PK[which].equals("删除")) {
                                                    UserLoginResultPo lr = getCurrentUser();
                                                    if (lr != null) {
                                                        // The contact_id comes from the pressed row, and the
                                                        // request needs the member's session_id in addition
                                                        // to member_id.
                                                        String[] url = {
                                                                "&member_id=" + lr.getMember_id(),
                                                                "&contact_id="
                                                                        + passengers
                                                                        .get(arg2)
                                                                        .getContact_id(),
                                                                "&session_id="
                                                                        + lr.session_id,
                                                                "&task="
                                                                        + MD5.getMD5(TimeUtil
                                                                        .getDateTimeYMDHMS()),

                                                        };
                                                        SandService3
                                                                .sendProtocol(
                                                                        Protocol.contact_del_getcheck,
                                                                        url,
                                                                        "passger");
                                                        // The row is removed on the device straight after
                                                        // the request is sent, not in the Handler.
                                                        // removeTick then brings list2 to the same length
                                                        // and index space as passengers, before
                                                        // notifyDataSetChanged redraws the rows.
                                                        passengers.remove(arg2);
                                                        removeTick(arg2);
                                                        Util.sendToast(myActivity, "删除成功");
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }

                                                if (PK[which].equals("修改")) {
                                                    Intent intent = new Intent(
                                                            FlightPassagerActivity.this,
                                                            FlightUpdataPassengerActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    // The edit screen gets the passenger as Serializable
                                                    // under contacts, plus the current type, and this
                                                    // screen closes.
                                                    bundle.putSerializable(
                                                            "contacts",
                                                            (Serializable) passengers.get(index));
                                                    bundle.putString("type", type);
                                                    intent.putExtras(bundle);
                                                    FlightPassagerActivity.this.startActivity(intent);
                                                    FlightPassagerActivity.this.finish();

                                                }

                                            }
                                        })
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {

                                            }
                                        }).show();
                        return true;
                    }

                });

    }

    /**
     * Drops the slot of the removed row, then moves down any ticked position above it so the
     * indexes still match passengers. Example: list2 = [0, 100, 2, 3] with pos 1 becomes [0, 2,
     * 3], then [0, 1, 2]. A pos past the end only runs the shift.
     */
    private static void removeTick(int pos) {
        if (pos < list2.size()) {
            list2.remove(pos);
        }
        for (int i = 0; i < list2.size(); i++) {
            int v = list2.get(i);
            if (v != 100 && v > pos) {
                list2.set(i, v - 1);
            }
        }
    }

    // 监听列表滚动隐藏添加按钮
    protected AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Hides the bottom button bar while the list moves and shows it again once scrolling
            // stops.
            if (scrollState == SCROLL_STATE_IDLE) {
                flight_passenger_layout.setVisibility(View.VISIBLE);
            } else {
                flight_passenger_layout.setVisibility(View.GONE);

            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }

    };
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // Mode 1 opens DetailPassengerActivity for the clicked passenger and keeps this screen
            // open.
            if (type.equals("1")) {
                Intent intent = new Intent(FlightPassagerActivity.this,
                        DetailPassengerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("passenger", (Serializable) passengers.get(arg2));
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (type.equals("2")) {
                // Relies on the row view having the adapter's ViewHolder as its tag. The tick is
                // stored in two places: the adapter's isSelected map, keyed by position, and
                // list2.
                FlightPassagerAdapter.ViewHolder holder = (FlightPassagerAdapter.ViewHolder) arg1.getTag();
                holder.checkbox.toggle();
                FlightPassagerAdapter.getIsSelected().put(arg2,
                        holder.checkbox.isChecked());
                if (holder.checkbox.isChecked() == true) {
                    // Example: ticking row 2 sets list2[2] = 2, and unticking it sets that slot
                    // back to 100.
                    list2.set(arg2, arg2);
                } else {
                    list2.set(arg2, 100);
                }

            } else if (type.equals("3")) {
                Intent intent = new Intent(FlightPassagerActivity.this,
                        FlightOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("passenger", (Serializable) passengers.get(arg2));
                bundle.putInt("pos", arg2);
                intent.putExtras(bundle);
                // Mode 3 returns a single passenger with its row index and closes at once.
                setResult(RESULTCODE, intent);
                FlightPassagerActivity.this.finish();
            }
        }
    };

    @SuppressWarnings("unchecked")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    //按返回键时触发
        // Acts only on the first back event and ignores auto-repeat. It builds the same result as
        // toolbar button 0, finishes, and then still hands the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (type.equals("2")) {
                Intent intent = new Intent(FlightPassagerActivity.this,
                        FlightOrderActivity.class);
                Bundle bundle = new Bundle();
                ArrayList list = new ArrayList();
                if (list2.size() <= passengers.size()) {
                    for (int i = 0; i < list2.size(); i++) {

                        if (list2.get(i) != 100) {
                            list3.add(passengers.get(list2.get(i)));

                        }
                    }

                }
                list.add(list3);
                bundle.putParcelableArrayList("list", list);
                intent.putExtras(bundle);
                setResult(RESULTPASSENGERCODE, intent);
                type = "";
                FlightPassagerActivity.this.finish();

            } else {
                type = "";
                FlightPassagerActivity.this.finish();
            }

        }
        return super.onKeyDown(keyCode, event);//调用父类的方法将消息传递下去
    }


}
