/*
 * Opens the configure screen as a launcher does, with ACTION_APPWIDGET_CONFIGURE and the id of a
 * widget placed in setUp, then presses its buttons and dialogs and reads what was saved. Start
 * must write the whole plan to the widget's preferences, return RESULT_OK with the widget id and
 * draw the widget. The shift count decides which rotations the spinner offers and how many labels
 * show. Each label opens a dialog where arrows cycle six colours and the letter field keeps one
 * letter. Preview stores the rotation before opening this widget's calendar, which reads the same
 * preferences.
 */
package com.talretix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetConfigureTest {

	Context context;
	ShadowAppWidgetManager launcher;
	int id;
	widgetConfigure screen;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		launcher = shadowOf(AppWidgetManager.getInstance(context));
		id = launcher.createWidget(widgetProvider.class, R.layout.main);
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClass(context, widgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		screen = Robolectric.buildActivity(widgetConfigure.class, intent).setup().get();
	}

	/**
	 * Idles the main looper after the click so work the screen posts to the main thread has run
	 * before the test looks.
	 */
	void click(int viewId) {
		screen.findViewById(viewId).performClick();
		ShadowLooper.idleMainLooper();
	}

	String text(int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	@Test
	public void startSavesTheChosenPlanDrawsTheWidgetAndReturnsItsId() {
		// Four shifts leave one rotation, 6, as the saved shift_rotation below confirms.
		click(R.id.shift4);
		click(R.id.dateChange);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a 0-based month: 0 is January, shown as 01 and saved as month 0.
		date.updateDate(2026, 0, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("01/05/2026", text(R.id.dateView));

		click(R.id.timeChange);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(19, 5);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("1905 HRS", text(R.id.timeView));
		// Switching to 12 hours redraws the chosen 19:05 as 07:05 PM without a new pick.
		click(R.id.radio_12Hour);
		assertEquals("07:05 PM", text(R.id.timeView));

		click(R.id.startButton);
		// A configure screen must return RESULT_OK with EXTRA_APPWIDGET_ID for the launcher to
		// keep the new widget.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(id, shadowOf(screen).getResultIntent()
				.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(screen.isFinishing());
		SharedPreferences saved = WidgetProviderTest.prefs(context, id);
		// Only presence is checked for these keys, since the test does not choose their values.
		for (String key : new String[] { "alpha", "new", "shift1_label", "shift2_label",
				"shift3_label", "shift1_color", "shift2_color", "shift3_color" }) {
			assertTrue(key, saved.contains(key));
		}
		assertEquals(4, saved.getInt("shifts", 0));
		assertEquals(6, saved.getInt("shift_rotation", 0));
		assertEquals(0, saved.getInt("month", -1));
		assertEquals(5, saved.getInt("day", 0));
		assertEquals(2026, saved.getInt("year", 0));
		assertEquals(19, saved.getInt("hour", 0));
		assertEquals(5, saved.getInt("minute", 0));
		// The default given is true, so false proves the 12-hour choice was stored.
		assertFalse(saved.getBoolean("24HOUR", true));
		assertEquals("D", saved.getString("shift4_label", null));
		assertEquals(4, saved.getInt("shift4_color", 0));
		View widget = launcher.getViewFor(id);
		// The widget was drawn in 12-hour form, so its time holds a colon; the shift on duty
		// depends on today, so any of the four may show.
		assertTrue(HomeScreen.text(widget, R.id.text_time).contains(":"));
		assertTrue(HomeScreen.visibleShift(widget).matches("(red A|green B|dkgray C|blue D)"));
	}

	@Test
	public void shiftCountSwapsTheRotationsAndLabelsAndMapsThePosition() {
		Spinner spinner = screen.findViewById(R.id.spinner);
		int[] counts = { R.id.shift2, R.id.shift3, R.id.shift4 };
		// For 2, 3 and 4 shifts the spinner offers 1, 5 and 1 rotations, and position p is
		// rotation first + p: 0; 1 to 5; 6.
		int[] sizes = { 1, 5, 1 };
		int[] firstRotation = { 0, 1, 6 };
		for (int n = 0; n < 3; n++) {
			// The 3-shift pass is reached by the click on shift3 at the end of the 2-shift pass,
			// so it is not clicked again.
			if (n != 1) {
				click(counts[n]);
			}
			assertEquals(0xFFFF6600, ((TextView) screen.findViewById(counts[n])).getCurrentTextColor());
			assertEquals(sizes[n], spinner.getAdapter().getCount());
			assertEquals(n >= 1, screen.findViewById(R.id.shiftLabel_3).getVisibility() == View.VISIBLE);
			assertEquals(n == 2, screen.findViewById(R.id.shiftLabel_4).getVisibility() == View.VISIBLE);
			for (int p = 0; p < sizes[n]; p++) {
				spinner.setSelection(p);
				// Idling lets the selection callback run and set shift_rotation before it is read.
				ShadowLooper.idleMainLooper();
				assertEquals(firstRotation[n] + p, screen.shift_rotation);
			}
			if (n == 0) {
				click(R.id.shift3);
			}
		}
		// Choosing the count already chosen keeps the list and the rotation.
		Object adapter = spinner.getAdapter();
		click(R.id.shift4);
		// assertSame requires the very same adapter object, not a rebuilt equal one.
		assertSame(adapter, spinner.getAdapter());
		assertEquals(6, screen.shift_rotation);
	}

	Dialog openLabel(int label) {
		click(label);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aLabelTakesTheDialogsLetterAndColourAndStartSavesThem() {
		Dialog dialog = openLabel(R.id.shiftLabel_2);
		EditText letter = dialog.findViewById(R.id.shift_label);
		assertEquals("B", letter.getText().toString());
		// Lists are 0-based and saved colours 1-based: label 2 opens on dialogColors index 1, one
		// right arrow moves to index 2, and that is saved as shift2_color 3.
		assertSame(screen.dialogColors.get(1), letter.getBackground());
		dialog.findViewById(R.id.right_arrow).performClick();
		// Appending X to B leaves only X.
		letter.append("X");
		dialog.findViewById(R.id.submitChange).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("X", text(R.id.shiftLabel_2));
		// The label's background takes the same index from labelColors.
		assertSame(screen.labelColors.get(2), screen.findViewById(R.id.shiftLabel_2).getBackground());

		dialog = openLabel(R.id.shiftLabel_1);
		letter = dialog.findViewById(R.id.shift_label);
		letter.setText("Q");
		// The keyboard's Done action closes the dialog and applies the letter, as the submit
		// button does.
		letter.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(dialog.isShowing());
		assertEquals("Q", text(R.id.shiftLabel_1));

		click(R.id.startButton);
		SharedPreferences saved = WidgetProviderTest.prefs(context, id);
		assertEquals("X", saved.getString("shift2_label", null));
		assertEquals(3, saved.getInt("shift2_color", 0));
		assertEquals("Q", saved.getString("shift1_label", null));
		// Label 1 kept its first colour, saved as 1.
		assertEquals(1, saved.getInt("shift1_color", 0));
	}

	@Test
	public void arrowsWrapAroundTheSixColours() {
		Dialog dialog = openLabel(R.id.shiftLabel_1);
		View letter = dialog.findViewById(R.id.shift_label);
		// Left from index 0 wraps to 5 and right from 5 wraps back to 0, so the six colours sit at
		// indexes 0 to 5.
		dialog.findViewById(R.id.left_arrow).performClick();
		assertSame(screen.dialogColors.get(5), letter.getBackground());
		dialog.findViewById(R.id.right_arrow).performClick();
		assertSame(screen.dialogColors.get(0), letter.getBackground());
	}

	@Test
	public void aLabelKeepsOnlyTheLetterJustTyped() {
		EditText letter = openLabel(R.id.shiftLabel_3).findViewById(R.id.shift_label);
		// Whether the new letter goes after or before the old one, only it remains; clearing
		// leaves the field empty.
		letter.append("X");
		assertEquals("X", letter.getText().toString());
		letter.getText().insert(0, "Y");
		assertEquals("Y", letter.getText().toString());
		letter.getText().clear();
		assertEquals("", letter.getText().toString());
	}

	@Test
	public void previewSavesAndOpensThisWidgetsCalendar() {
		// Two shifts give rotation 0, the only one the spinner offers for that count.
		click(R.id.shift2);
		click(R.id.previewButton);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(widgetCalendar.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getIntExtra("com.talretix.widget.WIDGET_ID", -1));
		// The rotation is already in the preferences when the calendar is started, so preview
		// saves before it opens the calendar.
		assertEquals(0, WidgetProviderTest.prefs(context, id).getInt("shift_rotation", -1));
		widgetCalendar calendar = Robolectric.buildActivity(widgetCalendar.class, started).setup().get();
		assertEquals(0, calendar.settings.getInt("shift_rotation", -1));
	}
}
