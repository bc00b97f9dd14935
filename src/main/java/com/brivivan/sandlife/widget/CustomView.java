/*
 * Builds a cinema seat grid inside the inflated layout and tracks seat selection. The constructor
 * shows a progress dialog, resets the two static collections and starts a thread that runs
 * initView. When that thread finishes, a message with what 100 reaches the handler, which attaches
 * the built grid and dismisses the dialog. mapOfRow and listOfSeatSelected are static and shared
 * by every instance, so each new view replaces the previous view's collections.
 */
package com.brivivan.sandlife.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.CinemaSeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomView extends LinearLayout {

	private Context context = null;
	private List<CinemaSeat> list = new ArrayList<CinemaSeat>();
	private int maxRow,maxColumn;
	/**
	 * Per row key, the row's buttons in column order, with null where a cell holds no seat.
	 */
	public static Map<String,List<Button>> mapOfRow;
	/**
	 * After any seat tap this refers to the whole seat list. Selected seats are the ones whose
	 * isSelected is set.
	 */
	public static List<CinemaSeat> listOfSeatSelected = new ArrayList<CinemaSeat>();
	private LinearLayout layout_container;
	private LinearLayout layout_warp;
	private ProgressDialog dialog;
	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomView(Activity context, List<CinemaSeat> list , int maxRow ,int maxColumn,String hallName) {
		super(context);
		this.list = list;
		this.maxRow = maxRow;
		this.maxColumn = maxColumn;
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.myview, this, true);
		layout_warp = (LinearLayout) findViewById(R.id.layout_warp);
		((TextView)findViewById(R.id.myView_hallName)).setText(hallName);		
		dialog = new ProgressDialog(context.getParent());
		dialog.setMessage("正在加载影厅,请稍候...");
		dialog.show();
		listOfSeatSelected = new ArrayList<CinemaSeat>();
		//用以保存每行的按钮.
		mapOfRow = new HashMap<String,List<Button>>();
		new intiThread().start();
	}
	

	 private class intiThread extends Thread{
		 @Override
		public void run() {
			 initView();
			 Message msg = Message.obtain();
			 msg.what = 100;
			 handler.sendMessage(msg);
		}
	 }
	 
	 /**
	  * Created in a field initializer, so it exists before the constructor starts intiThread. It
	  * binds to the constructing thread's Looper.
	  */
	 private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 100:
					layout_warp.addView(layout_container);
					dialog.dismiss();
					break;
			}
		}
	 };
	
	/**
	 * Builds maxRow rows numbered from 1 and maxColumn+1 cells per row numbered from 0, so maxRow
	 * 2 and maxColumn 3 give 2 rows of 4 buttons. Each cell scans the whole seat list for a
	 * matching row and column number.
	 */
	private void initView(){
		
		System.out.println("[===========myView======maxRow:"+maxRow+"===maxColumn:"+maxColumn+"=====list:"+list+"]");
		layout_container = new LinearLayout(context);
		layout_container.setOrientation(LinearLayout.VERTICAL);
		for (int i = 1; i <= maxRow; i++) {
			LinearLayout layout = new LinearLayout(context);
			TextView tv = new TextView(context);
			List<Button> listOfRow = new ArrayList<Button>();
			String rowId ="";
			layout.addView(tv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			for (int j = 0; j <= maxColumn; j++) {
				System.out.println("[i:" + i +"============j:"+ j+"]");
				final Button button = new Button(context);
				for (int k = 0; k < list.size(); k++) {
					final CinemaSeat seat = list.get(k);
					if ((seat.getRowNum() == i) && (seat.getColumnNum() == j)) {
						// rowId must parse as an integer; single-digit rows get padding spaces.
						if(Integer.parseInt(seat.getRowId()) < 10)
							tv.setText("第 " + seat.getRowId()+" 排");
						else
							tv.setText("第"+seat.getRowId()+"排");
						// A seat in state "0" is selectable, and each tap toggles its selected
						// flag and background. A seat in any other state is disabled.
						if (seat.getSeatState().equals("0")) {
							rowId = seat.getRowId();
							button.setText(""+seat.getColumnId());
							button.setBackgroundResource(R.drawable.zuowei01);
							button.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									if(seat.isSelected()){
										seat.setSelected(false);
										button.setBackgroundResource(R.drawable.zuowei01);
									}else{
										seat.setSelected(true);
										button.setBackgroundResource(R.drawable.zuowei2);
									}
									listOfSeatSelected = list;
								}
							});
						} else {
							button.setEnabled(false);
							button.setText(""+seat.getColumnId());
							button.setBackgroundResource(R.drawable.zuowei3);
						}
					}
				}
				// A cell with no seat becomes a transparent "00" button so the columns stay
				// aligned. The row list stores null for it.
				if(button.getText().equals(""))
				{
					button.setText("00");
					button.setTextColor(ColorStateList.valueOf(android.graphics.Color.TRANSPARENT));
					button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
				}
				if(button.getText().equals("00")){
					listOfRow.add(null);
				}else{
					listOfRow.add(button);
				}
				layout.addView(button, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			// The key is the rowId of the row's last selectable seat. A row with none goes under
			// the empty string and overwrites any earlier such row.
			mapOfRow.put(rowId, listOfRow);
			layout_container.addView(layout);
		}
	}

}
