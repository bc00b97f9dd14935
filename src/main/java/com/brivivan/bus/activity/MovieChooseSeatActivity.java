/*
 * Lets the user pick seats for one film showing and places the order. onCreate reads the film,
 * cinema and showing kept on the application object, fills the header and asks the server for the
 * hall's seats. The static handler receives replies by message code in a fixed chain: the seat
 * list builds the seat view; submitting creates an order; the create-order reply sends a
 * registration request; and the registration reply opens the payment screen. The instance and the
 * handler share their state through static fields. The submit click checks login, seat count, same
 * row, adjacency and the lone-seat rule before asking for a phone number.
 */
package com.brivivan.bus.activity;

import com.brivivan.sandlife.base.HanderConstant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.po.CinemaInfo;
import com.brivivan.sandlife.po.CinemaPlan;
import com.brivivan.sandlife.po.CinemaSeat;
import com.brivivan.sandlife.po.MovieInfo;
import com.brivivan.sandlife.po.UserLoginResultPo;
import com.brivivan.sandlife.util.JsonUtil;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.util.RegexPattern;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.wheel.BMapApiDemoApp;
import com.brivivan.sandlife.widget.CustomView;
import com.brivivan.sandlife.widget.Toolbar;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService2;
import com.brivivan.servers.SandService3;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for its own toolbar and submit buttons and for the buttons of
 * the login-prompt dialog, so onClick tells them apart by view id.
 */
public class MovieChooseSeatActivity extends BaseActivity implements OnClickListener {

