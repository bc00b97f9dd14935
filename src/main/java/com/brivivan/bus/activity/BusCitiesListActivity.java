/*
 * Lets the user pick a city and saves it under "lastChioce" in the "lastChoiceOfTerminalStation"
 * preferences before finishing. initMainView builds one flat list of CityPo rows, with header rows
 * (letter index entries) ahead of the hot cities and ahead of each initial letter, plus a list of
 * header names for the side letter list. Typing replaces the city list with matches by Chinese
 * name or by lowercased short name, and a blank box rebuilds the full list. Tapping a name in the
 * side list scrolls the city list to that header's position, looked up in cities_map_letters.
 */
package com.brivivan.bus.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivan.sandlife.adapter.ListAdapterForBus;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.biz.CityListBiz;
import com.brivivan.sandlife.po.CityPo;
import com.brivivan.sandlife.util.StringUtil;
import com.brivivan.sandlife.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusCitiesListActivity extends BaseActivity{

	private ListView lv_cities;
	private ListView lv_letters;
	private CityListBiz cityBiz;
	/**
	 * Mixes header rows, marked by isLetterIndex, with real cities. cities_map_letters maps each
	 * header name to its position here.
	 */
	private ArrayList<Object> citiesForAdapter;
	private ArrayList<Object> letters;
	private HashMap<String, Integer> cities_map_letters;
	private ListAdapterForBus adapter;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor edit;
	private AlertDialog notFoundDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_search_cities_list);
		getRefresh(this);
				
		Cache.add(this);
		cityBiz = new CityListBiz(this);		
		// initMainView must run before the adapters are made, because they take citiesForAdapter
		// and letters as their lists.
		initMainView();
		adapter = new ListAdapterForBus(citiesForAdapter, this, R.layout.bus_search_cities_list_item);
		lv_cities = (ListView)findViewById(R.id.BusSearch_lv_cities);
		lv_cities.setAdapter(adapter);
		
		ListAdapterForBus adapterForLetter = new ListAdapterForBus(letters, this, R.layout.bus_search_letters_list_item);
		lv_letters = (ListView)findViewById(R.id.BusSearch_lv_letters);		
		lv_letters.setAdapter(adapterForLetter);
		
		MyOnItemClickListener l = new MyOnItemClickListener();
		lv_cities.setOnItemClickListener(l);
		lv_letters.setOnItemClickListener(l);	
		
		sharedPreferences = getSharedPreferences("lastChoiceOfTerminalStation", Context.MODE_PRIVATE);
		
		Toolbar titleBar = new Toolbar(this);
		titleBar.setToolbarCentreText("选择城市");
		
		Button btn_back = Toolbar.getToolbarButton(0);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				myActivity.finish();			
				hidenInputMethod();
			}
		});
		
		final EditText ed_city = (EditText)findViewById(R.id.BusSearch_et_city);
		ed_city.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change takes one of three paths: blank text rebuilds the full list, Chinese
				// text searches by city name, and anything else searches by short name in lower
				// case, so "BJ" is looked up as "bj".
				final String cityName = ed_city.getText().toString();
				if(StringUtil.isBlank(cityName)){
					initMainView();	
				}
				else if(StringUtil.isChinese(cityName)){
					citiesForAdapter = new ArrayList<Object>(cityBiz.getAllCityByCityName(cityName));
					// This runs on each text change; a dialog is opened only when none is showing.
					// "好的" saves the typed name anyway, and "不用了" only closes the dialog.
					if(citiesForAdapter.size() == 0 && (notFoundDialog == null || !notFoundDialog.isShowing())){
						// Storing the dialog in notFoundDialog is what the isShowing check reads
						// on the next keystroke.
						final AlertDialog dialog = notFoundDialog = new AlertDialog.Builder(myActivity).create();
						dialog.show();
						Window dialog_view = dialog.getWindow();
						// The layout is set on the window after show(), and setLayout below
						// stretches the dialog to the full display width and height.
						dialog_view.setContentView(R.layout.bus_order_dialog);
						Button bt_confrim_check = (Button) dialog_view.findViewById(R.id.BusOrder_bt_confirm_check);
						Button bt_confrim_submit = (Button) dialog_view.findViewById(R.id.BusOrder_bt_confirm_submit);
						TextView dialog_title = (TextView)dialog_view.findViewById(R.id.titlebar_title_txt);
						dialog_title.setText(R.string.BusOrder_string_prompt);
						TextView tv_content = (TextView) dialog_view.findViewById(R.id.BusOrder_dialog_tv_content);
						tv_content.setText("您所输入的城市未找到,是否作为班车终点站?");
						bt_confrim_check.setText("好的");
						bt_confrim_submit.setText("不用了");
						bt_confrim_check.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								edit = sharedPreferences.edit();
								edit.putString("lastChioce", ed_city.getText().toString());
								edit.commit();
								dialog.dismiss();
								myActivity.finish();
								hidenInputMethod();
							}
						});
						bt_confrim_submit.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						WindowManager manager = myActivity.getWindowManager();
						Display display = manager.getDefaultDisplay();
						int width = display.getWidth();
						int height = display.getHeight();
						dialog.getWindow().setLayout(width, height);
						
					}
					
				}else{
					citiesForAdapter = new ArrayList<Object>(cityBiz.getAllCityByCityShortName(cityName.toLowerCase()));
				}
				
				// Every branch replaces citiesForAdapter with a new list instead of editing it, so
				// the adapter is handed the new object each time.
				adapter.setList(citiesForAdapter);				
				adapter.notifyDataSetChanged();			
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
			}
			
			@Override
			public void afterTextChanged(Editable s) {
							
			}
		});
				
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		getRefresh(this);
	}
	/**
	 * Hides the soft keyboard using the decor view's window token; HIDE_NOT_ALWAYS leaves it up if
	 * the user opened it explicitly.
	 */
	private void hidenInputMethod()
	{
		InputMethodManager imm = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myActivity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	/**
	 * Rebuilds citiesForAdapter, letters and cities_map_letters from scratch. With hot cities H1
	 * and H2 and cities a1, a2, b1, the list becomes [热门城市, H1, H2, A, a1, a2, B, b1] and letters
	 * becomes [热门城市, A, B].
	 */
	private void initMainView(){		
		List<CityPo> cities = (ArrayList<CityPo>)cityBiz.getAllCity();		
		cities_map_letters = new HashMap<String, Integer>();		
		citiesForAdapter = new ArrayList<Object>();
		CityPo hotCity = new CityPo();
		hotCity.setCity_name("热门城市");
		hotCity.setLetterIndex(true);
		// This -1 is overwritten by the second loop, which finds the 热门城市 header at index 0.
		cities_map_letters.put(hotCity.getCity_name(), -1);
		citiesForAdapter.add(hotCity);		
		List<CityPo> hotCities = (ArrayList<CityPo>)cityBiz.getHotCity();
		citiesForAdapter.addAll(hotCities);	
		letters = new ArrayList<Object>();
		letters.add(hotCity.getCity_name());
		String str = "";
		// A header is added whenever a city's uppercased letter differs from the one before it.
		// Cities must therefore arrive ordered by letter, or one letter gets several headers and
		// the map keeps only the last.
		for(int i=0;i<cities.size();i++){
			CityPo mid = cities.get(i);
			String letter = mid.getLetter().toUpperCase();
			if(!str.equals(letter)){
				CityPo city = new CityPo();
				city.setCity_name(letter);
				city.setLetterIndex(true);
				citiesForAdapter.add(city);
				letters.add(letter);
				str = letter;
			}
			citiesForAdapter.add(mid);			
		}
		// Records the position of each header. In the example above, A maps to 3 and B to 6.
		for(int k=0;k<citiesForAdapter.size();k++){
			CityPo city = (CityPo)citiesForAdapter.get(k);
			if(city.isLetterIndex()){
				cities_map_letters.put(city.getCity_name(),k);
			}
		}
	}
	
	/**
	 * One listener serves both lists and tells them apart by the parent ListView's id.
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			int id = parent.getId();
			switch(id){
				case R.id.BusSearch_lv_cities:
					CityPo city = (CityPo)citiesForAdapter.get(position);
					// Header rows are ignored; only a real city is saved and closes the screen.
					if(!city.isLetterIndex()){
						edit = sharedPreferences.edit();
						edit.putString("lastChioce", city.getCity_name());
						edit.commit();
						myActivity.finish();
						hidenInputMethod();
					}		
					break;
				case R.id.BusSearch_lv_letters:
					// Letter positions refer to the full list, so a search is cleared first.
					EditText ed_search = (EditText)findViewById(R.id.BusSearch_et_city);
					if(!StringUtil.isBlank(ed_search.getText().toString())){
						// setText fires onTextChanged, whose blank branch calls initMainView, so
						// the list and map are back to the full set before the lookup below.
						ed_search.setText("");
					}
					String str = (String)letters.get(position);
					Integer index = cities_map_letters.get(str);
					// index is the header's position in citiesForAdapter, for example 3 for A, and
					// setSelection moves the list to that row.
					lv_cities.setSelection(index);
					break;
			}	
			
		}
		
	}

}
