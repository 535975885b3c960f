/*
 * Closes the My Lists options menu when the action bar is touched while that menu is visible, then
 * returns false so other handlers still receive the touch.
 */
package com.norvolin.simpleshoppinglistlite;

import android.view.MotionEvent;
import android.view.View;

class ActionBarTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	
	ActionBarTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View myListsOptions = activity.findViewById(R.id.action_bar_my_lists);
		if(myListsOptions.getVisibility() == View.VISIBLE)
			activity.hideMenu();
		
		/*
		 * Don't consume the event.
		 */
		return false;
	}
}
