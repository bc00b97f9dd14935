/*
 * Shows the signed-in user's coach ticket orders as a paged list and opens a payment screen for a
 * tapped order. onCreate resets the shared static state and sends a request for page 1. The reply
 * arrives on the static Handler, which parses the JSON, appends the orders to arrayList1 and calls
 * pageReset. The first pageReset builds the loading footer and binds the adapter; later ones run
 * MyTask to refresh it. A scroll listener asks for the next page when the last row shows, and the
 * same Handler path handles that reply.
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
import android.widget.Toast;

import com.brivivan.sandlife.adapter.BusTicketOrderAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.BusTicketOrder;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBusTicketOrderActivity extends BaseActivity {


    /**
     * Total order count reported by the server; the Handler and the scroll listener both compare
     * it with page times page size to decide whether more pages exist.
     */
    private static int count;
    private static BusTicketOrder busTicketOrder;
    private static BusTicketOrderAdapter busTicketOrderAdapter;
    private static TextView my_phone_TextView;
    private static ListView my_phone_List;
    /**
     * Holds every order loaded so far across all pages and backs the adapter, so it must be
     * cleared whenever paging starts over.
     */
    private static ArrayList<BusTicketOrder> arrayList1 = new ArrayList();
    /**
     * Orders from the latest reply only; they are copied into arrayList1 once the whole page has
     * parsed.
     */
    private static ArrayList<BusTicketOrder> list;
    private static ProgressBar progressBar;

    private static ViewGroup.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private static ViewGroup.LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    /**
     * Footer row shown while more pages may load; it is built once, in the first pageReset after
     * onCreate, and removed when the last page is reached.
     */
    private static LinearLayout loadingLayout;

    /**
     * currentPage is reset to "1" on the back key and in onCreate, so each new instance starts
     * from the first page.
     */
    private static String currentPage = "1";
    static String pageLine = "20";
    /**
     * Blocks the scroll listener from sending another request while one is pending or after the
     * last page.
     */
    private static boolean isLoading = false;
    /**
     * True until pageReset has attached the footer and adapter; onCreate sets it back so a new
     * instance rebuilds them.
     */
    public static boolean initPageFoot = true;
    /**
     * Whether more pages exist; MyTask uses it to restore isLoading after a refresh.
     */
    private static boolean isNext = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bus_order);
        // init must run before businessLogic, which sets a click listener on the list it looks up.
        getRefresh(this);
        init();
        // The fields are static and keep their values from any earlier instance, so they are reset
        // here before the first request is sent.
        initPageFoot = true;
        isNext = true;
        currentPage = "1";
        arrayList1.clear();
        // Dropping the adapter makes getAdapter create a new one bound to this activity.
        busTicketOrderAdapter = null;
        businessLogic();
    }

    private void init() {
        my_phone_List = (ListView) findViewById(R.id.my_phone_List);
        my_phone_TextView = (TextView) findViewById(R.id.bus_order_TextView);
    }

    private void businessLogic() {
        Toolbar toolbar = new Toolbar(myActivity);
        toolbar.setToolbarCentreText("客运订单");
        // Without a signed-in user, no request is sent; the login screen opens and this activity
        // finishes.
        if (BaseActivity.getCurrentUser() != null) {
            String[] url = null;
            // Query fragments for the order list; page and Size come from currentPage and
            // pageLine, so the first request asks for page 1 with 20 rows.
            url = new String[]{
                    "&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
                    "&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
                    "&task=" + TimeUtil.getDateTimeYMDHMS(),
                    "&code=coachOrders",
                    "&function=getOrders",
                    "&page=" + currentPage,
                    "&Size=" + pageLine};
            // The Handler dismisses this dialog when any reply arrives.
            BaseActivity.showProgressDialog(myActivity, "加载中........");
            SandService3.sendProtocol(Protocol.store_order_pay, url, "bus");
        } else {
            Intent intent = new Intent(myActivity, UserLoginActivity.class);
            myActivity.startActivity(intent);
            myActivity.finish();
        }

        my_phone_List.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Static so replies sent through SandService3 reach it without an activity reference; it works
     * only through the static fields.
     */
    public static Handler Handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Runs first for every message, including the paging replies, which never showed a
            // dialog.
            BaseActivity.dismissDialog();
            if (msg.getData() != null) {

                switch (msg.what) {
                    // order list received
                    case HanderConstant.BUS_TICKET_ORDER:
                        String json = msg.getData().getString("json");

                        if (StringUtil.isBlank(json)) {
                            BaseActivity.showAlertDialog("服务器返回数据错误:" + json, false, false);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String mobile = jsonObject.getString("data");
                                // A count that is not a number throws here and reaches the catch
                                // below, which shows an error and clears isLoading.
                                count = Integer.valueOf(jsonObject.getString("count"));
                                if (count == 0) {
                                    my_phone_TextView.setVisibility(View.VISIBLE);
                                }
                                int bb = Integer.valueOf(pageLine);// 一页显示的条数
                                int aa = Integer.valueOf(currentPage);// 得到页数
                                // Last-page check: with pageLine 20 and count 45, page 2 gives 40
                                // < 45 so paging continues, and page 3 gives 60 >= 45 so the
                                // footer goes and paging stops.
                                if ((aa * bb) >= count) {
                                    my_phone_List.removeFooterView(loadingLayout);
                                    isLoading = true;
                                    isNext = false;
                                } else {
                                    isLoading = false;
                                    isNext = true;
                                }
                                list = new ArrayList<BusTicketOrder>();
                                JSONArray arr = new JSONArray(mobile);
                                // Any missing key makes getString throw, so a bad entry drops the
                                // whole page: orders parsed before it stay in list but are never
                                // copied to arrayList1.
                                for (int i = 0; i < arr.length(); i++) {// arr.length() 得到JSONArray
                                    // 几个数值.
                                    JSONObject temp = (JSONObject) arr.get(i);

                                    busTicketOrder = new BusTicketOrder();
                                    busTicketOrder.setSdorder_id(temp.getString("sdorder_id"));
                                    busTicketOrder.setTicketnums(temp.getString("ticketnums"));
                                    busTicketOrder.setStatus(temp.getString("status"));
                                    busTicketOrder.setPayed(temp.getString("payed"));
                                    busTicketOrder.setTel(temp.getString("tel"));
                                    busTicketOrder.setFinal_amount(temp.getString("final_amount"));
                                    busTicketOrder.setPay_time(temp.getString("pay_time"));
                                    busTicketOrder.setOrder_id(temp.getString("order_id"));
                                    busTicketOrder.setGetticketcode(temp.getString("getticketcode"));
                                    busTicketOrder.setMember_id(temp.getString("member_id"));
                                    busTicketOrder.setCreatetime(temp.getString("createtime"));
                                    busTicketOrder.setPay_status(temp.getString("pay_status"));
                                    busTicketOrder.setCreatetime(temp.getString("createtime"));

                                    busTicketOrder.setJyid(temp.getString("jyid"));
                                    busTicketOrder.setLast_modified(temp.getString("last_modified"));
                                    busTicketOrder.setBuscode(temp.getString("buscode"));
                                    busTicketOrder.setShip_email(temp.getString("ship_email"));
                                    busTicketOrder.setShip_status(temp.getString("ship_status"));
                                    busTicketOrder.setMark_text(temp.getString("mark_text"));
                                    busTicketOrder.setName(temp.getString("name"));
                                    busTicketOrder.setOrder_batch_bn(temp.getString("order_batch_bn"));
                                    busTicketOrder.setTickets_status(temp.getString("tickets_status"));
                                    busTicketOrder.setOrder_type(temp.getString("order_type"));
                                    busTicketOrder.setMobile(temp.getString("mobile"));

                                    // Index i equals the current size, so this appends in server
                                    // order.
                                    list.add(i, busTicketOrder);
                                }
                                for (int i=0;i<list.size();i++) {
                                    arrayList1.add(list.get(i));
                                }
                                my_phone_List.setVisibility(View.VISIBLE);
                                // Runs only after the page is merged, so the adapter sees the new
                                // rows.
                                pageReset();
                            } catch (Exception e) {
                                e.printStackTrace();
                                isLoading = false;
                                BaseActivity.showAlertDialog("服务器返回数据错误", false, false);
                            }


                        }
                        break;

                    // query failed
                    case HanderConstant.BUS_TICKET_ORDER_ERROR:
                        String json1 = msg.getData().getString("SELECT_ERROR");

                        BaseActivity.showAlertDialog(json1, false, false);
                        break;
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 页面重置
     */
    private static void pageReset() {
        // aa is the page that would load next and is captured by the scroll listener below, so
        // every reply installs a new listener with updated values.
        int aa = Integer.valueOf(currentPage) + 1;
        int bb = Integer.valueOf(pageLine);
        if (initPageFoot) {
            initPageFoot = false;
            // Builds a footer with a spinner and a text label, wrapped in an outer centred layout.
            LinearLayout layout = new LinearLayout(myActivity);
            layout.setOrientation(LinearLayout.HORIZONTAL);

            ProgressBar progressBar = new ProgressBar(myActivity);
            progressBar.setPadding(0, 0, 15, 0);
            progressBar.setFocusable(false);
            layout.addView(progressBar, mLayoutParams);

            TextView textView = new TextView(myActivity);
            textView.setText("\u8bf7\u7a0d\u7b49");
            textView.setFocusable(false);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            layout.addView(textView, FFlayoutParams);
            layout.setGravity(Gravity.CENTER);
            layout.setFocusable(false);
            layout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

            loadingLayout = new LinearLayout(myActivity);
            loadingLayout.addView(layout, mLayoutParams);
            loadingLayout.setGravity(Gravity.CENTER);
            loadingLayout.setFocusable(false);
            // The footer is added before setAdapter so the list is set up with the footer.
            my_phone_List.addFooterView(loadingLayout);
            my_phone_List.setFocusable(true);
            getAdapter().notifyDataSetChanged();
            my_phone_List.setAdapter(getAdapter());
            // Example: with count 30 and pageLine 20, page 1 covers 20 < 30, so the footer stays
            // for page 2.
            if (((aa - 1) * bb) >= count) {
                my_phone_List.removeFooterView(loadingLayout);
                isLoading = true;
                isNext = false;
            }
        } else {
            // MyTask uses only static fields; the new outer instance serves only to construct it.
            new MyBusTicketOrderActivity().new MyTask().execute();
        }

        // Replaces any earlier listener, so only the one from the latest reply is active.
        my_phone_List.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Fewer rows than one page means a single short page, so the footer is removed and
                // paging is blocked.
                if (MyBusTicketOrderActivity.getAdapter().getCount() < Integer
                        .valueOf(pageLine)) {
                    my_phone_List.removeFooterView(loadingLayout);
                    isLoading = true;
                } else {
                    // 分页
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        if (((aa - 1) * bb) >= count) {
                            my_phone_List.removeFooterView(loadingLayout);
                        } else {
                            if (!isLoading) {
                                // currentPage is advanced before sending so the Handler's
                                // last-page check uses the requested page.
                                currentPage = String.valueOf(aa);
                                isLoading = true;
                                Toast.makeText(myActivity, "第" + currentPage + "页",
                                        Toast.LENGTH_LONG).show();
                                String[] url1 = new String[]{
                                        "&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
                                        "&session_id=" + BaseActivity.getCurrentUser().getSession_id(),
                                        "&task=" + TimeUtil.getDateTimeYMDHMS(),
                                        "&code=coachOrders",
                                        "&function=getOrders",
                                        "&page=" + currentPage,
                                        "&Size=" + pageLine};
                                // The reply comes back through the same Handler case as the first
                                // page.
                                SandService3.sendProtocol(Protocol.store_order_pay, url1, "bus");
                            }
                        }
                    }
                }
            }

        });

    }

    /**
     * Its background step does nothing, so it only refreshes the adapter on the UI thread and
     * resets the paging flags.
     */
    private class MyTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set before the refresh so scrolling cannot start a request in the meantime.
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
            // Paging resumes only if the Handler found more pages beyond the current one.
            if (isNext) {
                isLoading = false;
            } else {
                isLoading = true;
            }
        }

    }


    /**
     * The adapter is created on the first call after onCreate, bound to the shared arrayList1 and
     * the current activity, and then reused.
     */
    private static BusTicketOrderAdapter getAdapter() {
        if (busTicketOrderAdapter == null) {
            busTicketOrderAdapter = new BusTicketOrderAdapter(myActivity, arrayList1);
        }
        return busTicketOrderAdapter;
    }


    @Override
    protected void onResume() {
        super.onResume();
        getRefresh(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Resets paging and the list before finishing, since the static state outlives this
        // activity; super.onKeyDown still gets the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentPage = "1";
            if (arrayList1 != null && arrayList1.size() > 0) {
                arrayList1.clear();
                // 将加载条目删除
                if (my_phone_List.getFooterViewsCount() > 0) {
                    my_phone_List.removeFooterView(loadingLayout);
                }
                // 将加载条目重新添加
                my_phone_List.addFooterView(loadingLayout);
                // 通知更新
                busTicketOrderAdapter.notifyDataSetInvalidated();
                my_phone_List.setAdapter(busTicketOrderAdapter);
            }
            myActivity.finish();
        }

        return super.onKeyDown(keyCode, event);
    }


    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {

            // Positions include the footer, which sits at arrayList1.size(), so taps on it are
            // ignored.
            if (arg2 >= arrayList1.size()) {
                return;
            }
            Intent intent = new Intent(MyBusTicketOrderActivity.this, DuePaymentActicity.class);
            Bundle bundle = new Bundle();
            // The receiving screen reads these keys; the order travels as a Serializable under
            // "Serializable".
            bundle.putString("type", "0000");
            bundle.putString("businessType", "02");
            bundle.putSerializable("Serializable", (Serializable) arrayList1.get(arg2));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };


}
