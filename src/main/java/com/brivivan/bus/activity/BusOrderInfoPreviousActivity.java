/*
 * Shows a bus trip's details before an order is placed and lets the user pick how many tickets to
 * buy, from 1 up to the smaller of 5 and the trip's remaining tickets. onCreate reads the trip
 * from the "busInfo" extra, fills the labels and sizes the choice array, and onClick then handles
 * the minus and plus buttons, the list picker, submit and back. The count and index fields are
 * shared by all three ways of changing the number and are kept in step, with index always equal to
 * count minus one. Submit sends the trip, carrying the chosen count, on to FlightOrderActivity.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.BusInfo;
import com.brivivan.sandlife.util.TransforWeekUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 下单前先展示班车信息
 * 
 */
public class BusOrderInfoPreviousActivity extends BaseActivity implements View.OnClickListener {

    public static final int REQUESTCODE_CONTACT = 1000;

    private BusInfo info;
    private TextView tv_title, tv_count, tv_subhead, tv_arriveCity, tv_ticketCount, tv_departureTime, tv_abordAddress, tv_originStation;
    /**
     * Tickets currently chosen; it starts at 1 and is bounded to the range 1 to max by the
     * buttons.
     */
    private int count = 1;
    /**
     * Upper bound for the chosen count, lowered in onCreate when fewer than 5 tickets remain.
     */
    private int max = 5;
    private Button bt_submit, bt_subtract, bt_add;
    private String[] items = null;
    /**
     * Zero-based position of the chosen count in items, used to preselect the picker row.
     */
    private int index;
    /**
     * Static so that the handler, which has no activity instance, writes to the same field as the
     * submit path.
     */
    private static Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_order_info_previous);
        getRefresh(this);
        Cache.add(this);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setToolbarCentreText("班车详细");
        Intent intent = getIntent();
        info = (BusInfo) intent.getExtras().get("busInfo");
        // 返回按钮监听
        Button bt_back = Toolbar.getToolbarButton(0);
        bt_back.setOnClickListener(this);
        bt_back.setVisibility(View.VISIBLE);
        bt_submit = (Button) findViewById(R.id.BusOrder_bt_submit);
        bt_subtract = (Button) findViewById(R.id.BusOrder_bt_subtract);
        bt_add = (Button) findViewById(R.id.BusOrder_bt_add);
        tv_title = (TextView) findViewById(R.id.BusOrder_tv_title);
        tv_count = (TextView) findViewById(R.id.BusOrder_tv_count);
        tv_subhead = (TextView) findViewById(R.id.BusOrder_tv_subhead);
        tv_arriveCity = (TextView) findViewById(R.id.BusOrder_tv_arriveCity);
        tv_ticketCount = (TextView) findViewById(R.id.BusOrder_tv_ticketCount);
        tv_departureTime = (TextView) findViewById(R.id.BusOrder_tv_departureTime);
        tv_abordAddress = (TextView) findViewById(R.id.BusOrder_tv_abordAddress);
        tv_originStation = (TextView) findViewById(R.id.BusOrder_tv_originStation);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
        String d = null;
        try {
            // Reformats the trip date, for example "2020-03-05" to the Chinese year-month-day
            // form; if parsing fails, d stays null.
            d = sdf1.format(sdf.parse(info.getBeginDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After parse, the formatter's own calendar holds the parsed date, so the weekday read
        // below belongs to the trip date.
        Calendar c = sdf.getCalendar();
        tv_title.setText(d + " " + TransforWeekUtil.init(c.get(Calendar.DAY_OF_WEEK)));
        tv_subhead.setText("班车:" + info.getCarId() + "次 ");
        tv_arriveCity.setText(info.getEndCity());
        tv_ticketCount.setText("￥" + info.getFullPrice());
        tv_departureTime.setText(info.getBeginTime());
        tv_abordAddress.setText(info.getAbordAddress());
        tv_originStation.setText(info.getStartStation());
        bt_submit.setOnClickListener(this);
        bt_subtract.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        tv_count.setOnClickListener(this);
        // index is still 0 here, so the count label first reads "1".
        tv_count.setText((index + 1) + "");
        // With a ticket number of "3", max becomes 3 and the picker offers 1, 2 and 3. With "8",
        // max stays 5.
        if (Integer.parseInt(info.getTicketNum()) < 5) {
            max = Integer.parseInt(info.getTicketNum());
        }
        items = new String[max];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BusOrder_bt_submit:
                if (Util.isConnectInternet(this)) {
                        // The label is the source of truth at submit time, since any of the three
                        // controls may have set it last.
                        count = Integer.parseInt(this.tv_count.getText().toString());
                        if (count > Integer.parseInt(info.getTicketNum())) {
                            Toast.makeText(this, R.string.BusOrder_string_prompt_ticketCount, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intent intent = new Intent(BusOrderInfoPreviousActivity.this, FlightOrderActivity.class);
                        bundle = new Bundle();
                        intent.putExtra("orientation", "bus");
                        intent.putExtra("type", "3");
                        // The count travels to the next screen inside the serialized BusInfo
                        // rather than as a separate extra.
                        info.setCount(count);
                        bundle.putSerializable("busInfo", info);
                        intent.putExtras(bundle);
                        startActivity(intent);
                } else {
                    Toast.makeText(this, "请连接网络后再试", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.BusOrder_bt_subtract:
                // Never drops below 1. index is recomputed even when count does not change, so the
                // picker stays aligned.
                if (count > 1) {
                    count--;
                }
                index = count - 1;
                tv_count.setText(count + "");
                break;
            case R.id.BusOrder_bt_add:
                // Stops at max. For example, with max 5 and count 5, pressing plus leaves the
                // label at "5".
                if (count < max) {
                    count++;
                }
                index = count - 1;
                tv_count.setText(count + "");
                break;
            case R.id.titlebar_back_btn:
                finish();
                // The current screen finishes first, then the list screen is brought back with
                // CLEAR_TOP, along with the station and city it needs to show the same list.
                Intent backIntent = new Intent(this, BusListAcitivity.class);
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                backIntent.putExtra("stationId", info.getStationId());
                backIntent.putExtra("arriveCity", info.getEndCity());
                backIntent.putExtra("origin", "BusOrderInfoPreviousActivity");
                startActivity(backIntent);
                break;
            case R.id.BusOrder_tv_count:
                // Rebuilt each time the picker opens, holding the labels "1" to max, which matches
                // the length set in onCreate.
                for (int i = 0; i < max; i++) {
                    items[i] = (i + 1) + "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
                builder.setTitle("请选择票数");
                // The picker opens on the current choice and sets index, count and the label
                // together when a row is tapped.
                builder.setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        index = which;
                        count = Integer.parseInt(items[which]);
                        tv_count.setText(items[which]);
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }


    /**
     * Static, so it is reached through the class. Only the submit-error message has an effect: it
     * closes the progress dialog and shows a failure toast.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Replaces the shared bundle with the message's data before dispatching on the message
            // code.
            bundle = msg.getData();
            switch (msg.what) {
                case HanderConstant.BUS_ORDER_SUBMIT_ERROR:
                    // 关闭进度条
                    dismissDialog();
                    Toast.makeText(myActivity, "下单失败，请稍候再试。", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        getRefresh(this);
        // Sets this static flag on FlightPassagerActivity each time this screen comes to the
        // front.
        FlightPassagerActivity.falg = true;
    }

}
