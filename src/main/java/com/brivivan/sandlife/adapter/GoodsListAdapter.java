/*
 * Binds category rows (id, name, path, order) into the goodslist_item layout, and a tap on a row
 * either opens ShopListActivity or requests that category's child list from the server. The
 * constructor gives each item a normal icon and an "_L" icon from assets, and getView draws the
 * "_L" icon for the row whose position equals GoodsListActivity.id. A tap writes the selection
 * into static fields of GoodsListActivity and into the static falg, then calls refresh so every
 * row is redrawn with the new icon and layout visibility. The item list, falg, the icon lists and
 * their counter are static, so every instance shares them.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.GoodsListActivity;
import com.brivivan.bus.activity.R;
import com.brivivan.bus.activity.ShopListActivity;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.po.GoodsListPo;
import com.brivivan.sandlife.util.MD5;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.util.TimeUtil;
import com.brivivan.sandlife.util.Util;
import com.brivivan.servers.Protocol;
import com.brivivan.servers.SandService3;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	/**
	 * Static, so each new adapter replaces the list that every instance reads, including the click
	 * handlers of rows built earlier.
	 */
	private static ArrayList<GoodsListPo> arrayList;
	private LayoutInflater layoutInflater;
	/**
	 * Shared by all instances: true shows each row's LinearLayout and false hides it. The
	 * constructor sets it, and every tap overwrites it with true for rows with a blank path or
	 * false otherwise.
	 */
	public static boolean falg = true;

	private Activity myActivity;
	private ViewHolder holder = null;

	public GoodsListAdapter(Activity activity, ArrayList<GoodsListPo> arrayList,boolean falg) {
		this.myActivity = activity;
		GoodsListAdapter.arrayList = arrayList;
		layoutInflater = LayoutInflater.from(activity);
		// Written through this, but the field is static, so the new value applies to every
		// adapter.
		this.falg = falg;
		System.out.println("===="+arrayList.size());
		// cycle through the category icons until there is one per item
		int i = 0;
		// Icon indices run 0,1,...,6 and then 1..6 repeatedly, because the i == 6 branch resets i
		// to 0 and the i++ below turns it into 1. Example with j at 0 and 3 items: entries for
		// indices 0 to 3 are appended, j reaches 4, 4 > 3 holds, and the first 3 entries fill
		// image01 and image02.
		while (true) {
			if (i < 6) {
				// j, list01 and list02 are static and never cleared. A later adapter therefore
				// starts from the j left by earlier ones, and its arrays take the oldest entries
				// at the front of the lists.
				if (j > arrayList.size()) {
					image01 = new String[arrayList.size()];
					image02 = new String[arrayList.size()];
					for(int k = 0 ; k < image01.length; k++){
					image01[k] = list01.get(k);
					image02[k] = list02.get(k);
					}
					return ;
				}
				list01.add(image03[i]);
				list02.add(image04[i]);
			} else {
				list01.add(image03[i]);
				list02.add(image04[i]);
				i = 0;
			}
			j++;
			i++;
		}
	}
	/**
	 * Normal-state icon names in assets; image04 holds the matching "_L" names at the same index.
	 */
	private String[] image03 = new String[] {"category_0.png","category_1.png","category_2.png","category_3.png","category_4.png","category_5.png","category_6.png"};
	private String[] image04 = new String[] {"category_0_L.png","category_1_L.png","category_2_L.png","category_3_L.png","category_4_L.png","category_5_L.png","category_6_L.png"};
	/**
	 * One icon name per list position. getView indexes these arrays by position, so the list must
	 * not grow past their length after construction.
	 */
	private String[] image01;
	private String[] image02;
	private static ArrayList<String> list01 = new ArrayList<String>();
	private static ArrayList<String> list02 = new ArrayList<String>();
	private static int j = 0;

	/**
	 * Reuses the tagged ViewHolder for recycled rows, fills the texts, sets visibility from falg
	 * and loads the icon. A new click listener is installed on every call, so the listener always
	 * matches the position the row currently shows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// 建立常规的View容器
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.goodslist_item, null);
			holder = new ViewHolder();
			// 做布局的对应
			holder.goodsList_Item_TextView = (TextView) convertView.findViewById(R.id.GoodsList_Item_TextView);
			holder.goodsList_Item_id = (TextView) convertView.findViewById(R.id.GoodsList_Item_id);
			holder.goodsList_Item_UrlName = (TextView) convertView.findViewById(R.id.GoodsList_Item_UrlName);
			holder.GoodsList_Item_Url = (TextView) convertView.findViewById(R.id.GoodsList_Item_Url);
			holder.goodsItem_ImageView01 = (ImageView) convertView.findViewById(R.id.GoodsItem_ImageView01);
			holder.goodsItem_LinearLayout01 = (LinearLayout) convertView.findViewById(R.id.GoodsItem_LinearLayout01);
			holder.goodsItem_TextView01 = (TextView) convertView.findViewById(R.id.GoodsItem_TextView01);

			convertView.setTag(holder);
			

		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		holder.goodsList_Item_id.setText(arrayList.get(position).getCat_id());
		holder.goodsList_Item_TextView.setText(arrayList.get(position).getCat_name());
		holder.goodsList_Item_UrlName.setText(arrayList.get(position).getCat_path());
		holder.GoodsList_Item_Url.setText(arrayList.get(position).getP_order());
		holder.goodsItem_TextView01.setVisibility(View.GONE);
		// Both branches hide the order text and show the icon; only the LinearLayout depends on
		// falg.
		if(falg){
			holder.GoodsList_Item_Url.setVisibility(View.GONE);
			holder.goodsItem_LinearLayout01.setVisibility(View.VISIBLE);
			holder.goodsItem_ImageView01.setVisibility(View.VISIBLE);
		}
		else{
			holder.GoodsList_Item_Url.setVisibility(View.GONE);
			holder.goodsItem_LinearLayout01.setVisibility(View.GONE);
			holder.goodsItem_ImageView01.setVisibility(View.VISIBLE);
		}
		InputStream is;
		try {
			// The row at GoodsListActivity.id gets its "_L" icon, and every other row gets the
			// normal one.
			if(GoodsListActivity.id == position){
			is = myActivity.getResources().getAssets().open(image02[position]);
			}
			else{
			is = myActivity.getResources().getAssets().open(image01[position]);
			}
		
			// RGB_565 stores 2 bytes per pixel instead of 4, which halves the memory each decoded
			// icon uses.
			BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPreferredConfig = Bitmap.Config.RGB_565;  
		opt.inPurgeable = true;
		opt.inInputShareable = true;
			//设置Bitmap内存回收机制  
			Bitmap b = BitmapFactory.decodeStream(is,null,opt);  
			holder.goodsItem_ImageView01.setImageBitmap(b);
			// If open throws, decoding and setImageBitmap are skipped, and a recycled row keeps
			// the bitmap it showed before.
			is.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		// Read back from the views just filled and held in final locals so the listener below can
		// use them.
		final String goodsList = holder.goodsList_Item_id.getText().toString();
		final String goodsList_Item_UrlName = holder.goodsList_Item_UrlName.getText().toString();
		final String goodsList_Item_TextView = holder.goodsList_Item_TextView.getText().toString();
		final int p = position;
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				if (Util.isConnectInternet(myActivity)) {
					Intent intent;
					String[] parameters;
					// A blank path sends the tap straight to the product query in
					// ShopListActivity. Otherwise a progress dialog is shown and the child
					// categories of this id are requested.
					if(StringUtil.isBlank(goodsList_Item_UrlName)){
						GoodsListActivity.count = 5;
						falg = true;
					 // Each entry is a ready "&key=value" fragment asking for page 1 with 20
					 // items. task is the MD5 of the current date-time text, so its value differs
					 // between calls.
					 parameters = new String[] { 
							"&cat_id="+arrayList.get(p).getCat_id(), 
							"&page_no="+1,
							"&page_size="+20, 
							"&disabled=false", 
							"&type_name=", 
							"&brand_name=", 
							"&columns=goods_id,seller_id,bn,name,price,mktprice,store,small_pic", 
							"&price_extent=0",
							"&order=",
							"&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()), 
							"&end_time=",
							"&start_time=",
							"&goods_key=", };
					intent = new Intent(myActivity,ShopListActivity.class);
					intent.putExtra("goodsList", goodsList);
					intent.putExtra("url", parameters);
					myActivity.startActivity(intent);
					}else{
						BaseActivity.showProgressDialog(myActivity, "加载中.......");
						parameters = new String[] { 
								"&cat_id="+goodsList,
								"&page_no="+1, 
								"&page_size="+20,
								"&task="+MD5.getMD5(TimeUtil.getDateTimeYMDHMS()) };
						SandService3.sendProtocol(Protocol.goods_APIName_GoodsList, parameters, null);
						GoodsListActivity.count = 2;
						falg = false;
					}
					// Both branches end here, recording the tapped position and name in
					// GoodsListActivity. refresh then redraws all rows, and getView reads id to
					// move the "_L" icon to this row.
					GoodsListActivity.id = p;
					GoodsListActivity.toolbar.setToolbarCentreText(goodsList_Item_TextView);
					GoodsListActivity.name2 = goodsList_Item_TextView;
					refresh();
				} else {
					BaseActivity.showAlertDialog("请检查网络后再试", false, false);
				}
			}
		});
	
		return convertView;

	}

	public void refresh() {
		this.notifyDataSetChanged();
		
	}

	public int getCount() {
		// A null list counts as zero rows.
		return arrayList == null ? 0 : arrayList.size();
	}

	public Object getItem(int position) { 
		return arrayList != null ? arrayList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView goodsList_Item_id;
		TextView goodsList_Item_TextView;
		TextView goodsList_Item_UrlName;
		TextView GoodsList_Item_Url;
		ImageView goodsItem_ImageView01;
		LinearLayout goodsItem_LinearLayout01;
		 TextView goodsItem_TextView01;

	}

	
}
