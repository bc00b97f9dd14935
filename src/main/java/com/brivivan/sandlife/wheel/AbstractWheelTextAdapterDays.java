package com.brivivan.sandlife.wheel;

import android.content.Context;

/**
 * Text adapter of the day wheel; the day adapters are rebuilt per year and month.
 */
public abstract class AbstractWheelTextAdapterDays extends AbstractWheelTextAdapter {

	protected AbstractWheelTextAdapterDays(Context context, int itemResource, int itemTextResource) {
		super(context, itemResource, itemTextResource);
	}
}
