package com.brivivan.sandlife.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.base.BaseActivity;

/**
 * Title bar of a screen, over the views of layout sand_title included in the activity's layout.
 * The buttons start hidden; each screen shows the ones it uses.
 */
public class Toolbar {

	private View layout;
	private Button leftButton;
	private Button rightButton;
	private ImageButton imageButton;
	private TextView centreText;
	private TextView tv_city;
	private TextView shopping_edit;

	public Toolbar(Activity activity) {
		layout = activity.findViewById(R.id.titebar_layout);
		leftButton = (Button) activity.findViewById(R.id.titlebar_back_btn);
		rightButton = (Button) activity.findViewById(R.id.titlebar_right_btn);
		imageButton = (ImageButton) activity.findViewById(R.id.titlebar_right_ibtn);
		centreText = (TextView) activity.findViewById(R.id.titlebar_title_txt);
		tv_city = (TextView) activity.findViewById(R.id.titlebar_title_city);
		// The cart screen's "编辑" text sits in the bar's right-hand text view.
		shopping_edit = (TextView) activity.findViewById(R.id.cart_num);
	}

	public void show() {
		layout.setVisibility(View.VISIBLE);
	}

	public void setToolbarCentreText(String text) {
		centreText.setText(text);
	}

	public void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	public void hideLeftButton() {
		leftButton.setVisibility(View.GONE);
	}

	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public static void hideRightButton() {
		getToolbarButton(1).setVisibility(View.GONE);
	}

	public void setToolbarLiftButtonText(String text) {
		leftButton.setText(text);
	}

	public void setToolbarRightButtonText(String text) {
		rightButton.setText(text);
	}

	/**
	 * res becomes the button's background; 0 removes it.
	 */
	public void setToolbarLiftButtonImage(int res) {
		leftButton.setBackgroundResource(res);
	}

	public void setToolbarRightButtonImage(int res) {
		rightButton.setBackgroundResource(res);
	}

	public ImageButton getImageButton() {
		return imageButton;
	}

	public TextView getTv_city() {
		return tv_city;
	}

	public TextView get_shopping_edit() {
		return shopping_edit;
	}

	/**
	 * 0 is the back button, 1 the right button, looked up on BaseActivity.myActivity, so a screen
	 * may ask before it builds its Toolbar.
	 */
	public static Button getToolbarButton(int which) {
		if (which == 0) {
			return (Button) BaseActivity.myActivity.findViewById(R.id.titlebar_back_btn);
		}
		return (Button) BaseActivity.myActivity.findViewById(R.id.titlebar_right_btn);
	}
}
