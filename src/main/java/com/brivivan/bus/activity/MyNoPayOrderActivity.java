/*
 * Shows the signed-in member's unpaid orders as a paged list and opens a payment or detail screen
 * for a tapped order. onCreate resets the static paging state, and businessLogic requests page 1.
 * The static Handler receives each reply, parses one page into list and appends it to list1, which
 * backs the adapter. pageReset then builds the loading footer and adapter on the first reply, or
 * only refreshes the adapter on later ones. Scrolling to the footer requests the next page by the
 * same route. A tap stores index and asks for the order detail, and the detail reply goes to pay,
 * which reads list1 at that index.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.adapter.MyNoPayOrderAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.MyNoPayOrder;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @功能:未支付订单查询
 */

public class MyNoPayOrderActivity extends BaseActivity {
    /**
     * Total order count reported by the server; it is compared with page number times page size to
     * decide whether another page exists.
     */
    private static int count;
    /**
     * Footer row holding a spinner and a wait text. pageReset builds it once per visit, and it is
     * removed once the last page is known.
     */
    private static LinearLayout loadingLayout;
    private static String data;
    private static MyNoPayOrder myNoPayOrder;
    public static int index;
    private static MyNoPayOrderAdapter myNoPayOrderAdapter;
    private static ListView my_shop_List;
    private static TextView shop_TextView;
    /**
     * list is a one-page buffer, cleared before each parse; list1 gathers every page for the
     * adapter and is emptied only by a page-1 reply or the back key.
     */
    private static ArrayList<MyNoPayOrder> list = new ArrayList<MyNoPayOrder>();
    private static ArrayList<MyNoPayOrder> list1 = new ArrayList<MyNoPayOrder>();
    /**
     * Page number and page size are kept as strings because they go straight into request
     * parameters; every numeric use parses them with Integer.valueOf.
     */
    private static String currentPage = "1";
    static String pageLine = "20";
    /**
     * isLoading blocks a new next-page request while one is pending or after the last page; isNext
     * records whether the latest reply left more pages, and MyTask turns it back into isLoading.
     */
    private static boolean isLoading = false;
    /**
     * While true, the next successful reply is treated as the first of this visit, so pageReset
     * builds the footer and sets the adapter.
     */
    public static boolean initPageFoot = true;
    private static boolean isNext = true;
    private static LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    private static LayoutParams FFlayoutParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    /**
     * Replies are told apart by msg.what. The progress dialog is dismissed first, so success and
     * error replies both close it.
     */
    public static Handler Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            String json = null;
            if (msg.getData() != null) {
                switch (msg.what) {
                // 公用数据
                case HanderConstant.MY_NO_PAY_ORDER:
                    json = msg.getData().getString("json");
                    // 空数据处理
                    if (StringUtil.isBlank(json)) {
                        showAlertDialog("服务器返回数据错误:" + json, false, false);
                    } else {
                        try {
                            JSONObject js = new JSONObject(json);
                            // count must be present and not the literal text "null", or the
                            // empty-state text is shown instead. A non-numeric count makes
                            // Integer.valueOf throw, and the outer catch shows an error and
                            // clears isLoading.
                            if (js.getString("count") != null
                                    && !js.getString("count").equals("null")) {
                                count = Integer.valueOf(js.getString("count"));
                                data = js.getString("data");
                                if (data.equals("null") || data == null) {
                                    shop_TextView.setVisibility(View.VISIBLE);
                                }
                                if (count == 0) {
                                    shop_TextView.setVisibility(View.VISIBLE);
                                }
                                int bb = Integer.valueOf(pageLine);// 每页数据
                                int aa = Integer.valueOf(currentPage);// 页数
                                // Example with pageLine 20: on page 2 with count 35, 40 >= 35, so
                                // the footer goes and isLoading stays true to stop further scroll
                                // requests; with count 45, 40 < 45, so loading is reopened.
                                if (aa * bb >= count) {
                                    my_shop_List
                                            .removeFooterView(loadingLayout);
                                    isLoading = true;
                                    isNext = false;
                                } else {
                                    isLoading = false;
                                    isNext = true;
                                }
                                // 解析数据
                                if (list != null && list.size() > 0) {
                                    list.clear();
                                }
                                // list1 is kept on later pages so new rows append; only a page-1
                                // reply starts it over.
                                if (list1 != null && list1.size() > 0 && currentPage.equals("1")) {
                                    list1.clear();
                                }
                                // 解析Json数据
                                String mobile = js.getString("data");
                                // Json的解析类对象
                                JSONArray arr = new JSONArray(mobile);

                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject temp = (JSONObject) arr.get(i);
                                    try {
                                        myNoPayOrder = new MyNoPayOrder();

                                        // optString yields an empty string for a missing key, so a
                                        // missing field leaves that property empty instead of
                                        // throwing.
                                        myNoPayOrder.setCreatetime(temp
                                                .optString("createtime"));
                                        myNoPayOrder.setOrder_id(temp
                                                .optString("order_id"));
                                        myNoPayOrder.setOrder_type(temp
                                                .optString("order_type"));
                                        myNoPayOrder.setPay_status(temp
                                                .optString("pay_status"));
                                        myNoPayOrder.setStatus(temp
                                                .optString("status"));
                                        myNoPayOrder.setTotal_amount(temp
                                                .optString("total_amount"));

                                        list.add(i, myNoPayOrder);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Appending the page to list1 lets the adapter, which holds list1,
                                // show earlier pages plus this one.
                                for (int i = 0; i < list.size(); i++) {
                                    list1.add(list.get(i));
                                }
                                my_shop_List.setVisibility(View.VISIBLE);
                                pageReset();

                            } else {
                                shop_TextView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoading = false;
                            showAlertDialog("服务器返回数据错误:" + json, false, false);
                        }
                    }
                    break;
                case HanderConstant.MY_NO_PAY_ORDER_ERROR:
                    // Both error cases carry their message under the SELECT_ERROR key.
                    String str_use = msg.getData().getString("SELECT_ERROR");
                    showAlertDialog(str_use, false, false);
                    break;
                    
                case HanderConstant.MY_DETAIL_NO_PAY:
                    json = msg.getData().getString("json");
                    // 空数据处理
                    if (StringUtil.isBlank(json)) {
                        showAlertDialog("服务器返回数据错误:" + json, false, false);
                    } else {
                        try {
                            // pay leaves this screen; if it throws, the trace is printed and the
                            // list stays open.
                            pay(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case HanderConstant.MY_DETAIL_NO_PAY_ERROR:
                    String str_error = msg.getData().getString("SELECT_ERROR");
                    showAlertDialog(str_error, false, false);
                    break; 
                }
            }
            super.handleMessage(msg);
        }
    };
    
    /**
     * Reads the order at the static index, which must still be the position last clicked.
     * order_type picks the next screen. b2c goes to MyShopOrderItemActivity with pay=1. Every
     * other type goes to DuePaymentActicity; "coupon" is read as a life order with no type code of
     * its own, and any unlisted type gets no type or businessType codes. The server json is passed
     * on unchanged, and this screen then finishes.
     */
    private static void pay(String json) {
    	Bundle bundle = new Bundle();
		Intent intent = new Intent();
    	if (list1.get(index).getOrder_type().equals("b2c")) 
    	{
			intent = new Intent(myActivity,MyShopOrderItemActivity.class);
			bundle.putInt("pay", 1);
		} else
		{
			intent = new Intent(myActivity,DuePaymentActicity.class);
			if (list1.get(index).getOrder_type().equals("mobile"))
			{
				bundle.putString("type", "0002");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("coach"))
			{
				bundle.putString("type", "0000");
				bundle.putString("businessType", "02");
			} else if (list1.get(index).getOrder_type().equals("coupon"))
			{
				bundle.putString("type", "");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("electricity"))
			{
				bundle.putString("type", "0001");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("fulecard"))
			{
				bundle.putString("type", "0009");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("game"))
			{
				bundle.putString("type", "0008");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("gas"))
			{
				bundle.putString("type", "0001");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("movie"))
			{
				bundle.putString("type", "0013");
				bundle.putString("businessType", "03");
			} else if (list1.get(index).getOrder_type().equals("phonecharges"))
			{
				bundle.putString("type", "0000");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("water"))
			{
				bundle.putString("type", "0001");
				bundle.putString("businessType", "01");
			} else if (list1.get(index).getOrder_type().equals("qq"))
			{
				bundle.putString("type", "0007");
				bundle.putString("businessType", "01");
			} 
    	}
		
		bundle.putString("json", json);
		intent.putExtras(bundle);
		myActivity.startActivity(intent);
		myActivity.finish();
    }

    /**
     * Looks up the static list and empty-state views; it must run before businessLogic and before
     * any reply, since both use these views.
     */
    private void init() {
        my_shop_List = (ListView) findViewById(R.id.my_no_pay_List);
        shop_TextView = (TextView) findViewById(R.id.my_no_pay_TextView);
    }

    /**
     * aa is the next page number and bb the page size. On the first reply of a visit this builds
     * the footer and attaches the adapter; on later replies it only refreshes the rows.
     */
    private static void pageReset() {
        int aa = Integer.valueOf(currentPage) + 1;
        int bb = Integer.valueOf(pageLine);
        if (initPageFoot) {
            initPageFoot = false;

            LinearLayout temLayout = new LinearLayout(myActivity);
            temLayout.setOrientation(LinearLayout.HORIZONTAL);

            ProgressBar temProgressBar = new ProgressBar(myActivity);
            temProgressBar.setPadding(0, 0, 15, 0);
            temProgressBar.setFocusable(false);
            temLayout.addView(temProgressBar, mLayoutParams);

            TextView temTextView = new TextView(myActivity);
            temTextView.setText("请稍等");
            temTextView.setFocusable(false);
            temTextView.setGravity(Gravity.CENTER_VERTICAL);
            temLayout.addView(temTextView, FFlayoutParams);
            // 设置布局
            temLayout.setGravity(Gravity.CENTER);
            temLayout.setFocusable(false);
            temLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            loadingLayout = new LinearLayout(myActivity);
            loadingLayout.addView(temLayout, mLayoutParams);
            loadingLayout.setGravity(Gravity.CENTER);
            loadingLayout.setFocusable(false);
            // 把progress加入底部试图
            my_shop_List.addFooterView(loadingLayout);
            my_shop_List.setFocusable(true);
            // 通知更新list
            getAdapter().notifyDataSetChanged();
            my_shop_List.setAdapter(getAdapter());
            // (aa - 1) * bb is the current page times page size, the same test the handler makes.
            // Example: page 1, size 20, count 12 gives 20 >= 12, so the footer is dropped at once.
            if ((aa - 1) * bb >= count) {
                my_shop_List.removeFooterView(loadingLayout);
                isLoading = true;
                isNext = false;
            }
        } else {
            // MyTask is an inner class and this method is static, so it is started through a
            // throwaway outer instance; the task does no background work and only notifies the
            // adapter and sets isLoading afterwards.
            new MyNoPayOrderActivity().new MyTask().execute();
        }
        // The listener is replaced on every reply so that it captures the new aa and bb for the
        // next request.
        my_shop_List.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // Fewer adapter rows than one page means everything has already loaded, so the
                // footer is removed and further loading is blocked.
                if (getAdapter().getCount() < Integer.valueOf(pageLine)) {
                    my_shop_List.removeFooterView(loadingLayout);
                    isLoading = true;
                } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    if ((aa - 1) * bb >= count) {
                        my_shop_List.removeFooterView(loadingLayout);
                        return;
                    } else {
                        if (isLoading) {
                            return;
                        }
                        // currentPage moves ahead before the request, so the reply's last-page
                        // test and list1 handling use the new page. Example: after page 1, aa is 2
                        // and page=2 is requested.
                        currentPage = String.valueOf(aa);
                        isLoading = true;
                        Toast.makeText(myActivity, "第" + currentPage + "页",
                                Toast.LENGTH_LONG).show();

                        String[] url = {
                                "&member_id="
                                        + BaseActivity.getCurrentUser()
                                                .getMember_id(),
                                "&session_id="
                                        + BaseActivity.getCurrentUser()
                                                .getSession_id(),
                                "&task=" + TimeUtil.getDateTimeYMDHMS(),
                                "&code=allOrders", "&function=getOrders",
                                "&page=" + currentPage,
                                "&Size=" + pageLine };
                        showProgressDialog(myActivity, "加载中..........");
                        SandService3.sendProtocol(
                                Protocol.store_order_pay, url, "no_pay_order");
                    }
                }
            }
        });
    }

    /**
     * Sets the title and requests the page in currentPage, which onCreate has reset to "1". With
     * no signed-in user it opens the login screen and finishes instead. The item listener is
     * attached in both cases.
     */
    private void businessLogic() {
        new Toolbar(myActivity).setToolbarCentreText("未支付订单查询");
        if (getCurrentUser() != null) {

            String[] url = {
                    "&member_id=" + BaseActivity.getCurrentUser().getMember_id(),
                    "&session_id="
                            + BaseActivity.getCurrentUser().getSession_id(),
                    "&task=" + TimeUtil.getDateTimeYMDHMS(), "&code=allOrders",
                    "&function=getOrders", "&page=" + currentPage,
                    "&Size=" + pageLine };
            showProgressDialog(myActivity, "加载中..........");
            SandService3.sendProtocol(Protocol.store_order_pay, url,
                    "no_pay_order");

        } else {
            /** 未登录则跳转至登录页 */
            Intent intent = new Intent(myActivity,UserLoginActivity.class);
            myActivity.startActivity(intent);
            myActivity.finish();
        }
        my_shop_List.setOnItemClickListener(onItemClickListener);
    }

    /**
     * The adapter is created lazily over list1 and kept across responses. onCreate and onKeyDown
     * set it to null so each visit builds a fresh one.
     */
    private static MyNoPayOrderAdapter getAdapter() {
        // The adapter is shared through a static field.
        if (myNoPayOrderAdapter == null) {
            myNoPayOrderAdapter = new MyNoPayOrderAdapter(myActivity, list1);
        }
        return myNoPayOrderAdapter;
    }
    
    /**
     * Runs on the main thread around an empty background step; onPostExecute refreshes the rows
     * and reopens loading only if isNext says more pages remain.
     */
    private class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoading = true;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            getAdapter().notifyDataSetChanged();
            if (isNext) {
                isLoading = false;
            } else {
                isLoading = true;
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // A tap on the footer row gives a position at or past the size of list1 and is
            // ignored.
            if (position >= list1.size()) {
                return;
            }
            // index is read later by pay, after the detail reply comes back, so it must still
            // point at this row then.
            index = position;
            Order(list1.get(position).getOrder_type(), list1.get(position).getOrder_id());            	
        }
    };
    
    /**
     * The second argument is the order id. The order type picks the detail query code: goodsOrders
     * for b2c, movieOrders for movie, coachOrders for coach, and lifeOrders for every other type.
     * Nothing is sent when no user is signed in.
     */
    private void Order(String type, String position) {
        if (getCurrentUser() != null) {
        	String code;
        	if (type.equals("b2c")) {
				code = "goodsOrders";
			} else if (type.equals("movie")) {
				code = "movieOrders";
			} else if (type.equals("coach")) {
				code = "coachOrders";
			} else {
				code = "lifeOrders";
			}
						
            String[] url = {
                    "&member_id="
                            + BaseActivity.getCurrentUser().getMember_id(),
                    "&session_id="
                            + BaseActivity.getCurrentUser().getSession_id(),
                    "&task=" + TimeUtil.getDateTimeYMDHMS(), "&code=" + code,
                    "&function=getOrders", "&page=" + currentPage,
                    "&Size=" + pageLine, "&order_id=" + position };
            showProgressDialog(myActivity, "加载中........");
            // The "DetailNoPay" tag routes the reply to the MY_DETAIL_NO_PAY case of the Handler.
            SandService3.sendProtocol(Protocol.store_order_pay, url, "DetailNoPay");
        }   
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_no_pay_order);
        getRefresh(this);
        Cache.add(this);

        init();
        // These static flags outlive the activity, so they are reset before the first request.
        initPageFoot = true;
        isNext = true;
        currentPage = "1";
        myNoPayOrderAdapter = null;
        businessLogic();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back resets the same static state as onCreate and also empties list1. It then removes
        // the footer and sets the list's adapter to null before finishing. The key event is still
        // passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentPage = "1";
            initPageFoot = true;
            isNext = true;
            myNoPayOrderAdapter = null;
            if (list1 != null && list1.size() > 0) {
                list1.clear();
            }
            if (my_shop_List.getFooterViewsCount() > 0) {
                my_shop_List.removeFooterView(loadingLayout);
                my_shop_List.setAdapter(myNoPayOrderAdapter);
            }

            myActivity.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRefresh(this);
    }

}
