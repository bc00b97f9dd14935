/*
 * Lists flight passengers with name, card number, ticket type, birthday, card type label and an
 * optional checkbox. Check states live in the static isSelected map, keyed by row position: the
 * constructor replaces the map and sets every position to false, then getView turns on each
 * position found in the preselected list. The type string decides whether checkboxes show, with
 * "2" showing them and "1" or "3" hiding them. Because isSelected is static, the adapter
 * constructed last owns it, and the static getter and setter reach that same map.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.Passenger;
import com.brivivan.sandlife.util.RegexPattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightPassagerAdapter extends BaseAdapter {

	private Activity myActivity;
	private LayoutInflater mInflater;
	private ArrayList<Passenger> arrayList;
	/**
	 * Shared by all instances; each constructor resets it, and outside code can read or replace it
	 * through the static accessors.
	 */
	public  static HashMap<Integer, Boolean> isSelected;
	/** 用于判断cb状态 */
	private String type;
	/**
	 * Positions to show as checked; getView only ever sets these positions to true.
	 */
	private List<Integer> list2;

	private ViewHolder holder;

	public FlightPassagerAdapter(Activity activity,
			ArrayList<Passenger> passagerList, String type, List<Integer> list) {
		this.myActivity = activity;
		this.arrayList = passagerList;
		this.type = type;
		this.mInflater = LayoutInflater.from(myActivity);
		this.list2 = list;
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initDate();

	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	// 初始化isSelected的值
	private void initDate() {
		// Every position from 0 to size-1 gets false, so the unboxing in getView always finds a
		// value.
		for (int i = 0; i < arrayList.size(); i++) {
			getIsSelected().put(i, false);
		}

	}

	@Override
	public Object getItem(int pos) {
		return arrayList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	// 提供给activity刷新数据用的
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int pos, View view, ViewGroup viewGroup) {

		if (view == null) {
			view = mInflater.inflate(R.layout.flight_passenger_listitem, null);
			holder = new ViewHolder();

			holder.passager_Name = (TextView) view
					.findViewById(R.id.passager_Name);
			holder.passager_number = (TextView) view
					.findViewById(R.id.passager_number);
			holder.passager_type = (TextView) view
					.findViewById(R.id.passager_type);
			holder.passager_birthday = (TextView) view
					.findViewById(R.id.passager_birthday);
			holder.checkbox = (CheckBox) view.findViewById(R.id.flight_checkbox);
			holder.card_type=(TextView)view.findViewById(R.id.card_type);
			holder.flight_passent = (LinearLayout) view
					.findViewById(R.id.flight_passent);
			holder.cardlayout=(LinearLayout) view
					.findViewById(R.id.cardlayout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();

		}

		// 用于更新界面
		for (int i = 0; i < list2.size(); i++) {
			// 此条目是否在已选列表中，用于更新界面时设置checked状态:true,选中
			if (list2.get(i) == pos) {
				// Positions listed in list2 are marked true on every bind, so a box cleared
				// elsewhere is set back to true while its position stays in list2.
				getIsSelected().put(pos, true);
			}
		}

		// get returns null for a position missing from isSelected, and unboxing that null throws,
		// so the map must cover every row.
		holder.checkbox.setChecked(getIsSelected().get(pos));

		holder.passager_Name.setText(arrayList.get(pos).getLastname() + arrayList.get(pos).getFirstname());
		// 适配证件号码
		holder.passager_number.setText(arrayList.get(pos).getCard_number());

		// 是否儿童 0是成人，1是儿童
		if (arrayList.get(pos).getPassenger().equals("0")) {
			// Passenger "0" means adult and "1" child; any other value leaves the previous text in
			// a reused row.
			holder.passager_type.setText("成人票");
		} else if (arrayList.get(pos).getPassenger().equals("1")) {
			holder.passager_type.setText("儿童票");
		}
		// 是否显示多选框 1 表示页面填写用 保存的乘机人接不显示，选择乘机人显示
		if (type.equals("2")) {
			// Any type other than "1", "2" or "3" leaves checkbox visibility as the layout or the
			// reused row had it.
			holder.checkbox.setVisibility(View.VISIBLE);
		} else if (type.equals("1")) {// 表示常用联系人入口
			holder.checkbox.setVisibility(View.GONE);
		} else if (type.equals("3")) {// 表示确认订单中联系人列表
			holder.checkbox.setVisibility(View.GONE);
		}

		holder.passager_birthday.setText(arrayList.get(pos).getBirthday());
		
		// With no card type, the card number decides: a number that RegexPattern accepts as an ID
		// card shows the ID label and both layouts, and any other number hides both.
		if (arrayList.get(pos).getCard_type()==null||arrayList.get(pos).getCard_type().equals("")) {
			// 判断时候是身份证， 不是身份证就不处理
			if (!RegexPattern.isIdCardNo(arrayList.get(pos).getCard_number())) {
				holder.cardlayout.setVisibility(View.GONE);
				holder.flight_passent.setVisibility(View.GONE);
			} else // 身份正显示
			{
				holder.card_type.setText("身份证");
				holder.cardlayout.setVisibility(View.VISIBLE);
				holder.flight_passent.setVisibility(View.VISIBLE);
			}
		  }else{
			// With a card type, codes "1" to "10" map to labels; only "1" makes flight_passent
			// visible, and no branch here changes cardlayout.
			if (arrayList.get(pos).getCard_type().equals("1"))
			{
				holder.card_type.setText("身份证");
				holder.flight_passent.setVisibility(View.VISIBLE);
				}
			else if (arrayList.get(pos).getCard_type().equals("2")) {
				holder.card_type.setText("护照");
			} else if (arrayList.get(pos).getCard_type().equals("3")) {
				holder.card_type.setText("军人证");
			} else if (arrayList.get(pos).getCard_type().equals("4")) {
				holder.card_type.setText("回乡证");
			} else if (arrayList.get(pos).getCard_type().equals("5")) {
				holder.card_type.setText("台胞证");
			} else if (arrayList.get(pos).getCard_type().equals("6")) {
				holder.card_type.setText("港澳通行证");
			}else if (arrayList.get(pos).getCard_type().equals("7")) {
				holder.card_type.setText("国际海员证");
			}else if (arrayList.get(pos).getCard_type().equals("8")) {
				holder.card_type.setText("外国人永久居留证");
			}else if (arrayList.get(pos).getCard_type().equals("9")) {
				holder.card_type.setText("旅行证");
			}else if (arrayList.get(pos).getCard_type().equals("10")) {
				holder.card_type.setText("其他");
			}
		}
		

		// 设置背景
		if (pos % 2 == 0) {
			view.setBackgroundColor(0xffe0edf9);
		} else {
			view.setBackgroundColor(0xffffffff);
		}

		
		return view;
	}
	public class ViewHolder { // 自定义控件集合
		TextView passager_Name, passager_type, passager_number,Flightype,passager_birthday,
				flightaddr,flightarea,flightmobile,card_type;
		public LinearLayout flight_passent,cardlayout;
		public CheckBox checkbox;
	}

	/**
	 * Returns the map currently in the static field, which is the one from the latest constructor
	 * unless setIsSelected replaced it.
	 */
	public static HashMap<Integer,Boolean> getIsSelected(){

		return isSelected;

	}
	public static void setIsSelected(
				HashMap<Integer, Boolean> isSelected) {
			FlightPassagerAdapter.isSelected = isSelected;
		}

}
