/*
 * Shows a paged list of the current member's bill-payment orders of one kind and opens a detail
 * screen for a tapped order. onCreate finds the views, resets the paging state and reads the order
 * kind from the first non-empty Intent extra among eight keys, then Order sends the first page
 * request through SandService3. The reply reaches the static Handler, where initData appends the
 * parsed orders to arrayList1 and works out whether more pages exist, and pageReset attaches the
 * adapter and a loading footer on the first reply. A scroll listener asks for the next page when
 * the list bottom is reached. All list, paging and view state is held in static fields shared by
 * the activity instance, the Handler and the listeners.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivan.sandlife.adapter.MobileOrderAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.MobileOrder;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBaseOrderActivity extends BaseActivity {

    private static ProgressBar progressBar;
    private static MobileOrderAdapter mobileorderapter;
    private static ListView my_phone_List;
    /**
     * list holds only the orders parsed from the latest reply, while arrayList1 accumulates every
     * page loaded so far and backs the adapter.
     */
    private static ArrayList<MobileOrder> list, arrayList1;
    private static MobileOrder mobileOrder;

    private static TextView my_phone_TextView;

    /**
     * Both layout params are only used to build the loading footer in pageReset: wrap-content for
     * the spinner and its row, match-parent for the text.
     */
    private static ViewGroup.LayoutParams mLayoutParams = new android.widget.LinearLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    private static ViewGroup.LayoutParams FFlayoutParams = new android.widget.LinearLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onResume() {
        super.onResume();
        // onResume calls getRefresh but sends no new request, so the list keeps whatever pages are
        // already loaded.
        Util.print("**************重新启动***************");
        getRefresh(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_base_order);
        getRefresh(this);
        Cache.add(this);
        init();
        // These flags are set before businessLogic so the first reply builds the footer in
        // pageReset instead of running MyTask.
        initPageFoot = true;
        isNext = true;
        businessLogic();
    }

    /**
     * 初始化
     */
    private void init() {

        my_phone_List = (ListView) findViewById(R.id.my_phone_List);
        my_phone_TextView = (TextView) findViewById(R.id.base_order_TextView);

    }
    private static LinearLayout loadingLayout;
    /**
     * Paging values are kept as strings because they are concatenated straight into the request
     * and parsed back with Integer.valueOf when the page arithmetic is done.
     */
    private static String currentPage = "1";
    static String pageLine = "20";
    /**
     * isLoading blocks a second page request while one is outstanding; isNext records whether the
     * last reply showed more pages remaining.
     */
    private static boolean isLoading = false;
    public static boolean initPageFoot = true;
    private static boolean isNext = true;
    /**
     * count is the total number of orders reported by the server and is compared with page times
     * page size to decide when paging stops.
     */
    private static int count;
    private static String type;

    private void businessLogic() {
        // arrayList1 and the paging fields are reset before initType() sends the first request,
        // so a second visit asks for page 1 again.
        my_phone_List.setOnItemClickListener(onItemClickListener);
        arrayList1 = new ArrayList<MobileOrder>();
        currentPage = "1";
        mobileorderapter = null;
        initPageFoot = true;
        my_phone_List.removeFooterView(loadingLayout);
        initType();
    }

    /**
     * Checks the extras in a fixed order and stops at the first non-empty one, so if two keys are
     * set only the earlier one is used. The extra's value, not its key, becomes type; the
     * item-click mapping compares type against the key names. If no key matches, no request is
     * sent and type keeps its earlier value.
     */
    private void initType() {
        Toolbar toolbar = new Toolbar(myActivity);
        if (getIntent().getStringExtra("water") != null && !getIntent().getStringExtra("water").equals("")) {
            type = getIntent().getStringExtra("water");
            toolbar.setToolbarCentreText("水费");
            Order(type);
        } else if (getIntent().getStringExtra("electricity") != null
                && !getIntent().getStringExtra("electricity").equals("")) {
            type = getIntent().getStringExtra("electricity");
            toolbar.setToolbarCentreText("电费");
            Order(type);
        } else if (getIntent().getStringExtra("gas") != null && !getIntent().getStringExtra("gas").equals("")) {
            type = getIntent().getStringExtra("gas");
            toolbar.setToolbarCentreText("煤气");
            Order(type);
        } else if (getIntent().getStringExtra("phonecharges") != null
                && !getIntent().getStringExtra("phonecharges").equals("")) {
            type = getIntent().getStringExtra("phonecharges");
            toolbar.setToolbarCentreText("通讯费");
            Order(type);
        } else if (getIntent().getStringExtra("qq") != null && !getIntent().getStringExtra("qq").equals("")) {
            type = getIntent().getStringExtra("qq");
            toolbar.setToolbarCentreText("qq币");
            Order(type);
        } else if (getIntent().getStringExtra("game") != null && !getIntent().getStringExtra("game").equals("")) {
            type = getIntent().getStringExtra("game");
            toolbar.setToolbarCentreText("游戏点卡");
            Order(type);
        } else if (getIntent().getStringExtra("mobile") != null && !getIntent().getStringExtra("mobile").equals("")) {
            type = getIntent().getStringExtra("mobile");
            toolbar.setToolbarCentreText("手机充值");
            Order(type);

        } else if (getIntent().getStringExtra("fulecard") != null
                && !getIntent().getStringExtra("fulecard").equals("")) {
            type = getIntent().getStringExtra("fulecard");
            toolbar.setToolbarCentreText("油卡充值");
            Order(type);
        }

        // The left toolbar button is set up whichever branch ran, and it only finishes the
        // activity.
        toolbar.showLeftButton();
        toolbar.setToolbarLiftButtonText("");
        Toolbar.getToolbarButton(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                myActivity.finish();
            }
        });
    }


    /**
     * 订单列表
     */
    private static void Order(String type) {
        // With no logged-in user nothing is sent, and the progress dialog is never shown.
        if (BaseActivity.getCurrentUser() != null) {
            // The array is built before the fulecard check, so order_type in the request still
            // carries the unchanged type; only the third argument to sendProtocol differs.
            String[] protocol = { "&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
                    "&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
                    "&task=" + TimeUtil.getDateTimeYMDHMS(), "&code=lifeOrders", "&function=getOrders",
                    "&page=" + currentPage, "&Size=" + pageLine, "&order_type=" + type, };
            BaseActivity.showProgressDialog(myActivity, "加载中........");
            // Reassigning the parameter leaves the static type field unchanged; for example, a
            // type of fulecard passes qq to sendProtocol while type stays fulecard for the adapter
            // and item clicks.
            if (type.equals("fulecard")) {
                type = "qq";
            }
            SandService3.sendProtocol(Protocol.store_order_pay, protocol, type);
        }
    }

    /**
     * 跳转判断
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The loading footer sits after the orders, so its position equals arrayList1.size();
            // this check keeps footer taps from reading past the list.
            if (position >= arrayList1.size()) {
                return;
            }
            Intent intent = new Intent(MyBaseOrderActivity.this, DuePaymentActicity.class);
            Bundle bundle = new Bundle();
            intent(position, bundle);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Fills the Bundle for DuePaymentActicity with a type code chosen by type, a fixed
        // businessType of 01, and the tapped order. water, electricity and gas share one code. A
        // type matching none of the branches leaves the type key out. MobileOrder must be
        // Serializable for putSerializable to accept it.
        private void intent(int position, Bundle bundle) {
            if (type.equals("water")) {
                bundle.putString("type", "0001");
            } else if (type.equals("electricity")) {
                bundle.putString("type", "0001");
            } else if (type.equals("phonecharges")) {
                bundle.putString("type", "0000");
            } else if (type.equals("gas")) {
                bundle.putString("type", "0001");
            } else if (type.equals("qq")) {
                bundle.putString("type", "0007");
            } else if (type.equals("game")) {
                bundle.putString("type", "0008");
            } else if (type.equals("mobile")) {
                bundle.putString("type", "0002");
            } else if (type.equals("fulecard")) {
                bundle.putString("type", "0009");
            }
            bundle.putString("businessType", "01");

            bundle.putSerializable("Serializable", arrayList1.get(position));
        }
    };

    public static Handler Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog from Order is dismissed on every message, whatever its code.
            BaseActivity.dismissDialog();
            Bundle bundle = null;
            String json = null;
            String SELECT_ERROR = null;
            if (msg.getData() != null) {
                switch (msg.what) {
                    // The success codes share one path: a blank json string or any exception from
                    // parsing or paging shows the raw reply in an alert instead of changing the
                    // list.
                    case HanderConstant.MOBILE_ORDER_SERARCH:
                    case HanderConstant.WATER_ORDER:
                    case HanderConstant.ELECTRICITY_ORDER:
                    case HanderConstant.GAS_ORDER:
                    case HanderConstant.PHONE_EXCHANGE_ORDER:
                    case HanderConstant.QQ_ORDER:
                    case HanderConstant.GAME_ORDER:
                        bundle = msg.getData();
                        json = bundle.getString("json");
                        if (StringUtil.isBlank(json)) {
                            BaseActivity.showAlertDialog("服务器返回数据错误:" + json, false, false);
                        } else {
                            try {
                                initData(json);
                                // pageReset runs only after initData succeeds, so the footer and
                                // scroll listener always see the updated count and arrayList1.
                                pageReset();
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseActivity.showAlertDialog("服务器返回数据错误:" + json, false, false);
                            }

                        }
                        break;
                    // The error codes carry a ready-made message under SELECT_ERROR and leave the
                    // list and paging state unchanged.
                    case HanderConstant.MOBILE_ORDER_SERARCH_ERROR:
                    case HanderConstant.WATER_ORDER_ERROR:
                    case HanderConstant.ELECTRICITY_ORDER_ERROR:
                    case HanderConstant.GAS_ORDER_ERROR:
                    case HanderConstant.PHONE_EXCHANGE_ORDER_ERROR:
                    case HanderConstant.QQ_ORDER_ERROR:
                    case HanderConstant.GAME_ORDER_ERROR:
                        bundle = msg.getData();
                        SELECT_ERROR = bundle.getString("SELECT_ERROR");
                        BaseActivity.showAlertDialog(SELECT_ERROR, false, false);
                        break;
                }
            }
            super.handleMessage(msg);
        }

        private void initData(String json) throws JSONException {
            JSONObject jsObject = new JSONObject(json);
            String mobile = jsObject.getString("data");
            // A non-numeric count throws NumberFormatException, which the caller's catch block
            // turns into the error alert.
            count = Integer.valueOf(jsObject.getString("count"));
            // A count of zero reveals the empty-list text but still goes on to parse the data
            // array.
            if (count == 0) {
                my_phone_TextView.setVisibility(View.VISIBLE);
            }
            int pageSize = Integer.valueOf(pageLine).intValue();
            int page = Integer.valueOf(currentPage).intValue();
            // Decides from the page just loaded whether more remain; with a page size of 20 and
            // count 35, page 2 gives 40 >= 35, so the footer goes and isNext becomes false, while
            // page 1 gives 20 < 35 and leaves paging open.
            if ((page * pageSize) >= count) {
                my_phone_List.removeFooterView(loadingLayout);
                isLoading = true;
                isNext = false;
            } else {
                isLoading = false;
                isNext = true;
            }
            list = new ArrayList<MobileOrder>();
            JSONArray arr = new JSONArray(mobile);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject temp = (JSONObject) arr.get(i);
                try {
                    mobileOrder = new MobileOrder();
                    // optString returns an empty string for a missing key, so absent fields become
                    // empty strings rather than stopping the parse.
                    mobileOrder.setSdorder_id(temp.optString("sdorder_id"));
                    mobileOrder.setPaytime(temp.optString("paytime"));
                    mobileOrder.setOrder_id(temp.optString("order_id"));
                    mobileOrder.setCurrency(temp.optString("currency"));
                    mobileOrder.setPay_status(temp.optString("pay_status"));
                    mobileOrder.setCreatetime(temp.optString("createtime"));
                    mobileOrder.setRegion_name(temp.optString("region_name"));
                    mobileOrder.setUsername(temp.optString("username"));
                    mobileOrder.setMark_text(temp.optString("mark_text"));
                    mobileOrder.setAccount_date(temp.optString("account_date"));
                    mobileOrder.setCompany_name(temp.optString("company_name"));
                    mobileOrder.setAccount_basis(temp.optString("account_basis"));
                    mobileOrder.setTotal_amount(temp.optString("total_amount"));
                    mobileOrder.setReceive_status(temp.optString("receive_status"));
                    mobileOrder.setStatus(temp.optString("status"));
                    mobileOrder.setPayed(temp.optString("payed"));
                    mobileOrder.setFinal_amount(temp.optString("final_amount"));
                    mobileOrder.setReceive_time(temp.optString("receive_time"));
                    mobileOrder.setCost(temp.optString("cost"));
                    mobileOrder.setAccount_name(temp.optString("account_name"));
                    mobileOrder.setMember_id(temp.optString("member_id"));
                    mobileOrder.setNum(temp.optString("num"));
                    mobileOrder.setShip_status(temp.optString("ship_status"));
                    mobileOrder.setLast_modify(temp.optString("last_modify"));
                    mobileOrder.setSource_device(temp.optString("source_device"));
                    mobileOrder.setDisabled(temp.optString("disabled"));
                    mobileOrder.setPayment_type(temp.optString("payment_type"));
                    mobileOrder.setOrder_type(temp.optString("order_type"));
                    list.add(i, mobileOrder);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            // Appending to arrayList1 feeds the adapter, which holds that same list; the new rows
            // appear once notifyDataSetChanged is called later.
            for (int i = 0; i < list.size(); i++) {
                arrayList1.add(list.get(i));
            }
            my_phone_List.setVisibility(View.VISIBLE);
        }
    };

    private static void pageReset() {
        // nextPage and pageSize are taken from currentPage at this moment and captured by the
        // scroll listener below, so each reply installs a listener that knows which page to ask
        // for next.
        final int nextPage = Integer.valueOf(currentPage).intValue() + 1;
        final int pageSize = Integer.valueOf(pageLine);
        // The first reply after businessLogic builds the footer and attaches the adapter once;
        // each later reply only runs MyTask to refresh the already-attached adapter.
        if (initPageFoot) {
            initPageFoot = false;
            LinearLayout linearLayout;
            LinearLayout layout = new LinearLayout(myActivity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            ProgressBar progressBar = new ProgressBar(myActivity);
            progressBar.setPadding(0, 0, 15, 0);
            progressBar.setFocusable(false);
            layout.addView(progressBar, mLayoutParams);
            TextView textView = new TextView(myActivity);
            textView.setText("请稍等");
            textView.setFocusable(false);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            layout.addView(textView, FFlayoutParams);
            layout.setGravity(Gravity.CENTER);
            layout.setFocusable(false);
            layout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            linearLayout = new LinearLayout(myActivity);
            linearLayout.addView(layout, mLayoutParams);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setFocusable(false);
            loadingLayout = linearLayout;
            my_phone_List.addFooterView(loadingLayout);
            my_phone_List.setFocusable(true);
            // addFooterView is called before setAdapter here, which keeps this code valid on
            // platform versions that reject adding a footer after the adapter is set.
            getAdapter().notifyDataSetChanged();
            my_phone_List.setAdapter(getAdapter());
            // This checks whether the page just loaded covers count, the same test onScroll uses.
            if ((nextPage - 1) * pageSize >= count) {
                my_phone_List.removeFooterView(loadingLayout);
                isLoading = true;
                isNext = false;
            }
        } else {
            new MyBaseOrderActivity().new MyTask().execute();
        }

        // Each call replaces the previous listener, so only the one holding the latest nextPage
        // stays active.
        my_phone_List.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // When the adapter reports fewer items than one page, everything fits in one
                // request, so the footer is dropped and isLoading stays true to stop further
                // requests.
                if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
                    my_phone_List.removeFooterView(loadingLayout);
                    isLoading = true;
                } else {
                    // The bottom has been reached when the first visible item plus the visible
                    // count equals the total count, which includes the footer.
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {

                        // With count 45 and page 1 loaded, nextPage is 2 and (2 - 1) * 20 = 20 <
                        // 45, so page 2 is requested; after page 3 loads, (4 - 1) * 20 = 60 >= 45
                        // stops paging.
                        if ((nextPage - 1) * pageSize >= count) {
                            my_phone_List.removeFooterView(loadingLayout);
                            return;
                        }
                        if (!isLoading) {
                            // currentPage is advanced and isLoading set before Order runs, so
                            // further scroll events during the request do not send it again; the
                            // next reply's MyTask clears the flag.
                            currentPage = String.valueOf(nextPage);
                            isLoading = true;
                            Order(type);
                            mobileorderapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * doInBackground does no work; the task only defers the adapter refresh and flag reset to
     * onPostExecute on the UI thread.
     */
    private class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;

        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            getAdapter().notifyDataSetChanged();
            // isLoading reopens only when the last reply showed more pages, so scrolling at the
            // end does not request beyond count.
            if (isNext) {
                isLoading = false;
            } else {
                isLoading = true;
            }
        }
    }

    /**
     * Created lazily around arrayList1 and type, so businessLogic's reset to null makes the next
     * call build an adapter for the new list and kind.
     */
    private static MobileOrderAdapter getAdapter() {
        if (mobileorderapter == null) {
            mobileorderapter = new MobileOrderAdapter(myActivity, arrayList1, type);
        }
        return mobileorderapter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event finishes the activity; the key is still passed to the
        // superclass afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            myActivity.finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
