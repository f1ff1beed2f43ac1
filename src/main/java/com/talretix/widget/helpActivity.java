package com.talretix.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen started by the configure screen's Help button: what the widget shows and how
 * each shift rotation cycles.
 */
public class helpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
