/*
 * Builds a menu of service tiles from a JSON array. The constructor keeps only entries whose
 * status is "on" or "off" and rewrites them into a new array holding just id, status and
 * description. getView builds a fresh tile per position from that array: an asset icon named after
 * the position, the description under it, and grayscale for "off". A click on an "on" tile opens a
 * screen chosen by its id, and a click on an "off" tile shows a wait toast.
 */
package com.brivivan.sandlife.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.BarcodeActivity;
import com.brivivan.bus.activity.BusTabActivity;
import com.brivivan.bus.activity.MovieTabActivity;
import com.brivivan.bus.activity.OilCardTopupActivity;
import com.brivivan.bus.activity.SurroundingActivity;
import com.brivivan.bus.activity.TicketQueryActivity;
import com.brivivan.bus.activity.VouchersListActivity;
import com.brivivan.sandlife.util.Util;
import com.brivivan.sandlife.widget.MenuPrepaidPhoneActivity;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZftListAdapter extends BaseAdapter {
	private Activity mActivity;
	private String[] homtIcon;
	private JSONObject temp;
	private JSONArray jsonArr;
	/**
	 * Starts as the opening bracket. The constructor appends the kept objects and the closing
	 * bracket, then parses the result.
	 */
	private String jsons = "[";
	private HashMap<String, Integer> imgMap;
	int width ;
	 int height ;

	

	public ZftListAdapter(Activity mActivity, String json) {
		this.mActivity = mActivity;
		DisplayMetrics dm = new DisplayMetrics();
		// The screen height in pixels later sets each icon's size.
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 width = dm.widthPixels;
		 height = dm.heightPixels;
		
		try {
			JSONArray jsonArr1 = new JSONArray(json);
			for (int i = 0; i < jsonArr1.length(); i++) {
				JSONObject jObject = (JSONObject) jsonArr1.get(i);
				// Any other status drops the entry, so positions in jsonArr can differ from
				// positions in the input.
				if (jObject.getString("status").equals("on")
						|| jObject.getString("status").equals("off")) {
					if (i == jsonArr1.length() - 1) {
						jsons = jsons + "{\"id\":\"" + jObject.getString("id")
								+ "\",\"status\":\""
								+ jObject.getString("status")
								+ "\",\"description\":\""
								+ jObject.getString("description") + "\"}";

					} else {
						jsons = jsons + "{\"id\":\"" + jObject.getString("id")
								+ "\",\"status\":\""
								+ jObject.getString("status")
								+ "\",\"description\":\""
								+ jObject.getString("description") + "\"},";
					}
				}
			}
			jsons = jsons + "]";
			jsonArr = new JSONArray(jsons);
			homtIcon = new String[jsonArr.length()];
		} catch (JSONException e) {
			// On a parse failure the error is only printed, and jsonArr and homtIcon stay null.
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return jsonArr.length();
	}

	@Override
	public Object getItem(int item) {
		// Returns the position itself, not the JSON entry.
		return item;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			// A new layout is built on every call; convertView is never reused.
			LinearLayout li = new LinearLayout(mActivity);
			try{
			li.setOrientation(LinearLayout.VERTICAL);
			temp = (JSONObject) jsonArr.get(position);
			
			// The icon file is chosen by filtered position, e.g. position 2 loads the asset
			// icon2.png.
			homtIcon[position] = "icon" + position + ".png";
			ImageView i = new ImageView(mActivity);
			
			TextView text = new TextView(mActivity);
			text.setText(temp.getString("description"));
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.BLACK);
			i.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			
			InputStream in = mActivity.getResources().getAssets().open(homtIcon[position]);
			Bitmap b;
			BitmapFactory.Options opt = new BitmapFactory.Options(); 
			opt.inPreferredConfig = Bitmap.Config.RGB_565; //表示16位位图 565代表对应三原色占的位数
			// Purgeable and input-shareable options let the decoder drop the pixel data and decode
			// it again when memory runs short.
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			 b = BitmapFactory.decodeStream(in,null,opt);
			in.close();
			// These two views are never added to the layout. They only carry the tile's id and
			// status into the click listener below.
			final TextView textViewId = new TextView(mActivity);
			final TextView textViewstatus = new TextView(mActivity);
			// Integer arithmetic: with a height of 1920 pixels, 1920/3/2 is 320, which gives an
			// icon of 280 by 275 pixels.
			i.setLayoutParams(new AbsListView.LayoutParams(height/3/2-40,
					height/3/2 - 45));
			if (temp.getString("status").equals("on")) {
				li.addView(i);
				li.setGravity(Gravity.CENTER);
				li.addView(text);
				i.setImageBitmap(b);
				textViewId.setText(temp.getString("id"));
				textViewstatus.setText(temp.getString("status"));

			} else if (temp.getString("status").equals("off")) {
				// A saturation of 0 draws the icon of an "off" tile in grayscale.
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				i.setColorFilter(filter);
				i.setImageBitmap(b);
				li.addView(i);
				li.setGravity(Gravity.CENTER);
				li.addView(text);
				textViewId.setText(temp.getString("id"));
				textViewstatus.setText(temp.getString("status"));

			}
			
			li.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Only "on" tiles navigate. Ids 0000 to 0007 each open a screen. Unknown
						// ids are ignored.
						if (textViewstatus.getText().equals("on")) {
							if (textViewId.getText().equals("0000")) {
								// 条码充值
								mActivity.startActivity(new Intent(mActivity,
										BarcodeActivity.class));
							} else if (textViewId.getText().equals("0001")) {
								mActivity.startActivity(new Intent(mActivity,
										MenuPrepaidPhoneActivity.class));
							} else if (textViewId.getText().equals("0002")) {
								mActivity.startActivity(new Intent(mActivity,
										SurroundingActivity.class));
							} else if (textViewId.getText().equals("0003")) {
								mActivity.startActivity(new Intent(mActivity, VouchersListActivity.class));
							} else if (textViewId.getText().equals("0004")) {
								mActivity.startActivity(new Intent(mActivity,
										BusTabActivity.class));
							} else if (textViewId.getText().equals("0005")) {
								mActivity.startActivity(new Intent(mActivity,
										MovieTabActivity.class));
							}
							else if (textViewId.getText().equals("0006")) {
								mActivity.startActivity(new Intent(mActivity,
										OilCardTopupActivity.class));
							}
							else if (textViewId.getText().equals("0007")) {
								mActivity.startActivity(new Intent(mActivity,
										TicketQueryActivity.class));
							}
						} else {
							// 敬请等待 means "please wait"; it shows for tiles whose status is "off".
							Util.sendToast(mActivity,"敬请等待...");
						}
					}
				});
			return li;
		}catch(Exception ex){
		}
		// Any failure, such as a missing asset file or a bad JSON field, makes getView return null
		// instead of a tile.
		return null;
		}catch(Exception ex){
			
		}
		return null;
		
	}
}
