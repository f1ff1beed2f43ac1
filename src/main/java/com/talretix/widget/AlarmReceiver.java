/*
 * On each received broadcast, looks up every widget instance registered for the provider class
 * com.talretix.widget.widgetProvider and passes each instance id in turn to
 * widgetProvider.updateAppWidget.
 */
package com.talretix.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Overwritten on every broadcast, so it only holds the ids from the most recent one.
	 */
	private int[] appWidgetIds;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("FD Shift Cal: " , "MSG Recieved!" );
		// The string must exactly match the provider's fully qualified class name.
		ComponentName thisWidget = new ComponentName(context.getPackageName(), "com.talretix.widget.widgetProvider");
	    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);	    
	    
	    //for each widget id
	    appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
	    int N = appWidgetIds.length;
        // With no widgets placed, N is 0 and nothing is updated.
        for (int i=0; i<N; i++) {
            widgetProvider.updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
	}

}
