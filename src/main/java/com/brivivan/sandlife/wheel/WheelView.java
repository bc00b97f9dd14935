/*
 * Custom wheel picker built on a vertical LinearLayout. rebuildItems removes all rows and adds
 * visibleItems fresh rows from the adapter around currentItem, and any change to the adapter,
 * visible count, cyclic flag or current item rebuilds them. Vertical drags become steps of one
 * item through setCurrentItem, which tells the changing listeners of each step. The scrolling
 * listeners hear when a drag passes the touch slop and when it ends. onDraw marks the middle row
 * with two lines.
 */
package com.brivivan.sandlife.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows visibleItems items of the adapter, each 40 dp high, with the current item
 * in the middle of the wheel whatever its height. Dragging up or down moves the current item by
 * one for every item height dragged.
 */
public class WheelView extends LinearLayout {

	private static final int DEF_VISIBLE_ITEMS = 5;
	private static final int DEF_ITEM_HEIGHT_DP = 40;

	private WheelViewAdapter viewAdapter;
	/**
	 * Index shown in the middle row; setViewAdapter pulls it back inside a shorter adapter.
	 */
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean isCyclic = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	/**
	 * Y of the last step point, moved one item height per step so leftover drag carries over.
	 */
	private float lastTouchedY;
	private boolean isScrollingPerformed;
	/**
	 * Pixels a drag must exceed before it counts as scrolling.
	 */
	private final int touchSlop;
	private final Paint linePaint = new Paint();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// LinearLayout skips onDraw by default; this turns it on so the selection lines get drawn.
		setWillNotDraw(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		linePaint.setColor(Color.GRAY);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuildItems();
	}

	/** A current item beyond the new adapter's items becomes its last item. */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// Current item 20 with a new 12-item adapter becomes 11, while an empty adapter leaves it
		// unchanged.
		if (count > 0 && currentItem >= count) {
			currentItem = count - 1;
		}
		rebuildItems();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		rebuildItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Out-of-range indices wrap round on a cyclic wheel and are ignored on a plain one. The
	 * changing listeners hear of every change.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Also wraps negatives: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11, and 13
			// gives 1.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Rows are rebuilt before the listeners run, so they already show the new current
			// item.
			rebuildItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// 40 dp in pixels, truncated: 120 at density 3.0.
		return (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
	}

	/** Lays out the visible items, the current one in the middle. */
	private void rebuildItems() {
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		int itemHeight = getItemHeight();
		// With 5 visible items and current item 7, the rows cover indices 5 to 9. An even count
		// such as 4 shows two rows above the current one and one below.
		int half = visibleItems / 2;
		for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
			int index = i;
			if (isCyclic && count > 0) {
				index = ((i % count) + count) % count;
			}
			View item = null;
			if (index >= 0 && index < count) {
				item = viewAdapter.getItem(index, null, this);
			} else {
				// On a plain wheel, indices past either end get the adapter's empty item or a
				// blank view, so the current item keeps its middle place.
				item = viewAdapter.getEmptyItem(null, this);
			}
			if (item == null) {
				item = new View(getContext());
			}
			addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 中间选中项的上下两条线
		int itemHeight = getItemHeight();
		// The lines sit one item height apart around the vertical centre: height 600 with item 120
		// gives lines at 240 and 360.
		int top = (getHeight() - itemHeight) / 2;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepting every event keeps touches away from the rows, so the wheel gets them all.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchedY = event.getY();
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float distance = event.getY() - lastTouchedY;
			// Distance is measured from the last step point, so jitter within the slop does not
			// start a scroll.
			if (!isScrollingPerformed && Math.abs(distance) > touchSlop) {
				isScrollingPerformed = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			if (isScrollingPerformed) {
				int itemHeight = getItemHeight();
				// 往下拖显示前面的项
				while (distance >= itemHeight) {
					// Each full item height dragged down steps back one item. On a plain wheel at
					// item 0 the call is ignored, but the distance is still used up.
					setCurrentItem(currentItem - 1);
					lastTouchedY += itemHeight;
					distance -= itemHeight;
				}
				while (distance <= -itemHeight) {
					setCurrentItem(currentItem + 1);
					lastTouchedY -= itemHeight;
					distance += itemHeight;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap that never passed the slop ends without a finished event.
			if (isScrollingPerformed) {
				isScrollingPerformed = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		// Every event is consumed, even when disabled or without an adapter.
		return true;
	}
}