	private Button bt_back, bt_submit;
	private TextView tv_date, tv_time, tv_price;
	/**
	 * Static so the static handler can reach the container, the launch origin and the showing data
	 * after the request returns.
	 */
	private static LinearLayout layout_container;
	private static String origin;
	private MovieInfo movieInfo;
	private Dialog dialog;
	private static CinemaPlan cinemaPlan;
	private static CinemaInfo cinemaInfo;
	private static List<CinemaSeat> list;
	private static Bundle bundle;
	/**
	 * These static values are filled at different steps of the order chain: seatIds, price,
	 * mo_phone and mo_total_money in the phone dialog; order_id and date_trans on the create-order
	 * reply; maxRow and maxColumn on the seat reply. Later steps read whatever the earlier step
	 * stored.
	 */
	protected static int maxColumn;
	protected static String order_id;
	protected static String mo_phone;
    protected static String seatIds;
	protected static String date_trans;
	protected static String mo_total_money;
	protected static String price;
	protected static int maxRow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_choose_seat);
		
		getRefresh(this);
		Cache.add(this);

		// 获得启动者之标志
		origin = getIntent().getStringExtra("origin");
		// The origin extra decides which application getter supplies the film. The back and
		// payment routing later branch on the same two strings. Any other value leaves movieInfo
		// null, and the toolbar line below dereferences it.
		if ("MovieListCinemaActivity".equals(origin)) {
			// 从Application获取影片信息
			movieInfo = ((BMapApiDemoApp) getApplication()).getMovieInfo();
		} else if ("MovieDetailOfCinemaActivity".equals(origin)) {
			// 从Application获取影片信息
			movieInfo = ((BMapApiDemoApp) getApplication()).getMovieInfo_Cinema();
		}
		
		// 从Application获取影院信息
		cinemaInfo = ((BMapApiDemoApp) getApplication()).getCinemaInfo();
		// 从Application获取放映计划信息
		cinemaPlan = ((BMapApiDemoApp) getApplication()).getCinemaPlan();

		// 标题栏
		Toolbar toolbar = new Toolbar(myActivity);
		toolbar.setToolbarCentreText(movieInfo.getFilmName());
		bt_back = Toolbar.getToolbarButton(0);

		bt_submit = (Button) findViewById(R.id.Movie_choose_seat_bt_submit);

		tv_date = (TextView) findViewById(R.id.Movie_choose_seat_tv_date);
		tv_time = (TextView) findViewById(R.id.Movie_choose_seat_tv_time);
		tv_price = (TextView) findViewById(R.id.Movie_choose_seat_tv_price);

		// 影院座位布局
		layout_container = (LinearLayout) findViewById(R.id.layout_container);

		bt_back.setVisibility(View.VISIBLE);
		
		// 设定监听器
		bt_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this); 

		// 拆分放映日期("T"之前)与时间("T"之后)
		String date = cinemaPlan.getShowDate();
		// The show date is split at "T". For a value shaped like date T hh:mm:ss, the time runs
		// from after "T" up to the last colon, so it keeps hh:mm, and the date keeps everything
		// before "T".
		String time = date.substring(date.indexOf("T") + 1, date.lastIndexOf(":"));
		date = date.substring(0, date.indexOf("T"));
		
		tv_date.setText(date);
		tv_time.setText(time);

		// 显示最低票价
		tv_price.setText(MoneyUtil.getCurrency(cinemaPlan.getLowestPrice()));

		// 初始化影院座位
		initSeat();
	}

	/**
	 * 初始化影院座位
	 * 
	 */
	private void initSeat() {

		// 检测网络是否连接
		boolean isConnect = Util.isConnectInternet(this);

		// Without a connection only a toast is shown, and no seat request is sent.
		if (isConnect) {
			showProgressDialog(this.getParent(), "正在获取影院数据,请稍候......" , true);
			
			// 获取hallID
			String hallID = cinemaPlan.getHallID();

			// The request body names the hall and the play plan. Business code 0017 in the
			// parameter string marks this as the seat-state call, whose reply comes back to the
			// handler as the seat messages.
			String data = "{\"hallID\":\""+hallID+"\",\"playPlanID\":\""+cinemaPlan.getPlayPlanID()+"\"}";
			String pinzhuang = Protocol.urlPinZhuang + "&" + "\"mid\"=\"" + Protocol.merId + "\"&"
					+ "\"apiName\"=" + "\"" + "MovieChooseSeatActivity" + "\"&" + "\"business\"=\"0017\"";

			// 发送请求
			SandService2.sendProtocol(Protocol.mobileAnalytical, null, data, pinzhuang,
					"MovieCinemaSeatStateResult");
		} else {
			Toast.makeText(this.getParent(), "请连接网络后再试", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * The handler is shared by all instances and reads only static fields and
	 * BaseActivity.myActivity. Each case closes the progress dialog before it shows a result,
	 * except the create-order success case, which keeps the dialog up while the registration
	 * request runs.
	 */
	public static Handler handler = new Handler() {

		// Holds the "id" field of the create-order reply until the registration reply arrives,
		// when it is passed to the payment screen as "orderId".
		private String orderId;

		public void handleMessage(Message msg) {

			// The message bundle is kept in a static field. Each case reads its JSON string by
			// key: jsonOfCinemaSeat for seats, jsonOfData for the order.
			bundle = msg.getData();
			switch (msg.what) {
			case HanderConstant.MOVIELIST_CINEMA_SEAT_STATE_ERROR:
				dismissDialog();
				Toast.makeText(BaseActivity.myActivity.getParent(), "获取影厅数据失败,请稍候再试", Toast.LENGTH_LONG).show();
				break;

			case HanderConstant.MOVIELIST_CINEMA_SEAT_STATE:
				try {
					list = new ArrayList<CinemaSeat>();
					// A literal "{}" reply means the hall has no seat data. The case stops before
					// parsing and builds no seat view.
					if (bundle.getString("jsonOfCinemaSeat").equals("{}")) {
						dismissDialog();
						Toast.makeText(BaseActivity.myActivity, "无法加载该影厅座位信息,请稍候再试", Toast.LENGTH_LONG).show();
						break;
					}
					// Each element of the "hallsite" array is mapped to a CinemaSeat through
					// JsonUtil. The list keeps server order and replaces any earlier list.
					JSONArray jsonArray = new JSONObject(bundle.getString("jsonOfCinemaSeat"))
							.getJSONArray("hallsite");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						CinemaSeat cinemaSeat = (CinemaSeat) JsonUtil.jsonToObject(CinemaSeat.class,
								jsonObject.toString());
						list.add(cinemaSeat);
					}
					
					// 初始化最大行和列数
					maxRow  = 0;
					// The largest row and column numbers give the grid size for CustomView. For
					// seats at rows 1 to 9 and columns 1 to 14 the grid is 9 by 14. An empty array
					// leaves both at 0.
					maxColumn = 0;
					for (int i = 0; i < list.size(); i++) {

						if (maxRow < list.get(i).getRowNum()) {
							maxRow = list.get(i).getRowNum();
						}

						if (maxColumn < list.get(i).getColumnNum()) {
							maxColumn = list.get(i).getColumnNum();
						}
					}
					
					dismissDialog();
					System.out.println("[========MovieChooseSeatActivity_107==myActivity=="+myActivity+"=cinemaInfo=="+cinemaInfo+"==cinemaPlan=="+cinemaPlan+"]");
					// If myActivity is null, the context falls back to the container's own
					// context. The screen caption is the cinema name, the hall name and a screen
					// suffix, or empty when cinemaInfo is missing.
					CustomView customView = new CustomView(myActivity == null ? (MovieChooseSeatActivity) layout_container
							.getContext() : myActivity, list, maxRow, maxColumn, cinemaInfo == null ? ""
							: cinemaInfo.getCinemaName() + cinemaPlan.getHallName() + "荧幕");

					// The seat view is appended, so the container gains one more view each time
					// this reply arrives.
					layout_container.addView(customView);

				} catch (JSONException e1) {
					e1.printStackTrace();
					dismissDialog();
					Toast.makeText(BaseActivity.myActivity.getParent(), "获取影厅数据失败,请稍候再试", Toast.LENGTH_LONG).show();
				}
				break;

			case HanderConstant.MOVIE_CREATE_ORDER:

				try {
					JSONObject jsonObject = new JSONObject(bundle.getString("jsonOfData"));

					// order_id goes into the registration parameters and later to the payment
					// screen.
					order_id = jsonObject.getString("order_id");

					orderId = jsonObject.getString("id");

					// 通知URL
					String notifyUrl = jsonObject.getString("order_notify");

					// 订单时间
					String date = jsonObject.getString("last_modify");
					// The same last_modify value is used twice: converted by TimeUtil for the
					// orderDate parameter, and parsed as a long for the date shown on the payment
					// screen. It must therefore be numeric text.
					date = TimeUtil.getDateConvert(date, 12);

					// 转换订单时间格式
					long time = Long.parseLong(jsonObject.getString("last_modify"));
					// Only JSONException is caught around this block.
					date_trans = TimeUtil.getLongToTime(time);

					// 生成PinZhuang数据
					String pinzhuang = Protocol.urlPinZhuang + "&" + "\"mid\"=\""
							+ Protocol.merId + "\"&" + "\"apiName\"=" + "\"" + "MovieChooseSeatActivity" + "\"&"
							+ "\"orderId\"=\"" + order_id + "\"&" + "\"orderDate\"=\"" + date
							+ "\"&" + "\"notifyFlag\"=\"" + "1" + "\"&" + "\"notifyUrl\"=\""
							+ notifyUrl + "\"&" + "\"" + "business\"=\"0012\"";

					// 组建JSON请求数据
					String data = "{\"playPlanID\":\""+cinemaPlan.getPlayPlanID()+"\",\"seat\":\""
							+ seatIds
							+ "\",\"seatPrice\":\"" + price + "\",\"userID\":\"1234\",\"phone\":\""
							+ mo_phone + "\"}";

					// 调用接口
					SandService2.sendProtocol(Protocol.mobileRegRecharge, null, data, pinzhuang,
							"MovieOrderRegisterResult");

				} catch (JSONException e1) {
					e1.printStackTrace();
					dismissDialog();
					Toast.makeText(myActivity.getParent(), "生成订单失败,请稍候再试", Toast.LENGTH_LONG).show();
				}
				break;
			
			case HanderConstant.MOVIE_CREATE_ORDER_ERROR:
				dismissDialog();
				Toast.makeText(myActivity.getParent(), "生成订单失败,请稍候再试", Toast.LENGTH_LONG).show();
				break;

		case HanderConstant.MOVIE_REGISTER_ORDER:
			
			dismissDialog();

            	// FLAG_ACTIVITY_CLEAR_TOP is set, and the payment screen is opened through the tab
            	// group matching origin. For any other origin nothing is opened, even though the
            	// dialog is already dismissed.
            	Intent itt = new Intent(myActivity, OrderPaymentActivity.class);
        		String id = "OrderPayment";
        		itt.putExtra("order_id", order_id);
        		itt.putExtra("orderId", orderId);
        		itt.putExtra("date", date_trans);
      	        itt.putExtra("price", mo_total_money);
      	        itt.putExtra("type", "MovieChooseSeatActivity");

      	        itt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      	        if("MovieListCinemaActivity".equals(origin)){
      				Movie_movieGroupActivity.skipForActivity(id,itt);
      			}else if("MovieDetailOfCinemaActivity".equals(origin)){
      				Movie_cinemaGroupActivity.skipForActivity(id,itt);
      			}

			break;
			
		case HanderConstant.MOVIE_REGISTER_ORDER_ERROR:
			dismissDialog();
			Toast.makeText(myActivity.getParent(), "生成订单失败,请稍候再试", Toast.LENGTH_LONG).show();
			break;

			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		getRefresh(this);
	}

	@Override
	public void onClick(View v) {
		String id;
		Intent intent;
		switch (v.getId()) {

		// The back button returns to the showing-plan screen of the group that launched this one,
		// passing origin on so that screen can route the same way.
		case R.id.titlebar_back_btn:

			if ("MovieListCinemaActivity".equals(origin)) {

				id = "movieCinemaPlanOfPlay";
				intent = new Intent(this, MovieCinemaPlanOfPlayActivity.class);
				intent.putExtra("origin", origin);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Movie_movieGroupActivity.skipForActivity(id, intent);

			} else if ("MovieDetailOfCinemaActivity".equals(origin)) {

				id = "movieCinemaPlanOfPlay_Cinema";
				intent = new Intent(this, MovieCinemaPlanOfPlay_CinemaActivity.class);
				intent.putExtra("origin", origin);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Movie_cinemaGroupActivity.skipForActivity(id, intent);

			}
			break;

		case R.id.Movie_choose_seat_bt_submit:
			// A null user gets a prompt built from the bus-order dialog layout. Its two buttons
			// use this activity as listener, so they land in the BusOrder cases at the end of this
			// switch: one opens login, the other only closes.
			UserLoginResultPo currentUser = getCurrentUser();
			if (currentUser == null) {
				dialog = new Dialog(myActivity.getParent(), R.style.myDialog);

				View dialog_view = LayoutInflater.from(this).inflate(R.layout.bus_order_dialog,
						null);

				final Button bt_confrim_check = (Button) dialog_view
						.findViewById(R.id.BusOrder_bt_confirm_check);
				final Button bt_confrim_submit = (Button) dialog_view
						.findViewById(R.id.BusOrder_bt_confirm_submit);

				TextView tv_title = (TextView) dialog_view.findViewById(R.id.titlebar_title_txt);
				tv_title.setText(R.string.BusOrder_string_prompt);

				TextView tv_content = (TextView) dialog_view
						.findViewById(R.id.BusOrder_dialog_tv_content);
				tv_content.setText(R.string.BusOrder_string_login_content);

				bt_confrim_check.setText(R.string.BusOrder_string_login_login);
				bt_confrim_submit.setText(R.string.BusOrder_string_login_cancel);

				// 监听器
				bt_confrim_check.setOnClickListener(this);
				bt_confrim_submit.setOnClickListener(this);

				dialog.setContentView(dialog_view);
				dialog.show();

				return;
			} else {

				// CustomView.listOfSeatSelected holds the seats it tracks with their selected
				// flags. Only the seats flagged selected are copied, in that list's order.
				List<CinemaSeat> listOfSeatSelected_unSelected = CustomView.listOfSeatSelected;
				final List<CinemaSeat> listOfSeatSelected = new ArrayList<CinemaSeat>();

				/**
				 * 获取所有选中的座位
				 */
				for (int i = 0; i < listOfSeatSelected_unSelected.size(); i++) {

					if (listOfSeatSelected_unSelected.get(i).isSelected()) {
						listOfSeatSelected.add(listOfSeatSelected_unSelected.get(i));
					}
				}

				// The count checks run before any geometry check, so between one and six seats
				// pass on.
				if (listOfSeatSelected.size() == 0) {
					Toast.makeText(myActivity.getParent(), "请选择座位", Toast.LENGTH_LONG).show();
					return;
				}
				
				if (listOfSeatSelected.size() > 6) {
					Toast.makeText(myActivity.getParent(), "抱歉,一次最多只能订购6张", Toast.LENGTH_LONG).show();
					return;
				}

				/**
				 * 取出选中座位的列号
				 */
				int[] array_columnNum = new int[listOfSeatSelected.size()];

				// Column numbers are collected, then sorted for the adjacency test. Consecutive
				// sorted values may differ by at most 1. Columns 7,5,6 sort to 5,6,7 and pass,
				// while 5,7 differ by 2 and are refused.
				for (int i = 0; i < array_columnNum.length; i++) {
					array_columnNum[i] = listOfSeatSelected.get(i).getColumnNum();
				}

				/**
				 * 判断选择的座位是否是同一排座位
				 */
				for (int i = 0; i < listOfSeatSelected.size(); i++) {

					// Each selected seat must share the first one's row id, or the submit stops
					// with a toast.
					if (listOfSeatSelected.get(0).getRowId().equals(listOfSeatSelected.get(i).getRowId())) {

					} else {
						Toast.makeText(myActivity.getParent(),
								"请选择同排座位!",
								Toast.LENGTH_LONG).show();
						return;
					}
				}

				/**
				 * 判断选择的座位是否是相邻的
				 */
				// 将数组排序
				Arrays.sort(array_columnNum);

				// 相邻的两个数差值不大于1 作为判断
				for (int i = 0; i < array_columnNum.length - 1; i++) {

					// 相邻两个数进行比较
					if ((array_columnNum[i + 1] - array_columnNum[i]) > 1) {

						Toast.makeText(myActivity.getParent(),
								"请选择相邻座位!",
								Toast.LENGTH_LONG).show();
						return;

					}
				}

				/**
				 * 获取该排座位 规则一：
				 */
				List<Button> listOfRowSeat = new ArrayList<Button>();
				for (int i = 0; i < list.size(); i++) {
					if (listOfSeatSelected.get(0).getRowId().equals(list.get(i).getRowId())) {

						// The row's buttons come from CustomView.mapOfRow, keyed by the row id as
						// a string. Every matching seat looks up the same key, so the last lookup
						// is the one kept.
						listOfRowSeat = CustomView.mapOfRow.get(list.get(i).getRowId() + "");
						System.out.println("[======listOfRowSeat======" + listOfRowSeat + "]");
					}
				}

				/**
				 * 检测是否符合规则一 若选中的第一个或最后一个需要对其左方(或右方)进行判断是否超出界限
				 * 1.若超出界限那么放行,2.若不超出界限取其左方(或右方)离开座位两个的座位,针对该座位进行下一步判断 若为true则放行
				 */
				boolean isPass;
				/**
				 * 选择多个座位时判断首尾座位两侧状态,选择一个座位时判断它左右两侧座位状态
				 */
				if (listOfSeatSelected.size() > 1) {

					// For several seats, the positions of the first and the last entry of the
					// selection list bound the block, and the single-seat position is passed as 0
					// to select that branch of the check.
					CinemaSeat seat = listOfSeatSelected.get(0);
					CinemaSeat lastSeat = listOfSeatSelected.get(listOfSeatSelected.size() - 1);
					int locationOfSeat = getLocation(seat, listOfRowSeat);
					int lastOfSeat = getLocation(lastSeat, listOfRowSeat);

					isPass = checkChooseSeatIsCorrect(listOfRowSeat, 0, locationOfSeat, lastOfSeat);
				} else {
					// A single seat passes its own position. If the seat is at index 0, the multi
					// branch runs with first and last 0, which picks the same neighbours.
					int locationOfSeat = getLocation(listOfSeatSelected.get(0), listOfRowSeat);
					isPass = checkChooseSeatIsCorrect(listOfRowSeat, locationOfSeat, 0, 0);
				}

				if (!isPass) {
					Toast.makeText(myActivity.getParent(), "请不要遗留单个座位！", Toast.LENGTH_LONG).show();
					return;
				}
				
				// The order dialog reuses the bus-order layout, showing its container with the
				// phone field and hiding the text line. Its buttons get their own listeners
				// instead of this activity.
				dialog = new Dialog(myActivity.getParent(), R.style.myDialog);

				View dialog_view = LayoutInflater.from(this).inflate(R.layout.bus_order_dialog,
						null);

				// 取消与确定按钮
				final Button bt_confrim_check = (Button) dialog_view
						.findViewById(R.id.BusOrder_bt_confirm_check);
				final Button bt_confrim_submit = (Button) dialog_view
						.findViewById(R.id.BusOrder_bt_confirm_submit);

				// 提示内容显示
				final LinearLayout linearLayout_container = (LinearLayout) dialog_view
						.findViewById(R.id.BusOrder_dialog_container);
				final EditText editText = (EditText) dialog_view
						.findViewById(R.id.BusOrder_dialog_editText);

				linearLayout_container.setVisibility(View.VISIBLE);
				bt_confrim_check.setText("确定");
				bt_confrim_submit.setText("取消");

				// 监听器
				bt_confrim_check.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						String phone = editText.getText().toString();
						// Nothing is sent until RegexPattern accepts the phone. A rejected number
						// keeps the dialog open with a toast.
						if (RegexPattern.isPhone(phone)) {
							String member_id = currentUser.getMember_id();
							String session_id = currentUser.getSession_id();
							String mo_mov_name = movieInfo.getFilmName();
							mo_phone = editText.getText().toString();
							String mo_cin_name = cinemaInfo.getCinemaName();
							int mo_num = listOfSeatSelected.size();
							
							// price and seatIds are static and are cleared on each confirm, so a
							// second attempt does not append to the first.
							price = "";
							seatIds = "";
							
							String mo_price = cinemaPlan.getLowestPrice();

							String mo_selectSeats = "";
							// Three strings are built together and joined with "|": seat labels
							// like 5排7座|5排8座, seat ids, and the lowest price repeated once per
							// seat, for example 35|35. The trailing "|" of each is cut below.
							for (int i = 0; i < listOfSeatSelected.size(); i++) {
								mo_selectSeats += listOfSeatSelected.get(i).getRowId() + "排" + listOfSeatSelected.get(i).getColumnId() + "座|";
								
                                seatIds +=  listOfSeatSelected.get(i).getSeatId()+"|";
                                price += mo_price +"|";
							}
							
							mo_selectSeats = mo_selectSeats.substring(0, mo_selectSeats.length() - 1);
							seatIds = seatIds.substring(0,seatIds.length()-1);
							price = price.substring(0,price.length()-1);
							
							
							String mo_show_time = cinemaPlan.getShowDate();
							String mo_version = cinemaPlan.getVersion();
							
							String mo_hall_name = cinemaPlan.getHallName();
							String mo_play_time = movieInfo.getPlayTime();
							String mo_languages = cinemaPlan.getLanguage();
							String mo_logo = movieInfo.getFilmLogo();
							
							// The remark is hand-built JSON holding the cinema's subway, bus and
							// address text, inserted without escaping.
							String mo_remark = "{\"subway\":\""+cinemaInfo.getSubway()+"\",\"bus\":\""
									+cinemaInfo.getBus()+"\",\"cinemaAddress\":\""
									+cinemaInfo.getCinemaAddress()+"\"}";
							
							// The total is the lowest price times the seat count, in BigDecimal
							// and then rendered through double, so "35.5" for two seats gives
							// "71.0".
							mo_total_money = new BigDecimal(mo_price).multiply(
									BigDecimal.valueOf(listOfSeatSelected.size())).doubleValue() + "";
							
							// 取消对话框
							dialog.dismiss();
							showProgressDialog(myActivity.getParent(),
									 "正在生成订单,请稍候......",
									true);

							// The task parameter is the MD5 of the current timestamp string.
							String task = TimeUtil.getDateTimeYMDHMS();
							task = MD5.getMD5(task);
							String[] args = new String[] { 
									"&member_id=" + member_id,
									"&session_id=" + session_id, 
									"&mo_phone=" + mo_phone,
									"&mo_mov_name=" + mo_mov_name,
									"&mo_cin_name=" + mo_cin_name,
									"&mo_num=" + mo_num,
									"&mo_selectSeats=" + mo_selectSeats,
									"&mo_show_time=" + mo_show_time,
									"&mo_version=" + mo_version,
									"&mo_hall_name=" + mo_hall_name,
									"&mo_play_time=" + mo_play_time,
									"&mo_price=" + mo_price,
									"&mo_languages=" + mo_languages,
									"&mo_total_money=" + mo_total_money,
									"&mo_logo=" + mo_logo,
									"&mo_remark=" + mo_remark,
									"&task=" + task };

							// Each parameter already carries its leading "&name=", and values are
							// concatenated as they are. The reply arrives as the create-order
							// message codes.
							SandService3.sendProtocol(Protocol.creates_orders_hi_movie, args,"MovieOrderCreateResult");

						} else {
							Toast.makeText(myActivity.getParent(),
									R.string.BusOrder_string_prompt_phoneNum, Toast.LENGTH_LONG)
									.show();
							return;
						}
					}
				});

				// Cancel only closes the dialog. The selection and the static order fields stay as
				// they were.
				bt_confrim_submit.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// 提示内容设置
				TextView tv_prompt = (TextView) dialog_view.findViewById(R.id.titlebar_title_txt);
				tv_prompt.setText(R.string.BusOrder_string_prompt);

				// The same TextView variable is reused to hide the content line, which the login
				// prompt uses but the phone dialog does not.
				tv_prompt = (TextView) dialog_view.findViewById(R.id.BusOrder_dialog_tv_content);
				tv_prompt.setVisibility(View.GONE);

				dialog.setContentView(dialog_view);
				dialog.show();
			}
			break;

		// This case and the next handle only the login-prompt buttons, since the order dialog's
		// buttons have their own listeners. Confirm closes the prompt and starts the login screen.
		case R.id.BusOrder_bt_confirm_check:
			dialog.dismiss();

			intent = new Intent(myActivity, UserLoginActivity.class);
			startActivity(intent);

			break;
		case R.id.BusOrder_bt_confirm_submit:
			dialog.dismiss();

			break;

		default:
			break;
		}
	}

	/**
	 * 检测选择座位是否正确
	 * 
	 * @param listOfRowSeat 该排座位
	 * @param locationOfSeat 单选时座位的位置,多选时为0
	 * @param first 多选时第一个座位的位置
	 * @param last 多选时最后一个座位的位置
	 */
	private boolean checkChooseSeatIsCorrect(List<Button> listOfRowSeat, int locationOfSeat,
			int first, int last) {

		// The result starts as pass and looks at up to two buttons on each side of the seat or
		// block: the one beside it and the one two away. Rule 1 can set pass back to true, while
		// rules 2 to 4 can only refuse, so their order matters.
		boolean isPass = true;

		Button left_Seat = null;
		Button left_Seat_one = null;
		Button right_Seat = null;
		Button right_Seat_one = null;

		// A position of 0 selects the multi-seat branch, which reads the left side from first and
		// the right side from last.
		if (locationOfSeat != 0) {

			// 左方单独处理
			if ((locationOfSeat - 1) >= 0) {
				left_Seat_one = listOfRowSeat.get(locationOfSeat - 1);
			}

			// 右方单独处理
			if ((locationOfSeat + 1) < listOfRowSeat.size()) {
				right_Seat_one = listOfRowSeat.get(locationOfSeat + 1);
			}

			// Buttons two away are null when they fall outside the row. Rules 1 and 2 apply only
			// then, at row ends.
			if ((locationOfSeat - 2) >= 0) {
				left_Seat = listOfRowSeat.get(locationOfSeat - 2);
			}

			if ((locationOfSeat + 2) < listOfRowSeat.size()) {
				right_Seat = listOfRowSeat.get(locationOfSeat + 2);
			}

		} else {

			// 左方单独处理
			if ((first - 1) >= 0) {
				left_Seat_one = listOfRowSeat.get(first - 1);
			}

			// 右方单独处理
			if ((last + 1) < listOfRowSeat.size()) {
				right_Seat_one = listOfRowSeat.get(last + 1);
			}

			if ((first - 2) >= 0) {
				left_Seat = listOfRowSeat.get(first - 2);
			}

			if ((last + 2) < listOfRowSeat.size()) {
				right_Seat = listOfRowSeat.get(last + 2);
			}
		}

		System.out.println("[==rowSize: " + listOfRowSeat.size() + "====location "
				+ locationOfSeat + "=====left==" + left_Seat + "=right==" + right_Seat + "=="
				+ "left_one==" + left_Seat_one + "===right_one====]" + right_Seat_one);

		/**
		 * 第一种规则
		 */
		if (left_Seat == null) {
			// Here the seat beside it is the last one in the row. Leaving it enabled would strand
			// a single seat, so the result is true only when that button is disabled. In a row of
			// 8 with a seat at index 1, index 0 must be disabled.
			if (left_Seat_one != null) {
				System.out.println("[=====rule====1]");
				if (!left_Seat_one.isEnabled()) {
					isPass = true;
				} else {
					isPass = false;
				}
			}
		}

		/**
		 * 第二种规则
		 */
		if (right_Seat == null) {
			if (right_Seat_one != null) {
				System.out.println("[=====rule====2]");
				if (!right_Seat_one.isEnabled()) {
					// a sold seat here leaves no lone seat on this side; rule 1's refusal stands
				} else {
					isPass = false;
				}
			}
		}
		/**
		 * 第三种规则
		 */
		if (right_Seat != null && right_Seat_one != null) {
			// A disabled button two away with an enabled one between would leave one free seat
			// squeezed between, for example indexes 3 disabled and 2 enabled around a seat at 1.
			if (!right_Seat.isEnabled() && right_Seat_one.isEnabled()) {
				System.out.println("[=====rule====3]");
				isPass = false;
			}
		}
		/**
		 * 第四种规则
		 */
		if (left_Seat != null && left_Seat_one != null) {
			// This mirrors rule 3 on the left side.
			if (!left_Seat.isEnabled() && left_Seat_one.isEnabled()) {
				System.out.println("[=====rule====4]");
				isPass = false;
			}
		}

		return isPass;
	}

	/**
	 * 获取座位在该排的位置
	 * 
	 * @param cinemaSeat
	 * @param listOfRowSeat
	 * @return int型
	 */
	private int getLocation(CinemaSeat cinemaSeat, List<Button> listOfRowSeat) {

		// The row's buttons are matched by their text against the seat's column id, with null gaps
		// skipped. The first match gives the index, and no match returns 0, the same as the first
		// button.
		int locationOfSeat = 0;
		for (int i = 0; i < listOfRowSeat.size(); i++) {

			Button seat = listOfRowSeat.get(i);

			if (seat != null) {
				String columnId = seat.getText().toString();
				if ((columnId).equals(cinemaSeat.getColumnId())) {
					locationOfSeat = i;
					break;
				}
			}
		}

		return locationOfSeat;
	}
	
}
