package com.talretix.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class TimeToggle extends Activity {
	private int appWidgetId;
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
    /** Called when the activity is first created. */ 
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        // If the key is missing, this is 0; if the intent has no extras, this throws.
        appWidgetId = getIntent().getExtras().getInt("com.talretix.widget.WIDGET_ID");
        
        Log.d("TEST!!!! ",String.valueOf(appWidgetId));
        // Settings are kept per widget, e.g. id 7 reads "ShiftWidget_7".
        settings = getSharedPreferences("ShiftWidget_" + appWidgetId, MODE_PRIVATE);
    	editor = settings.edit();
        
       
        
    }
	
	
}
