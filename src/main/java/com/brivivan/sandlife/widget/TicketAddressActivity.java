/*
 * Loads every airport record once into allList, derives letterList from it, and swaps the main
 * list's adapter between the full list and search results as the search text changes. letterList
 * takes the first record of each run of equal first Citypin letters, so each letter appears once
 * only when records come grouped by that letter. The index list jumps by finding that record's
 * position in allList. Adapters receive the type extra; their last argument is 0 for the full list
 * and 1 for search results.
 */
package com.brivivan.sandlife.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.adapter.TicketAddressAdapter;
import com.brivivan.sandlife.adapter.TicketalphabetAdapter;
import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.biz.TicketAddressBiz;
import com.brivivan.sandlife.po.TicketAddressPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 机场选择: all airports of the local AirportCode table by pinyin, with a first-letter index, and a
 * search by city name or pinyin. Extra "type": 0 picks the departure, 1 the arrival; a tapped row
 * is handed to TicketQueryActivity by TicketAddressAdapter, which closes this screen.
 */
public class TicketAddressActivity extends BaseActivity {

	private int type;
	private TicketAddressBiz ticketAddressBiz;
	private List<TicketAddressPo> allList;
	/** 每个首字母的第一个机场 */
	private List<TicketAddressPo> letterList = new ArrayList<TicketAddressPo>();
	private EditText ticketaddress_EditText_Seacath;
	private ListView listInfo;
	private ListView ticketaddress_ListView_Title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ticketaddress);
		getToolbar(this).setToolbarCentreText("选择城市");
		// A missing extra gives 0, the departure.
		type = getIntent().getIntExtra("type", 0);
		ticketaddress_EditText_Seacath = (EditText) findViewById(R.id.Ticketaddress_EditText_Seacath);
		listInfo = (ListView) findViewById(R.id.listInfo);
		ticketaddress_ListView_Title = (ListView) findViewById(R.id.Ticketaddress_ListView_Title);

		ticketAddressBiz = new TicketAddressBiz(this);
		allList = ticketAddressBiz.getRecord();
		for (int i = 0; i < allList.size(); i++) {
			// Example: Citypin values beijing, baotou, chengdu give letterList [beijing, chengdu];
			// each Citypin must be non-empty for charAt(0).
			if (i == 0 || allList.get(i).getCitypin().charAt(0) != allList.get(i - 1).getCitypin().charAt(0)) {
				letterList.add(allList.get(i));
			}
		}
		ticketaddress_ListView_Title.setAdapter(new TicketalphabetAdapter(type, this, letterList, null, 0));
		ticketaddress_ListView_Title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// indexOf finds the very object taken from allList, so the full list scrolls to
				// that letter's first row; the index is visible only while the full list is shown.
				listInfo.setSelection(allList.indexOf(letterList.get(position)));
			}
		});
		showAll();

		ticketaddress_EditText_Seacath.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit; trimming makes text of only spaces show the full list
				// again.
				search(s.toString().trim());
			}
		});
	}

	private void showAll() {
		listInfo.setAdapter(new TicketAddressAdapter(type, this, allList, null, 0));
		ticketaddress_ListView_Title.setVisibility(View.VISIBLE);
	}

	/** 拼音按 Citypin 查，其他按城市名查；没有结果时显示一行 "暂无录入次航班" */
	private void search(String text) {
		if (text.length() == 0) {
			showAll();
			return;
		}
		List<TicketAddressPo> list;
		// Only ASCII letters count as pinyin, so "bj" searches by pinyin while "北京" or "bj1"
		// searches by city name.
		if (text.matches("[a-zA-Z]+")) {
			list = ticketAddressBiz.getRecordPinyin(text);
		} else {
			list = ticketAddressBiz.getRecordName(text);
		}
		// With no match, one placeholder row keeps the typed text in its airport field, so the
		// list is never empty.
		if (list.isEmpty()) {
			TicketAddressPo none = new TicketAddressPo();
			none.setCity("暂无录入次航班");
			none.setAirport(text);
			list.add(none);
		}
		listInfo.setAdapter(new TicketAddressAdapter(type, this, list, null, 1));
		// The letter index is hidden during a search, because its positions refer to allList.
		ticketaddress_ListView_Title.setVisibility(View.GONE);
	}
}
