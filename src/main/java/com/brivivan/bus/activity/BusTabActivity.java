/*
 * Hosts three tabs, "ticket", "order" and "more", each running an activity given by an intent, and
 * switches between them from three radio buttons rather than the tab indicators. The search screen
 * is added first, and its button starts checked. The second button shows "order", while the third
 * only shows a toast, so these buttons never open "more".
 */
package com.brivivan.bus.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.brivivan.sandlife.base.Cache;

public class BusTabActivity extends TabActivity implements View.OnClickListener {

	private TabHost.TabSpec spec_ticket;
	private TabHost.TabSpec spec_more;
	private TabHost.TabSpec spec_order;
	private TabHost tabHost;
	private RadioButton rb_film;
	private RadioButton rb_cinema;
	private RadioButton rb_order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_tab);
		// Registered in Cache so that the search screen's double-back exit finishes it too.
		Cache.add(this);
		

		tabHost = getTabHost();
		spec_ticket = tabHost.newTabSpec("ticket").setIndicator("ticket");
		Intent intent = new Intent(this, BusSerachActivity.class);
		spec_ticket.setContent(intent);

		spec_order = tabHost.newTabSpec("order").setIndicator("order");
		intent = new Intent(this, Bus_orderGroupActivity.class);
		spec_order.setContent(intent);

		spec_more = tabHost.newTabSpec("more").setIndicator("more");
		intent = new Intent(this, Bus_moreGroupActivity.class);
		spec_more.setContent(intent);

		tabHost.addTab(spec_ticket);
		tabHost.addTab(spec_order);
		tabHost.addTab(spec_more);

		rb_film = (RadioButton) findViewById(R.id.Movie_tab_bt_film);
		rb_cinema = (RadioButton) findViewById(R.id.Movie_tab_bt_cinema);
		rb_order = (RadioButton) findViewById(R.id.Movie_tab_bt_order);

		// The first added tab is the one the host shows at start, so its button is checked to
		// match.
		rb_film.setChecked(true);
		
		rb_film.setOnClickListener(this);
		rb_cinema.setOnClickListener(this);
		rb_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Movie_tab_bt_film:
			
			tabHost.setCurrentTabByTag("ticket");
			// Setting the check here keeps the button state in step with the shown tab.
			rb_film.setChecked(true);
			break;
		case R.id.Movie_tab_bt_cinema:
			tabHost.setCurrentTabByTag("order");
			rb_cinema.setChecked(true);
			break;
		case R.id.Movie_tab_bt_order:
			Toast.makeText(this, "敬请期待~", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		
	}

}
