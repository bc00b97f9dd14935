/*
 * Adapts a list of cinema screening rows for a list view, filling rows only when the adapter is
 * built with the movie_cinema_plan_list_item layout id. That id, passed as itemId, decides both
 * what getView inflates and which holder views it binds. Each JSONObject row supplies showDate,
 * language, version, lowestPrice and hallName to five TextViews, which are cached in a ViewHolder
 * kept as the view tag. setList only swaps the backing list, so notifyDataSetChanged is still
 * needed for the list to redraw.
 */
package com.brivivan.sandlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.util.MoneyUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 电影票所用的Adapter
 *
 */
public class ListAdapterForMovie extends BaseAdapter {

	private List<Object> list;
	private LayoutInflater layoutInflater;
	/**
	 * Layout resource id, used both to inflate rows and as the switch key that picks which views
	 * getView binds.
	 */
	private int itemId;

	public ListAdapterForMovie(List<Object> list, Context context, int itemId) {
		this.list = list;
		this.itemId = itemId;
		layoutInflater = LayoutInflater.from(context);
	}


	public List<Object> getList() {
		return list;
	}

	public void setList(List<Object> list) {
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows may be Strings or JSONObjects. For a String row item stays null, so the getString
		// call below throws and is caught, leaving the row blank.
		Object o = list.get(position);
		ViewHolder holder;
		JSONObject item = null;
		String str = null;
		
		if (o instanceof String) {
			str = (String) o;
		} else if (o instanceof JSONObject) {
			item = (JSONObject) o;
		}
		
		if(convertView == null) {
			holder = new ViewHolder();
			
			// Views are looked up once, when a row is first inflated, and cached in the holder;
			// recycled rows read the holder back from the tag.
			switch (itemId) {
				//电影影院场次选择
				case R.layout.movie_cinema_plan_list_item:
					convertView = layoutInflater.inflate(itemId, null);	
					
					holder.tv1 = (TextView)convertView.findViewById(R.id.Movie_cinema_plan_list_item_tv_start);	
					holder.tv2 = (TextView)convertView.findViewById(R.id.Movie_cinema_plan_list_item_tv_language);
					holder.tv3 = (TextView)convertView.findViewById(R.id.Movie_cinema_plan_list_item_tv_version);
					holder.tv4 = (TextView)convertView.findViewById(R.id.Movie_cinema_plan_list_item_tv_price);
					holder.tv5 = (TextView)convertView.findViewById(R.id.Movie_cinema_plan_list_item_tv_position);
					convertView.setTag(holder);
					break;

				default:
					break;
			}
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		switch (itemId) {
			case R.layout.movie_cinema_plan_list_item:// 影院场次选择
				// All five fields are cleared first, so a recycled row shows blanks rather than
				// the previous screening's text when parsing below fails.
				holder.tv1.setText("");
				holder.tv2.setText("");
				holder.tv3.setText("");
				holder.tv4.setText("");
				holder.tv5.setText("");
				try {
					String start = item.getString("showDate");
					String price = MoneyUtil.getCurrency(item.getString("lowestPrice"));
					// Keeps all but the last three characters of the MoneyUtil result.
					price = price.substring(0, price.length()-3);
					// Keeps the text after the first "T" minus its last three characters, so
					// "yyyy-MM-ddTHH:mm:ss" becomes "HH:mm"; with no "T", indexOf gives -1 and the
					// slice starts at index 0.
					start = start.substring(start.indexOf("T")+1, start.length()-3);
					
					String version = "";
					// Version codes 1 to 4 map to display names; any other code leaves the version
					// field empty.
					switch (item.getInt("version")) {
					case 1:
						version = "2D";
						break;
					case 2:
						version = "3D";
						break;
					case 3:
						version = "2D IMAX";
						break;
					case 4:
						version = "3D IMAX";
						break;
					default:
						break;
					}
					holder.tv1.setText(start);
					holder.tv2.setText(item.getString("language"));
					holder.tv3.setText(version);
					holder.tv4.setText(price);
					holder.tv5.setText(item.getString("hallName"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
	
			default:
				break;
		}
		
		
		return convertView;
	}
}
