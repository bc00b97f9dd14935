/*
 * Shows an in-app numeric keypad in place of the system keyboard when the field is touched, with
 * its ten digits in shuffled order. Only the (Context, AttributeSet) constructor stores the
 * context, registers the touch listener and builds the popup. onTouch hides the system keyboard
 * and shows a freshly built popup, so the digits are reshuffled at each opening. Key taps come
 * back to onClick, which edits the text at the cursor. falg records that onTouch opened the popup,
 * so the back key can close it.
 */
package com.brivivan.sandlife.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivan.bus.activity.R;
import com.brivivan.sandlife.util.StringUtil;

import java.util.Random;

public class CustomEditText extends EditText implements View.OnClickListener, View.OnTouchListener {
    private int[] sequence;
    private PopupWindow pop;
    private Context context;
    /**
     * Set when onTouch shows the popup and cleared when the close key or the back key dismisses
     * it.
     */
    private boolean falg = false;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOnTouchListener(this);
        // Overwritten at once by makePopupWindow, which draws its own sequence.
        sequence = getSequence(10);
        if (pop == null) {
            makePopupWindow();
        }

    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Needs context to be set and the keyboard layout to hold every id looked up below. Each call
     * replaces pop with a new non-focusable window, so the field keeps input focus while keys are
     * tapped.
     */
    @SuppressWarnings("deprecation")
    protected PopupWindow makePopupWindow() {
        sequence = getSequence(10);
        View v;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = mLayoutInflater.inflate(R.layout.keyboard, null);
        pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(false);
        pop.setAnimationStyle(android.R.style.Animation_Toast);

        TextView mKeyboard_one_text = (TextView) v.findViewById(R.id.keyboard_one_text);
        TextView mKeyboard_two_text = (TextView) v.findViewById(R.id.keyboard_two_text);
        TextView mKeyboard_three_text = (TextView) v.findViewById(R.id.keyboard_three_text);
        TextView mKeyboard_four_text = (TextView) v.findViewById(R.id.keyboard_four_text);
        TextView mKeyboard_five_text = (TextView) v.findViewById(R.id.keyboard_five_text);
        TextView mKeyboard_six_text = (TextView) v.findViewById(R.id.keyboard_six_text);
        TextView mKeyboard_seven_text = (TextView) v.findViewById(R.id.keyboard_seven_text);
        TextView mKeyboard_eight_text = (TextView) v.findViewById(R.id.keyboard_eight_text);
        TextView mKeyboard_nine_text = (TextView) v.findViewById(R.id.keyboard_nine_text);
        TextView mKeyboard_zero_text = (TextView) v.findViewById(R.id.keyboard_zero_text);
        TextView mKeyboard_delete_text = (TextView) v.findViewById(R.id.keyboard_delete_text);
        TextView mKeyboard_close_text = (TextView) v.findViewById(R.id.keyboard_close_text);
        mKeyboard_delete_text.setOnClickListener(this);
        mKeyboard_close_text.setOnClickListener(this);
        // Each key keeps its id but takes its label from the shuffled sequence: the one key shows
        // sequence[0] and the zero key shows sequence[9].
        mKeyboard_one_text.setText(String.valueOf(sequence[0]));
        mKeyboard_one_text.setOnClickListener(this);
        mKeyboard_two_text.setText(String.valueOf(sequence[1]));
        mKeyboard_two_text.setOnClickListener(this);
        mKeyboard_three_text.setText(String.valueOf(sequence[2]));
        mKeyboard_three_text.setOnClickListener(this);
        mKeyboard_four_text.setText(String.valueOf(sequence[3]));
        mKeyboard_four_text.setOnClickListener(this);
        mKeyboard_five_text.setText(String.valueOf(sequence[4]));
        mKeyboard_five_text.setOnClickListener(this);
        mKeyboard_six_text.setText(String.valueOf(sequence[5]));
        mKeyboard_six_text.setOnClickListener(this);
        mKeyboard_seven_text.setText(String.valueOf(sequence[6]));
        mKeyboard_seven_text.setOnClickListener(this);
        mKeyboard_eight_text.setText(String.valueOf(sequence[7]));
        mKeyboard_eight_text.setOnClickListener(this);
        mKeyboard_nine_text.setText(String.valueOf(sequence[8]));
        mKeyboard_nine_text.setOnClickListener(this);
        mKeyboard_zero_text.setText(String.valueOf(sequence[9]));
        mKeyboard_zero_text.setOnClickListener(this);
        return pop;

    }

    /**
     * Returns a permutation of 0 to no-1 by swapping each index with a random one. For no=3 with
     * picks 2, 1, 0, the array [0,1,2] becomes [2,1,0], stays that way, then becomes [0,1,2]. When
     * no is 0 the result is an empty array, and a negative no throws.
     */
    public static int[] getSequence(int no) {
        int[] sequence = new int[no];
        for (int i = 0; i < no; i++) {
            sequence[i] = i;
        }
        Random random = new Random();
        for (int i = 0; i < no; i++) {
            int p = random.nextInt(no);
            int tmp = sequence[i];
            sequence[i] = sequence[p];
            sequence[p] = tmp;
        }
        return sequence;
    }

    /**
     * Acts on the tapped key's label text. The delete label removes the character before the
     * cursor, the close label dismisses the popup, and any other label is inserted at the cursor.
     */
    @Override
    public void onClick(View v) {
        TextView mTextView = (TextView) v;
        String mTemp = mTextView.getText().toString();
        int index = CustomEditText.this.getSelectionStart();
        Editable editable = getText();
        if (mTemp.equals("删除")) {
            if (index > 0 && StringUtil.isNotBlank(editable.toString())) {
                editable.delete(index - 1, index);
            }
        } else if (mTemp.equals("关闭")) {
            falg = false;
            pop.dismiss();
        } else {
            editable.insert(index, mTemp);
        }

    }

    /**
     * Runs on every touch event and casts context to Activity, so the field must live in an
     * Activity. It switches the field to hidden password text and hides the system keyboard for
     * this view and for the focused view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        if (!pop.isShowing()) {
        	System.out.println("==="+((Activity) context).getCurrentFocus());
        	if ( ((Activity) context).getCurrentFocus() != null ){
        		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        		inputMethodManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        	}
            falg = true;
            makePopupWindow();
            pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        // Returning false lets EditText still handle the touch, so it places the cursor and takes
        // focus.
        return false;
    }

    /**
     * A back press with no repeat returns true only when falg is set and the popup shows, and it
     * then closes the popup. Otherwise that press returns false without reaching EditText. All
     * other key events, held back repeats included, go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandle = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            if (falg && pop.isShowing()) {
                falg = false;
                pop.dismiss();
                isHandle = true;

            }
        } else {
            isHandle = super.onKeyDown(keyCode, event);
        }

        return isHandle;

    }

}
