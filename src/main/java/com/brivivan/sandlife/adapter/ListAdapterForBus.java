/*
 * One adapter serves several list screens, and the layout id passed as itemId chooses which views
 * a row holds and how it is filled. Items form a mixed list of CityPo for city rows, String for
 * letter rows, or JSONObject for bus trips, cinemas and films, and each layout expects the
 * matching type. getView first casts the item by its type, then inflates and caches views for a
 * new row, and then fills them in a second switch on itemId.
 */
package com.brivivan.sandlife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.CityPo;
import com.brivivan.sandlife.util.MoneyUtil;
import com.brivivan.sandlife.widget.WebImageView;

import java.util.List;

import org.json.JSONObject;

public class ListAdapterForBus extends BaseAdapter {

	/**
	 * getCount and getItem call this list without a null check, so it must be non-null.
	 */
	private List<Object> list;
	/**
	 * A layout resource id; only the five layouts handled in getView are accepted.
	 */
	private int itemId;
	private LayoutInflater layoutInflater;

	public ListAdapterForBus(List<Object> list, Context context,int itemId) {
		this.list = list;
		this.itemId = itemId;
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}
	/**
	 * Reassigned on every getView call from the new or recycled row before it is used.
	 */
	private ViewHolder holder;
	private Context context;
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	public List<Object> getList() {
		return list;
	}
	/**
	 * Replaces the list without redrawing; call notifyDataSetChanged afterwards.
	 */
	public void setList(List<Object> list) {
		this.list = list;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// At most one of city, word and json is set, and an item of any other type leaves all
		// three null.
		Object object=list.get(position);
		CityPo city=null;
		String word=null;
		JSONObject json=null;
		if(object instanceof CityPo){
			city=(CityPo) object;
		}else if(object instanceof String){
			word=(String)object;
		}else if(object instanceof JSONObject){
			json=(JSONObject) object;
		}
		
		if (convertView == null) {
			holder = new ViewHolder();
			switch (itemId) {
			case R.layout.bus_search_cities_list_item:
				convertView = layoutInflater.inflate(itemId, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.BusSearch_item_tv_cityName);
				convertView.setTag(holder);
				break;
			case R.layout.bus_search_letters_list_item:
				convertView = layoutInflater.inflate(itemId, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.BusSearch_item_tv_letter);
				convertView.setTag(holder);
				break;
			case R.layout.bus_list_item:
				convertView = layoutInflater.inflate(itemId, null);//listView对应的view
				holder.tv1 = (TextView) convertView.findViewById(R.id.BusList_item_time);
				holder.tv2 = (TextView) convertView.findViewById(R.id.BusList_item_start);
				holder.tv3=(TextView) convertView.findViewById(R.id.BusList_item_end);
				holder.tv4=(TextView) convertView.findViewById(R.id.BusList_item_price);
				holder.tv5=(TextView) convertView.findViewById(R.id.BusList_item_ticketCount);
				convertView.setTag(holder);
				break;
			case R.layout.movie_list_cinema_item:
				convertView = layoutInflater.inflate(itemId, null);//listView对应的view
				holder.tv1 = (TextView)convertView.findViewById(R.id.Movie_list_cinema_item_tv);
				convertView.setTag(holder);
				break;
			case R.layout.movie_list_item:
				convertView = layoutInflater.inflate(itemId, null);
				holder.wv=(WebImageView) convertView.findViewById(R.id.Movie_list_item_iv_photo);
				holder.tv1 = (TextView)convertView.findViewById(R.id.Movie_list_item_tv_title);
				holder.tv2 = (TextView)convertView.findViewById(R.id.Movie_list_item_tv_director);
				holder.tv3 = (TextView)convertView.findViewById(R.id.Movie_list_item_tv_actors);
				holder.tv4 = (TextView)convertView.findViewById(R.id.Movie_list_item_tv_assess);
				convertView.setTag(holder);
				break;
			default:
				// Thrown for an unknown itemId when the first row is built. The second switch
				// needs no default because no row can exist for such an id.
				throw new NullPointerException("You have been done nothing about this reource id! Pls check your code.");
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (itemId) {
			case R.layout.bus_search_cities_list_item:
				// Needs CityPo items. Both branches set the background, text colour and text, so a
				// recycled row never keeps the other style, and tv1's grandparent must be a
				// LinearLayout.
				if (city.isLetterIndex()) {//判断是否是首字母所在
					LinearLayout ll = (LinearLayout) holder.tv1.getParent().getParent();
					ll.setBackgroundResource(R.drawable.content_letter_bg);
					holder.tv1.setTextColor(Color.WHITE);
					holder.tv1.setText(city.getCity_name());
				} else {
					LinearLayout ll = (LinearLayout) holder.tv1.getParent().getParent();
					ll.setBackgroundResource(android.R.color.white);
				    holder.tv1.setTextColor(Color.BLACK);
				    holder.tv1.setText(city.getCity_name());
				}
				break;
			case R.layout.bus_search_letters_list_item:
				holder.tv1.setText(word);
				break;
			case R.layout.bus_list_item:
				// Cleared first, so a missing key leaves blanks instead of a recycled row's old
				// text.
				holder.tv1.setText("");
				holder.tv2.setText("");
				holder.tv3.setText("");
				holder.tv4.setText("");
				holder.tv5.setText("");
				try {
					holder.tv1.setText(json.getString("beginTime"));
					// Station names longer than 5 characters are cut: a 7-character name keeps its
					// first 5 characters followed by "....".
					holder.tv2.setText(json.getString("startStation").length()>5?json.getString("startStation").substring(0, 5)+"....":json.getString("startStation"));
					holder.tv3.setText(json.getString("endCity"));
					holder.tv4.setText(MoneyUtil.getCurrency(json.getString("fullPrice")));
					holder.tv5.setText("余票:"+json.getString("ticketNum"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.layout.movie_list_cinema_item:
				holder.tv1.setText("");
				try {
					holder.tv1.setText(json.getString("cinemaName"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.layout.movie_list_item:
				try{
					String name = json.getString("filmName");
					String director = json.getString("filmDirector");
					String actors = json.getString("filmActor");
					// The grade is integer-divided by 10, so "85" gives 8 and shows "8.0". A
					// non-numeric grade throws, and the catch blanks the row.
					String rank = Integer.parseInt(json.getString("filmGrade"))/10+".0";
					holder.wv.setVisibility(View.VISIBLE);
					holder.wv.setBackgroundResource(R.drawable.placeholder_loading);
					holder.wv.setImageWithURL(json.getString("filmLogo"));
					// The test uses >=, so a title of exactly 17 characters still gets "......"
					// after all 17; directors are cut at 21 characters and actors at 19.
					holder.tv1.setText(name.length()>=17?name.substring(0, 17)+"......":name);
					holder.tv2.setText(director.length()>=21?director.substring(0, 21)+"......":director);
					holder.tv3.setText(actors.length()>=19?actors.substring(0, 19)+"......":actors);
					holder.tv4.setText(rank);
				}catch(Exception e){
					// Any failure, including a missing key or a null json, hides the image and
					// clears all four texts.
					holder.wv.setVisibility(View.INVISIBLE);
					holder.tv1.setText("");
					holder.tv2.setText("");
					holder.tv3.setText("");
					holder.tv4.setText("");
					e.printStackTrace();
				}
				break;
		}
		return convertView;
	}
	
}
