/*
 * Custom ViewGroup whose onMeasure places each visible child and stores its position in that
 * child's LayoutParams. onLayout only applies the stored positions, so it relies on a measure pass
 * having run first. Each child is measured against the layout's specs and placed after the
 * previous one on the same line. It moves to a new line when the previous child asked for a break
 * or, under a width limit, when it would overflow. The measured size is the widest line plus
 * padding, by the line heights plus vertical spacing and padding.
 */
package com.brivivan.sandlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brivivan.bus.activity.R;

/**
 * Lays its children left to right and starts a new line when the next child would not fit in the
 * width (used for the goods colour and size choices). Attributes: horizontalSpacing and
 * verticalSpacing between children; on a child, layout_horizontalSpacing overrides the space after
 * it and layout_breakLine="true" puts the next child on a new line.
 */
public class FlowLayout extends ViewGroup {

	private int horizontalSpacing;
	private int verticalSpacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
		verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With an UNSPECIFIED width nothing wraps for size; only breakLine starts new lines.
		boolean limited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
		int widthLimit = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		boolean breakLine = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// x > 0 keeps a line's first child on it even when too wide. With limit 300 and
			// 120-wide children spaced 10, the third starts at x 260, and since 260 + 120 > 300 it
			// moves to a new line.
			if (x > 0 && (breakLine || (limited && x + w > widthLimit))) {
				// The next line starts below this line's tallest child plus verticalSpacing.
				y += lineHeight + verticalSpacing;
				x = 0;
				lineHeight = 0;
			}
			lp.x = getPaddingLeft() + x;
			lp.y = getPaddingTop() + y;
			// Width counts the child but not the spacing after it.
			usedWidth = Math.max(usedWidth, x + w);
			lineHeight = Math.max(lineHeight, h);
			// The spacing after a child is its own layout_horizontalSpacing when that is 0 or
			// more, otherwise the layout's.
			x += w + (lp.horizontalSpacing >= 0 ? lp.horizontalSpacing : horizontalSpacing);
			// A break asked for by this child applies to the next one.
			breakLine = lp.breakLine;
		}
		int width = usedWidth + getPaddingLeft() + getPaddingRight();
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		// resolveSize keeps an EXACTLY size and caps the wanted size at an AT_MOST limit.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only these params carry x, y and the flags; other params are converted through
		// generateLayoutParams.
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		/** Position worked out by onMeasure. */
		int x;
		int y;
		boolean breakLine = false;
		/** Negative: use the layout's horizontalSpacing. */
		int horizontalSpacing = -1;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
			breakLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_breakLine, false);
			// -1 marks the attribute as absent, so the layout's spacing is used.
			horizontalSpacing = a.getDimensionPixelSize(
					R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
			a.recycle();
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}
	}
}
