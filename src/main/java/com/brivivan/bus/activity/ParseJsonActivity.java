/*
 * Loads a region list from a bundled JSON asset and lets the user drill down through three
 * ListViews: grade-1 regions in the first, then the grade-2 and grade-3 children of whatever was
 * tapped. All three lists are filtered from one flat list by matching p_region_id against the
 * tapped item's region_id. A tap on a final level builds a "city" string from the chosen names
 * (aa, bb, cc) and an "id" extra. It then sets a result code chosen by the "type" extra and
 * finishes. The chosen names are kept in fields across taps, so the first list must be tapped
 * before later levels read aa.
 */
package com.brivivan.bus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.sandlife.po.Provice;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址列表页面
 */
public class ParseJsonActivity extends Activity {
	/**
	 * Every parsed region of any grade, in JSON order; the click handlers scan it in full on each
	 * tap to find children.
	 */
	ArrayList<Provice> list;
	Provice prov;
	/**
	 * Backing lists for the three ListViews; the adapters keep these same references, so they are
	 * cleared and refilled in place rather than replaced, then notifyDataSetChanged redraws.
	 */
	ArrayList<Provice> firstname;
	ArrayList<Provice> secondname;
	ArrayList<Provice> thirthname;
	ListView listview;
	ListView listview1;
	ListView listview2;
	/**
	 * aa, bb and cc hold the names picked at levels one, two and three; they are concatenated into
	 * the "city" extra.
	 */
	String aa;
	String bb;
	String cc;
	public static final String ENCODING = "UTF-8";
	/**
	 * Read from the "type" extra, -1 when absent; only 0, 1, 2 and 5 produce a result and finish,
	 * any other value leaves the screen open.
	 */
	int type;
	/**
	 * Result codes paired with type values 0, 1, 2 and 5, so the caller's onActivityResult can
	 * tell which flow the pick belongs to.
	 */
	public static int RESULTCODE = 2333;
	public static int RESULTCODE_FLIGHT = 2444;
	public static int RESULTCODE_UPDATAFLIGHT = 2555;
	public static int RESULTCODE_UPCONTACTS = 2666;
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy.
	 */
	private static ParseJsonActivity aJsonActivity;
	Button button;
	public adapter adapt;
	public adapter adapt2;
	public adapter adapt3;
	private int last_item = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ParseJsonActivity.aJsonActivity = this;
		// If the asset cannot be read this is "", and new JSONObject("") throws JSONException,
		// which is caught below and leaves list empty.
		String str = this.getFromAssets("leibie.json");
		list = new ArrayList<Provice>();
		firstname = new ArrayList<Provice>();
		secondname = new ArrayList<Provice>();
		thirthname = new ArrayList<Provice>();


		Intent intent = getIntent();
		this.type = intent.getIntExtra("type", -1);
		
		listview = (ListView) findViewById(R.id.listview);
		listview1 = (ListView) findViewById(R.id.listview1);
		listview2 = (ListView) findViewById(R.id.listview2);

