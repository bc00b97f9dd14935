/*
 * Field-only holder of row widgets with no logic. Most fields are package-private, so only classes
 * in this package can set them. card_type, checkbox, check, flight_passent and cardlayout are
 * public.
 */
package com.brivivan.sandlife.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.sandlife.widget.NetworkImageView;
import com.brivivan.sandlife.widget.WebImageView;

public class ViewHolder {
	NetworkImageView img;
	WebImageView wv;
	TextView my_shop_order_item_name,my_shop_order_item_one,my_shop_order_item_total;
	TextView passager_Name ;
	TextView passager_birthday;
	public TextView card_type;
	TextView passager_number;
	TextView passager_type;
	public CheckBox checkbox ;
	public CheckBox check ;
	public LinearLayout flight_passent;
	public LinearLayout cardlayout;
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10;
	TextView Flightype ;
	TextView FlightName ;
	TextView flightaddr;
	TextView flightarea;
	TextView flightmobile;
	TextView flightcard_number;
}
