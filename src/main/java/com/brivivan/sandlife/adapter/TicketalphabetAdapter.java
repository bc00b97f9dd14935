/*
 * Shows one letter per city row: the first character of the entry's pinyin field, or a blank
 * header for the placeholder city entry.
 */
package com.brivivan.sandlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.po.TicketAddressPo;

import java.util.List;

/**城市列表首字母适配器
 */
public class TicketalphabetAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;	
	private List<TicketAddressPo> stringArr;
	Context context;
	private int type=0;
	private int round=0;
	public TicketalphabetAdapter(int round,Context con, List<TicketAddressPo> stringArr, View.OnClickListener listener,int type1) {
		this.context = con;
		this.layoutInflater = LayoutInflater.from(context);
		this.round=round;
		this.stringArr = stringArr;	
		this.type=type1;
	}

	@Override
	public int getCount() {
			// A null list gives zero rows.
			return stringArr == null ? 0 : stringArr.size();
	}

	@Override
	public Object getItem(int position) {
		return (stringArr!=null) ? stringArr.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the list supplies the row's layout parameters rather
			// than the XML root.
			convertView = layoutInflater.inflate(R.layout.ticketalphabet_item, null);
			
			holder = new ViewHolder();
			holder.text_alphabet_char_h = (TextView) convertView.findViewById(R.id.text_alphabet_char_h);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// City must not be null. The placeholder city row clears the header text, so a
		// reused row does not keep its old letter.
		String str1 = stringArr.get(position).getCity();
		// The comparison is exact, so only the literal placeholder text gets a blank header.
		if(!str1.equals("暂无录入次航班")){
		//获得上个ENGLISH首字母
		if(0 <= position - 1){
		 stringArr.get(position - 1).getCitypin().charAt(0);
		}
		
		//获得CN首字母
		char enStr = stringArr.get(position).getCitypin().charAt(0);
		// charAt(0) needs a non-empty pinyin string; an empty one throws
		// StringIndexOutOfBoundsException.
		holder.text_alphabet_char_h.setText(String.valueOf(enStr));
		
		} else {
			holder.text_alphabet_char_h.setText("");
		}
		return convertView;
	}
	
	/**
	 * Holds the single header TextView, so a recycled row skips findViewById.
	 */
	public final class ViewHolder { 
		
		public TextView text_alphabet_char_h;
		
	}
	
}
