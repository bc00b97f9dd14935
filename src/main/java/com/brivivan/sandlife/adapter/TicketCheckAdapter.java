/*
 * Binds a list of fare entries to rows that show a cabin class label, a sale fare and a discount.
 * getView reuses rows through ViewHolder, turns the cabin code into a label with init, scales the
 * discount and stripes the background by position. The list sits in a static field, so every
 * instance shares it and each constructor call replaces it.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.model.MobileTicketQuery.flightAirFares;

import java.util.List;

public class TicketCheckAdapter extends BaseAdapter {
	private Activity myActivity;
	private LayoutInflater layoutInflater;	
	private static List<flightAirFares> gotoFlightSegments;
	private TextView ticket_list_item;
	
	public TicketCheckAdapter(Activity activity,List<flightAirFares> gotoFlightSegments1) {
		myActivity = activity;
		gotoFlightSegments = gotoFlightSegments1;
		layoutInflater = LayoutInflater.from(myActivity);

	}

	@Override
	public int getCount() {
		// A null list gives zero rows, not an exception.
		return gotoFlightSegments == null ? 0 : gotoFlightSegments.size();
	}

	@Override
	public Object getItem(int position) {
		return gotoFlightSegments != null ? gotoFlightSegments.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.ticket_check_item, null);
			


			holder = new ViewHolder();
			holder.cabin =(TextView) convertView.findViewById(R.id.cabin);
			holder.discount =(TextView) convertView.findViewById(R.id.discount);
			holder.ticketcommissionInfo =(TextView) convertView.findViewById(R.id.ticketcommissionInfo);
			holder.ticketleftlayout =(TextView) convertView.findViewById(R.id.ticketleftlayout);
			holder.ticketrightlayout =(TextView) convertView.findViewById(R.id.ticketrightlayout);
			
			convertView.setTag(holder);
		} else {			
			holder = (ViewHolder) convertView.getTag();
			}
		
		String Cabin = gotoFlightSegments.get(position).getCabin();
		holder.cabin.setText(init(Cabin));
		holder.ticketcommissionInfo.setText(gotoFlightSegments.get(position).getSaleFare());
		
		// The discount text must parse as a number; a null or non-numeric value makes
		// Double.valueOf throw.
		Double discount = Double.valueOf(gotoFlightSegments.get(position).getDiscount());
		
		// Values under 100 are shown in tenths, e.g. "85" becomes 8.5. A value of 100 or more
		// hides the discount with GONE and makes the side views INVISIBLE, so they still keep
		// their space.
		if(discount<100){
		
		discount = discount/10;
		holder.discount.setVisibility(View.VISIBLE);
		holder.ticketleftlayout.setVisibility(View.VISIBLE);
		holder.ticketrightlayout.setVisibility(View.VISIBLE);
		holder.discount.setText(String.valueOf(discount));
		
		} else {
			holder.discount.setVisibility(View.GONE);
			holder.ticketleftlayout.setVisibility(View.INVISIBLE);
			holder.ticketrightlayout.setVisibility(View.INVISIBLE);
			
		}

		// 奇数行与偶数行的颜色设定
		if (position % 2 == 0) {
			// Even positions get a tinted background and odd ones white; both branches set a
			// color, so a reused row never keeps the other stripe.
			convertView.setBackgroundColor(0xffe0edf9);
		} else {

			convertView.setBackgroundColor(0xffffffff);
		}
	

			
		return convertView;

	}
	
	/**
	 * Maps F or A to first class, C, D or J to business, and any other code to economy. A null
	 * code throws on equals.
	 */
	private String init(String Cabin){
		
		String sName = "";	
		if (Cabin.equals("F") || Cabin.equals("A")) {
			sName = "头等舱";
		} else if (Cabin.equals("C") || Cabin.equals("D") || Cabin.equals("J")) {
			sName = "公务舱";
		} else {
			sName = "经济舱";

		}
		
		return sName;
		}		

	
	public static class ViewHolder {

		TextView cabin;
		TextView ticketcommissionInfo;
		TextView discount;
		TextView ticketleftlayout;
		TextView ticketrightlayout;
	}
}
