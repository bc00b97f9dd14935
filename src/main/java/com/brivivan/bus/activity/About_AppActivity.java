/*
 * Shows the about page under a toolbar titled 关于, registers itself with Cache, and calls
 * getRefresh on creation and again on every resume.
 */
package com.brivivan.bus.activity;

import android.os.Bundle;

import com.brivivan.sandlife.base.BaseActivity;
import com.brivivan.sandlife.base.Cache;
import com.brivivan.sandlife.widget.Toolbar;

/**
 * 关于
 *
 */
public class About_AppActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getRefresh(this);
		
		Cache.add(this);
		setContentView(R.layout.about_app);
		Toolbar titleBar = new Toolbar(myActivity);
		titleBar.setToolbarCentreText("关于");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		getRefresh(this);
	}

}
