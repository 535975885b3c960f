/*
 * Redirects a click to another view by calling performClick on target, so both views share
 * target's click handling.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final View target;
	
	ForwardClickListener(MainActivity activity, View target) {
		this.activity = activity;
		this.target = target;
	}
	
	@Override
	public void onClick(View v) {
		target.performClick();		
	}
}
