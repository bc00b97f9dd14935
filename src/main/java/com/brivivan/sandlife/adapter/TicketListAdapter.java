/*
 * Fills flight search result rows with airline name and flight number, aircraft model, times,
 * airport names, seats, fare, discount and airline logo. The two airport name lists are read at
 * the same position as the segment list, so each must be at least as long as it. Only the first
 * fare of each segment is shown. Rows are reused through ViewHolder and striped by position.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.model.MobileTicketQuery.gotoFlightSegments;
import com.brivivan.sandlife.util.TransforWeekUtil;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {
	private Activity myActivity;
	private LayoutInflater layoutInflater;	
	/**
	 * Static, so each new adapter replaces the segments that every instance reads.
	 */
	private static List<gotoFlightSegments> gotoFlightSegments;
	private TextView ticket_list_item;
	private List<String> ArrPortName;
	private List<String> DepPortName;
	
	public TicketListAdapter(Activity activity,List<gotoFlightSegments> gotoFlightSegments1,List<String> ArrPortName,List<String> DepPortName) {
		myActivity = activity;
		gotoFlightSegments = gotoFlightSegments1;
		layoutInflater = LayoutInflater.from(myActivity);
		this.ArrPortName=ArrPortName;
		this.DepPortName=DepPortName;
		

	}

	@Override
	public int getCount() {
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
			convertView = layoutInflater.inflate(R.layout.ticket_list_item, null);
			


			holder = new ViewHolder();
			holder.ticket_list_item=(TextView)convertView.findViewById(R.id.airlineName);
			holder.planeModel=(TextView)convertView.findViewById(R.id.planeModel);
			holder.depTime=(TextView)convertView.findViewById(R.id.depTime);
			holder.arrTime=(TextView)convertView.findViewById(R.id.arrTime);
			holder.depPostCode=(TextView)convertView.findViewById(R.id.depPostCode);
			holder.arrPostCode=(TextView)convertView.findViewById(R.id.arrPostCode);
			holder.seatNum=(TextView)convertView.findViewById(R.id.seatNum);
			holder.commissionInfo=(TextView)convertView.findViewById(R.id.commissionInfo);
			holder.discount=(TextView)convertView.findViewById(R.id.discount);
			holder.leftlayout=(TextView)convertView.findViewById(R.id.leftlayout);
			holder.rightlayout=(TextView)convertView.findViewById(R.id.rightlayout);
			holder.morediscout=(TextView)convertView.findViewById(R.id.morediscout);
			holder.img=(ImageView)convertView.findViewById(R.id.flightimage);
			convertView.setTag(holder);
		} else {			
			holder = (ViewHolder) convertView.getTag();
			}
		// The flight number is appended with no separator, and String.valueOf turns a null airline
		// name into the text "null".
		holder.ticket_list_item.setText(new StringBuilder(String.valueOf(gotoFlightSegments.get(position).getAirlineName()))
		.append(gotoFlightSegments.get(position).getFlightNumber()).toString());
		holder.planeModel.setText(gotoFlightSegments.get(position).getPlaneModel());
		holder.depTime.setText(gotoFlightSegments.get(position).getDepTime());
		holder.arrTime.setText(gotoFlightSegments.get(position).getArrTime());
		// Airport names come from the parallel lists, not from the segment itself.
		holder.depPostCode.setText(DepPortName.get(position));
		holder.arrPostCode.setText(ArrPortName.get(position));
		// Reads the first fare only; a segment with an empty fare list throws
		// IndexOutOfBoundsException here.
		holder.seatNum.setText(gotoFlightSegments.get(position).getFlightAirFares().get(0).getSeatNum());
		holder.commissionInfo.setText(gotoFlightSegments.get(position).getFlightAirFares().get(0).getSaleFare());
		
		Double discount = Double.valueOf(gotoFlightSegments.get(position).getFlightAirFares().get(0).getDiscount());
		// TransforWeekUtil.airline maps the airline code to the drawable resource id used for the
		// logo.
		holder.img.setImageResource(TransforWeekUtil.airline(gotoFlightSegments.get(position).getAirlineCode()));
		
		// Under 100 the value is shown in tenths (75 shows 7.5) and the full-price label is
		// hidden. Otherwise the label shows "全价" (full price), and the discount and side views are
		// removed from the layout with GONE.
		if(discount<100){
		
		discount = discount/10;
		holder.discount.setVisibility(View.VISIBLE);
		holder.discount.setText(String.valueOf(discount));
		holder.morediscout.setVisibility(View.GONE);
		holder.leftlayout.setVisibility(View.VISIBLE);
		holder.rightlayout.setVisibility(View.VISIBLE);
		} else {
			holder.morediscout.setVisibility(View.VISIBLE);
			holder.morediscout.setText("全价");
			holder.discount.setVisibility(View.GONE);
			holder.leftlayout.setVisibility(View.GONE);
			holder.rightlayout.setVisibility(View.GONE);
			
		}

		// 奇数行与偶数行的颜色设定
		if (position % 2 == 0) {
			// Every branch sets visibility and background, so a recycled row carries nothing over
			// from its previous position.
			convertView.setBackgroundColor(0xffe0edf9);
		} else {

			convertView.setBackgroundColor(0xffffffff);
		}
	

			
		return convertView;

	}
	



	
	/**
	 * Caches the row's widgets once per inflated view, so findViewById runs only on inflation.
	 */
	public static class ViewHolder {

		TextView ticket_list_item;
		TextView planeModel;
		TextView depTime;
		TextView arrTime;
		TextView depPostCode;
		TextView arrPostCode;
		TextView seatNum;
		TextView commissionInfo;
		TextView discount;
		TextView leftlayout;
		TextView rightlayout;
		TextView morediscout;
		ImageView img;
	}
}
