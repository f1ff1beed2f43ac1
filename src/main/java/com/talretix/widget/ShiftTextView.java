/*
 * A TextView that also carries two integers, a shift order and a color code. Every constructor
 * resets them to 0 and 1 until callers set them.
 */
package com.talretix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShiftTextView extends TextView {
	
	/**
	 * These are package-private, so other classes in the package can read them without the
	 * getters.
	 */
	int order;
	int color;

	public ShiftTextView(Context context) {
		super(context);
		order = 0;
		color = 1;
	}
	
	public ShiftTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		order = 0;
		color = 1;
	}
	
	public ShiftTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		order = 0;
		color = 1;
	}
	
	/**
	 * This getter reads order.
	 */
	public int getShiftOrder() {
		return order;
	}
	
	public void setOrder(int n) {
		order = n;
	}
	
	public void setColor(int n) {
		color = n;
	}
	
	public int getColor() {
		return color;
	}
}
