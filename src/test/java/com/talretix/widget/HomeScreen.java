package com.talretix.widget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Starts the app as a home screen does, with Robolectric as the Android host: places a widget,
 * opens its configure screen with the widget's id, presses Start and prints what the widget
 * shows. Not a test of the suite: run it with mvn -B -ntp test -Dtest=HomeScreen
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

	static final int[] SHIFTS = { R.id.shift_red, R.id.shift_green, R.id.shift_dkgray,
			R.id.shift_blue, R.id.shift_yellow, R.id.shift_orange };
	static final int[] LABELS = { R.id.text_red, R.id.text_green, R.id.text_dkgray,
			R.id.text_blue, R.id.text_yellow, R.id.text_orange };
	static final String[] NAMES = { "red", "green", "dkgray", "blue", "yellow", "orange" };

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(context));
		int id = launcher.createWidget(widgetProvider.class, R.layout.main);

		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(context, widgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		widgetConfigure screen = Robolectric.buildActivity(widgetConfigure.class, configure)
				.setup().get();
		screen.findViewById(R.id.startButton).performClick();

		View widget = launcher.getViewFor(id);
		System.out.println("Widget " + id + ": " + text(widget, R.id.text_dayWk) + " "
				+ text(widget, R.id.text_monthDay) + " " + text(widget, R.id.text_time)
				+ text(widget, R.id.text_suffix) + ", shift on duty: " + visibleShift(widget));
	}

	static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	/** The one visible shift icon, as "colour label", or "none". */
	static String visibleShift(View widget) {
		String shown = "none";
		for (int i = 0; i < SHIFTS.length; i++) {
			if (widget.findViewById(SHIFTS[i]).getVisibility() == View.VISIBLE) {
				shown = (shown.equals("none") ? "" : shown + ", ") + NAMES[i] + " "
						+ text(widget, LABELS[i]);
			}
		}
		return shown;
	}
}
