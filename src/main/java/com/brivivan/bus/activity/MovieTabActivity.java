/*
 * Hosts the movie section as three tabs, film, cinema and order, each backed by its own
 * ActivityGroup. Switching is driven by radio buttons from the layout rather than by the tab
 * host's own indicators. onCreate adds the tabs in that order, so the film tab shows first,
 * matching the radio button checked there. onClick maps each button id to a tab tag.
 */
package com.brivivan.bus.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.brivivan.sandlife.base.Cache;

public class MovieTabActivity extends TabActivity implements View.OnClickListener {
	private TabHost tabHost;
	private TabHost.TabSpec spec_film;
	private TabHost.TabSpec spec_cinema;
	private TabHost.TabSpec spec_order;
	private RadioButton rb_film;
	private RadioButton rb_cinema;
	private RadioButton rb_order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_tab);
		Cache.add(this);
		tabHost = this.getTabHost();
		
        // The tag and the indicator use the same string, and onClick switches tabs by tag, so
        // renaming a tag means changing onClick too.
        spec_film = tabHost.newTabSpec("film").setIndicator("film");
        final Intent intent = new Intent(this, Movie_movieGroupActivity.class);
        spec_film.setContent(intent);
        
        spec_cinema = tabHost.newTabSpec("cinema").setIndicator("cinema");
        final Intent intent1 = new Intent(this, Movie_cinemaGroupActivity.class);
        spec_cinema.setContent(intent1);
        
        spec_order = tabHost.newTabSpec("order").setIndicator("order");
        final Intent intent2 = new Intent(this, Movie_orderGroupActivity.class);
        spec_order.setContent(intent2);
        
        tabHost.addTab(spec_film);
        tabHost.addTab(spec_cinema);
        tabHost.addTab(spec_order);
        
        rb_film = (RadioButton) findViewById(R.id.Movie_tab_bt_film);
        rb_cinema = (RadioButton) findViewById(R.id.Movie_tab_bt_cinema);
        rb_order = (RadioButton) findViewById(R.id.Movie_tab_bt_order);
        
        // Only the visible check is set here; the first tab added is already the current one.
        rb_film.setChecked(true);
        
        rb_film.setOnClickListener(this);
        rb_cinema.setOnClickListener(this);
        rb_order.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
		  case R.id.Movie_tab_bt_film:
			  tabHost.setCurrentTabByTag("film");
			  // Checking the button again keeps the radio buttons in step with the shown tab.
			  rb_film.setChecked(true);
			  break;
		  case R.id.Movie_tab_bt_cinema:
			  tabHost.setCurrentTabByTag("cinema");
			  rb_cinema.setChecked(true);
			  break;
		  case R.id.Movie_tab_bt_order:
			  tabHost.setCurrentTabByTag("order");
			  rb_order.setChecked(true);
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
