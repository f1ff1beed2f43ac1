/*
 * Drives the month calendar screen under Robolectric. It opens widgetCalendar for a widget id,
 * either directly or from a tap on a placed widget. It checks the text colour each day cell gets
 * from the stored rotation and start day, which cell is marked as today, and how horizontal flings
 * change the month. Plans are written straight into the widget's preferences through
 * WidgetProviderTest.prefs, and each day's expected shift comes from WidgetProviderTest.CYCLES.
 * The helpers read the screen's calendarDays, calMonth and calYear, which the tests also set
 * directly before a fling redraws the month.
 */
package com.talretix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetCalendarTest {

	/** The calendar's text colours of the default shift colours 1 to 4. */
	static final int[] COLOURS = { Color.rgb(153, 0, 0), Color.rgb(0, 102, 0), Color.rgb(0, 0, 0),
			Color.rgb(0, 51, 102) };

	Context context;
	/** A widget id with no stored colours, so each shift keeps its default one. */
	int id = 42;

	@Before
	public void setUp() {
		// Resetting to UTC before every test also undoes the SimpleTimeZone that summerFrom
		// installs as the JVM default, which would otherwise carry into the next test.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs the full create, start and resume setup with the widget id in the extra the screen
	 * reads, so it shows the plan stored for id; each test writes the preferences first.
	 */
	widgetCalendar open() {
		Intent intent = new Intent(context, widgetCalendar.class)
				.putExtra("com.talretix.widget.WIDGET_ID", id);
		return Robolectric.buildActivity(widgetCalendar.class, intent).setup().get();
	}

	/** The cell of day of the month shown; the first day falls under its weekday. */
	static TextView cell(widgetCalendar calendar, int day) {
		Calendar first = Calendar.getInstance();
		first.set(calendar.calYear, calendar.calMonth, 1);
		// Day 1 lands at index DAY_OF_WEEK - 1, so the list starts with a Sunday column: for a
		// month beginning on a Wednesday (4), day 1 is cell 3 and day 10 is cell 12.
		return calendar.calendarDays.get(first.get(Calendar.DAY_OF_WEEK) - 2 + day);
	}

	/**
	 * Sends a down, a move and an up 20 ms apart along y = 300; the tests show a leftward drag
	 * (400 to 100) turns to the next month and a rightward one to the previous.
	 */
	static void fling(widgetCalendar calendar, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	/**
	 * Counts the cells whose text is not blank, which the tests expect to equal the month's
	 * length, so padding cells before day 1 and after the last day must stay blank.
	 */
	static int shownDays(widgetCalendar calendar) {
		int days = 0;
		for (TextView day : calendar.calendarDays) {
			days += day.getText().toString().trim().isEmpty() ? 0 : 1;
		}
		return days;
	}

	@Test
	public void aShiftIconOnTheWidgetOpensThisMonthColouredByThePlan() {
		ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(context));
		id = launcher.createWidget(widgetProvider.class, R.layout.main);
		Calendar now = Calendar.getInstance();
		// Rotation 2 is ABC from day 1 of this month; a freshly placed widget stores colours 2 and
		// 3 swapped (see the unsaved-plan test in WidgetProviderTest), so they are put back to
		// make shift n show COLOURS[n - 1].
		WidgetProviderTest.prefs(context, id).edit().putInt("shift_rotation", 2)
				.putInt("year", now.get(Calendar.YEAR)).putInt("month", now.get(Calendar.MONTH))
				.putInt("day", 1).putInt("shift2_color", 2).putInt("shift3_color", 3).commit();
		View widget = launcher.getViewFor(id);
		// Clicks every label rather than working out which shift is on duty today; the assertions
		// use the first activity started.
		for (int label : HomeScreen.LABELS) {
			widget.findViewById(label).performClick();
		}
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(widgetCalendar.class.getName(), started.getComponent().getClassName());
		assertEquals(id, started.getIntExtra("com.talretix.widget.WIDGET_ID", -1));

		widgetCalendar calendar = Robolectric.buildActivity(widgetCalendar.class, started).setup().get();
		assertEquals(widgetCalendar.getMonthString(now.get(Calendar.MONTH) + 1) + " "
				+ now.get(Calendar.YEAR), ((TextView) calendar.findViewById(R.id.monthName)).getText());
		int today = now.get(Calendar.DAY_OF_MONTH);
		TextView todayCell = cell(calendar, today);
		assertEquals(String.valueOf(today), todayCell.getText().toString());
		// Under ABC from day 1, day d shows shift (d - 1) % 3: for today = 14 that is 13 % 3 = 1,
		// the second colour.
		assertEquals(COLOURS[(today - 1) % 3], todayCell.getCurrentTextColor());
		assertEquals(R.drawable.today, shadowOf(todayCell.getBackground()).getCreatedFromResId());
		// today % 28 + 1 is a day from 1 to 28 that differs from today and exists in every month:
		// today 28 gives 1, today 5 gives 6.
		assertNotEquals(R.drawable.today, shadowOf(cell(calendar, today % 28 + 1).getBackground()).getCreatedFromResId());

		fling(calendar, 400, 100);
		// A fling forward from December (11) wraps to January (0).
		assertEquals(now.get(Calendar.MONTH) == 11 ? 0 : now.get(Calendar.MONTH) + 1, calendar.calMonth);
		fling(calendar, 100, 400);
		fling(calendar, 100, 400);
		assertEquals(now.get(Calendar.MONTH) == 0 ? 11 : now.get(Calendar.MONTH) - 1, calendar.calMonth);
	}

	@Test
	public void dayColoursFollowEachRotationAcrossTheStart() {
		Calendar now = Calendar.getInstance();
		for (int rotation = 0; rotation < WidgetProviderTest.CYCLES.length; rotation++) {
			String cycle = WidgetProviderTest.CYCLES[rotation];
			WidgetProviderTest.prefs(context, id).edit().putInt("shift_rotation", rotation)
					.putInt("year", now.get(Calendar.YEAR)).putInt("month", now.get(Calendar.MONTH))
					.putInt("day", 15).commit();
			widgetCalendar calendar = open();
			for (int day = 1; day <= now.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
				// Day 15 is cycle index 0 and floorMod keeps earlier days in range: under rotation
				// 0 (AB), day 14 gives floorMod(-1, 2) = 1, shift B.
				int shift = cycle.charAt(Math.floorMod(day - 15, cycle.length())) - 'A';
				assertEquals("rotation " + rotation + ", day " + day, COLOURS[shift],
						cell(calendar, day).getCurrentTextColor());
			}
		}

		// A start in daylight time, 75 days on, and today outside it.
		WidgetProviderTest.summerFrom(2, 5);
		// Daylight time runs from the first of the month two months on to the first of the month
		// five months on, so today lies outside it and a date 75 days ahead, in the second or
		// third month on, lies inside.
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DATE, 75);
		WidgetProviderTest.prefs(context, id).edit().putInt("shift_rotation", 6)
				.putInt("year", start.get(Calendar.YEAR)).putInt("month", start.get(Calendar.MONTH))
				.putInt("day", start.get(Calendar.DATE)).commit();
		// Today lies 75 days before the start, and under rotation 6 (ABCD) floorMod(-75, 4) = 1
		// gives shift B; counting one day too many or too few because of the hour of offset would
		// give A or C.
		assertEquals(COLOURS[1], cell(open(), now.get(Calendar.DATE)).getCurrentTextColor());
	}

	@Test
	public void flingsWalkTheMonthsWithTheirLengthsAndWrapTheYear() {
		widgetCalendar calendar = open();
		calendar.calMonth = 11;
		calendar.calYear = 2023;
		// 2024 is a leap year, so February has 29 days.
		int[] lengths = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		for (int month = 0; month < 12; month++) {
			fling(calendar, 400, 100);
			assertEquals(widgetCalendar.getMonthString(month + 1) + " 2024",
					((TextView) calendar.findViewById(R.id.monthName)).getText());
			assertEquals(lengths[month], shownDays(calendar));
			// Checks that the screen puts day 1 in the column that cell computes from that month's
			// first weekday.
			assertEquals("1", cell(calendar, 1).getText().toString());
		}
		fling(calendar, 400, 100);
		assertEquals("JANUARY 2025", ((TextView) calendar.findViewById(R.id.monthName)).getText());
		fling(calendar, 100, 400);
		fling(calendar, 100, 400);
		assertEquals("NOVEMBER 2024", ((TextView) calendar.findViewById(R.id.monthName)).getText());
		// Jumping to January 2026 and flinging forward shows February 2026, which has 28 days.
		calendar.calMonth = 0;
		calendar.calYear = 2026;
		fling(calendar, 400, 100);
		assertEquals(28, shownDays(calendar));
	}

	@Test
	public void theSixthWeekShowsOnlyWhenTheMonthReachesIt() {
		widgetCalendar calendar = open();
		// Flinging forward from July 2026 shows August 2026, which begins on a Saturday: day 1 is
		// cell 6 and day 31 is cell 36, past the 35 cells of five weeks, so a sixth row is needed.
		calendar.calMonth = 6;
		calendar.calYear = 2026;
		fling(calendar, 400, 100);
		assertEquals(View.VISIBLE, calendar.findViewById(R.id.week6).getVisibility());
		// calYear is still 2026, so this shows February 2026, which begins on a Sunday and fills
		// exactly cells 0 to 27.
		calendar.calMonth = 0;
		fling(calendar, 400, 100);
		assertEquals(View.GONE, calendar.findViewById(R.id.week6).getVisibility());
	}

	@Test
	public void helpOnTheConfigureScreenExplainsTheWidgetAndEachRotation() {
		Intent intent = new Intent(context, widgetConfigure.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		widgetConfigure screen = Robolectric.buildActivity(widgetConfigure.class, intent).setup().get();
		screen.findViewById(R.id.helpButton).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		helpActivity help = Robolectric.buildActivity(helpActivity.class, started).setup().get();
		// The help layout's root holds one ViewGroup whose children are the texts, in the order of
		// the strings below: the widget first, then rotations 0 to 6.
		ViewGroup texts = (ViewGroup) ((ViewGroup) shadowOf(help).getContentView()).getChildAt(0);
		int[] strings = { R.string.help_about_widget, R.string.help_about_rotation0,
				R.string.help_about_rotation1, R.string.help_about_rotation2,
				R.string.help_about_rotation3, R.string.help_about_rotation4,
				R.string.help_about_rotation5, R.string.help_about_rotation6 };
		assertEquals(strings.length, texts.getChildCount());
		for (int i = 0; i < strings.length; i++) {
			assertEquals(help.getString(strings[i]), ((TextView) texts.getChildAt(i)).getText().toString());
			// Each text must be longer than 30 characters, so a blank or one-word string fails.
			assertTrue(((TextView) texts.getChildAt(i)).getText().length() > 30);
		}
	}
}
