package com.brivivan.sandlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Goods name on the detail screen (name and red description as one Spanned text).
 */
public class MyTextView2 extends TextView {

	public MyTextView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
