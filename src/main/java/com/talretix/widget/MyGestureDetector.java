/*
 * Sorts fling gestures into horizontal swipes. A fling that drifts too far vertically is rejected
 * first. Otherwise it counts as right-to-left or left-to-right only when it covers enough
 * horizontal distance, fast enough.
 */
package com.talretix.widget;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

public class MyGestureDetector extends SimpleOnGestureListener {
    /**
     * Distances are in pixels and the velocity is in pixels per second, as MotionEvent and onFling
     * report them.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    int calMonth;
    
    public void setMonth(int cal_Month) {
    	calMonth = cal_Month;
    }
    
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any exception thrown while reading the events is swallowed, and the method falls through
        // to return false.
        try {
            // Example: a start y of 100 and an end y of 400 differ by 300, which is over 250, so
            // the fling is rejected.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) 
                return false;
        	
            
            // right to left swipe
            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {                
            	
            //left to right swipe
            }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
            }
        } catch (Exception e) {
        }
        return false;
    }
}