		JSONArray js;
		JSONObject result;
		try {
			result = new JSONObject(str);
			 // Expects a top-level object with a "data" array; each field is read with getString,
			 // so a record missing any key throws and ends parsing, keeping the records added
			 // before it.
			 js=result.getJSONArray("data");
			for (int i = 0; i < js.length(); i++) {
				prov = new Provice();
				JSONObject json = (JSONObject) js.get(i);
				prov.setRegion_id(json.getString("region_id"));
				prov.setLocal_name(json.getString("local_name"));
				prov.setPackage(json.getString("Package"));
				prov.setP_region_id(json.getString("p_region_id"));
				prov.setRegion_path(json.getString("region_path"));
				prov.setRegion_grade(json.getString("region_grade"));
				prov.setP_1(json.getString("p_1"));
				prov.setP_2(json.getString("p_2"));
				prov.setOrdernum(json.getString("ordernum"));
				prov.setDisabled(json.getString("disabled"));
				list.add(i, prov);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only grade "1" regions seed the first list; lower grades are found on demand by the
		// click handlers.
		for(int i=0;i<list.size();i++){
			if(list.get(i).region_grade.equals("1")){
				firstname.add(list.get(i));
			}
		}

		adapt = new adapter(this, firstname);
		adapt2 = new adapter(this, secondname);
		adapt3 = new adapter(this, thirthname);
		this.listview.setAdapter(adapt);
		this.listview1.setAdapter(adapt2);
		this.listview2.setAdapter(adapt3);
		this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

                // Cleared first so children of a previously tapped region don't stay in the list.
                secondname.clear();
                String id1 =  firstname.get(position).getRegion_id() ;
				//一级地址名称
				for(int i=0;i<list.size();i++){
					if(list.get(i).getRegion_grade().equals("2")){
						if(list.get(i).getP_region_id().equals(id1)){
							secondname.add(list.get(i));
							// aa is only updated when the tapped region has at least one grade-2
							// child; otherwise it keeps its earlier value.
							aa = firstname.get(position).getLocal_name();
						}
					}
				}
				adapt2.notifyDataSetChanged();
				// The third level is emptied because its parent belonged to the old first-level
				// selection.
				thirthname.clear();
				adapt3.notifyDataSetChanged();

			}
		});

		this.listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				thirthname.clear();
				String id2=secondname.get(position).getRegion_id();
				// For each grade-3 entry whose parent is id2 the entry is added; for each grade-2
				// entry in the whole list the tapped region's path is checked, so that check
				// repeats once per grade-2 record.
				for(int i=0;i<list.size();i++){
						if(list.get(i).getRegion_grade().equals("3")){
							if(list.get(i).getP_region_id().equals(id2)){
							thirthname.add(list.get(i));
							bb = secondname.get(position).getLocal_name();
						}
						}else if(list.get(i).getRegion_grade().equals("2")){
							bb = secondname.get(position).getLocal_name();
							String str = secondname.get(position).getRegion_path();
							System.out.println("str=="+str);
							String subStr=",";
							// Counts non-overlapping commas in region_path by sliding a
							// one-character window. Example: ",1,2,3," gives nCount 4.
							int iPos = 0, nCount = 0, subStrLen = 0, totalStrLen = 0;
							  subStrLen = subStr.length();
							  totalStrLen = str.length();
							  while (iPos + subStrLen <= totalStrLen){
							        String temp = str.substring(iPos, iPos + subStrLen);
							        if ( temp.equals(subStr)){
							            nCount ++;
							            iPos += subStrLen;
							        }else
							            iPos ++;
							    }
							  // A path with exactly four commas ends the selection at the second
							  // level, returning aa + bb and the second-level id without waiting
							  // for a third tap.
							  if(nCount==4){
								  if(type==0){
										Intent intent = new Intent(ParseJsonActivity.this,
												ShopAddContactsActivity.class);
										intent.putExtra("city", aa + bb);
										intent.putExtra("id",secondname.get(position).getRegion_id());
										setResult(RESULTCODE, intent);
										ParseJsonActivity.this.finish();
								  }else if(type==1){
										Intent intent = new Intent(ParseJsonActivity.this,
												FlightAddContactsActivity.class);
										intent.putExtra("city", aa + bb);
										intent.putExtra("id", secondname.get(position).getRegion_id());
                                        setResult(RESULTCODE_FLIGHT, intent);
										ParseJsonActivity.this.finish();
								  } else if(type==2){
											Intent intent = new Intent(ParseJsonActivity.this,
													FlightUpdataPeopleActivity.class);
											intent.putExtra("city", aa + bb);
											intent.putExtra("id",secondname.get(position).getRegion_id());
											setResult(RESULTCODE_UPDATAFLIGHT, intent);
											ParseJsonActivity.this.finish();
								 }else if(type==5){
											Intent intent = new Intent(ParseJsonActivity.this,
													UpdataPeopleActivity.class);
											intent.putExtra("city", aa + bb);
											intent.putExtra("id",secondname.get(position).getRegion_id());
											setResult(RESULTCODE_UPCONTACTS, intent);
											ParseJsonActivity.this.finish();
								 }
							  }
						}
						
				}
				// Redraws the third list with any children gathered above, unless the activity
				// already finished.
				adapt3.notifyDataSetChanged();

			}
		});
		this.listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// cc is taken from the tapped row; aa and bb come from the earlier taps.
				cc = thirthname.get(position).getLocal_name();
				// Each branch returns the same "city" and "id" extras and differs only in result
				// code; the data reaches the caller through setResult, not by starting the named
				// class.
				if(type==0){
					Intent intent = new Intent(ParseJsonActivity.this,
							ShopAddContactsActivity.class);
					intent.putExtra("city", aa + bb + cc);
					intent.putExtra("id",thirthname.get(position).getRegion_id());
					setResult(RESULTCODE, intent);
					ParseJsonActivity.this.finish();
				}else if(type==1){
					Intent intent = new Intent(ParseJsonActivity.this,
							FlightAddContactsActivity.class);
					intent.putExtra("city", aa + bb + cc);
					intent.putExtra("id",thirthname.get(position).getRegion_id());
					setResult(RESULTCODE_FLIGHT, intent);
					ParseJsonActivity.this.finish();
				}else if(type==2){
				
					Intent intent = new Intent(ParseJsonActivity.this,
							FlightUpdataPeopleActivity.class);
					intent.putExtra("city", aa + bb + cc);
					intent.putExtra("id", thirthname.get(position).getRegion_id());
					setResult(RESULTCODE_UPDATAFLIGHT, intent);
					ParseJsonActivity.this.finish();
				}else if(type==5){
					Intent intent = new Intent(ParseJsonActivity.this,
							UpdataPeopleActivity.class);
					intent.putExtra("city", aa + bb + cc);
					intent.putExtra("id", thirthname.get(position).getRegion_id());
					setResult(RESULTCODE_UPCONTACTS, intent);
					ParseJsonActivity.this.finish();
				}

			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only when the field still points at this instance, so a newer instance's
		// reference is not erased.
		if (ParseJsonActivity.aJsonActivity == this) {
			ParseJsonActivity.aJsonActivity = null;
		}
	}
	/**
	 * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, and returns
	 * "" if any exception occurs.
	 */
	public String getFromAssets(String fileName){
        String Result = "";
        InputStream in = null;
        try {
            in = getResources().getAssets().open(fileName);
//获取文件的字节数
            int lenght = in.available();
//创建byte数组
            byte[]  buffer = new byte[lenght];
//将文件中的数据读到byte数组中
            in.read(buffer);
            Result = EncodingUtils.getString(buffer, ENCODING);        
            } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // The stream is closed in finally whether or not reading failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
         }
        return Result;
    }

	/**
	 * Shows each Provice's local_name as a plain black TextView; it renders the list reference
	 * passed in, so changes to that list show after notifyDataSetChanged.
	 */
	public class adapter extends BaseAdapter {
		
		private Context mContext;
		ArrayList<Provice> list;
		private LayoutInflater mInflater;
		private int selectedPosition = -1;
		Context c;
		TextView textView = null;

		public adapter(Context context, ArrayList<Provice> pro) {
			this.list =pro;
			mContext = context;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the row id.
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled views are always TextViews created here, which makes the cast safe for this
			// adapter.
			if (convertView == null) {
				textView = new TextView(ParseJsonActivity.this);
			} else {
				textView = (TextView) convertView;
			}

			textView.setText((CharSequence) list.get(position).getLocal_name());
			textView.setTextSize(18);
			textView.setPadding(15, 12, 0, 10);
			textView.setTextColor(Color.BLACK);
			return textView;
		}

	}
}
