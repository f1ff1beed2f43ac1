/*
 * Checks what widgetProvider draws and stores: the day, date, time and single shift icon of a
 * placed widget, the 12/24-hour switch on a tap of the time, the repeating redraw alarm, and the
 * shift on duty for each rotation around its start day, also across a daylight-time change. Plans
 * are written into each widget's preferences with startPlan, then drawn with updateAppWidget, and
 * the shadow launcher returns the drawn view for HomeScreen's helpers to read. CYCLES, prefs and
 * summerFrom are shared with the calendar and configure tests. setUp restores UTC because
 * summerFrom replaces the default zone.
 */
package com.talretix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

	/** Each rotation's cycle as the shifts on duty from the start day on. */
	static final String[] CYCLES = { "AB", "ABACACBCB", "ABC", "ABACACACBCBABABACACBCBCB",
			"ABABCACABCBC", "AABBCC", "ABCD" };
	/**
	 * Indexed by DAY_OF_WEEK - 1, Sunday being 1.
	 */
	static final String[] DAYS = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

	Context context;
	AppWidgetManager manager;
	ShadowAppWidgetManager launcher;

	@Before
	public void setUp() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		context = RuntimeEnvironment.getApplication();
		manager = AppWidgetManager.getInstance(context);
		launcher = shadowOf(manager);
	}

	/**
	 * Each widget keeps its plan in its own preferences file named after its id, opened with mode
	 * 0, MODE_PRIVATE; the other test classes read and write plans through this.
	 */
	static SharedPreferences prefs(Context context, int id) {
		return context.getSharedPreferences("ShiftWidget_" + id, 0);
	}

	@Test
	public void placingAWidgetDrawsDayDateTimeAndOneShift() {
		Calendar now = Calendar.getInstance();
		int id = launcher.createWidget(widgetProvider.class, R.layout.main);
		View widget = launcher.getViewFor(id);

		assertEquals(DAYS[now.get(Calendar.DAY_OF_WEEK) - 1], HomeScreen.text(widget, R.id.text_dayWk));
		assertEquals(widgetProvider.getMonthString(now.get(Calendar.MONTH) + 1) + " "
				+ now.get(Calendar.DATE), HomeScreen.text(widget, R.id.text_monthDay));
		// 24-hour time is four digits from 0000 to 2359 with no colon.
		assertTrue(HomeScreen.text(widget, R.id.text_time).matches("([01]\\d|2[0-3])[0-5]\\d"));
		assertEquals("HRS", HomeScreen.text(widget, R.id.text_suffix));
		// The pattern matches a single colour and letter only, so two visible icons, joined by a
		// comma, would fail.
		assertTrue(HomeScreen.visibleShift(widget).matches("\\w+ [A-D]"));
	}

	@Test
	public void tappingTheTimeSwitchesToTwelveHoursAndRedrawsEveryWidget() {
		int[] ids = launcher.createWidgets(widgetProvider.class, R.layout.main, 2);
		View first = launcher.getViewFor(ids[0]);
		TextView otherSuffix = launcher.getViewFor(ids[1]).findViewById(R.id.text_suffix);
		// The second widget's suffix is made stale so its redraw can be seen: it returns as HRS,
		// showing the tap redrew every widget while only the tapped one switched to 12 hours.
		otherSuffix.setText("stale");

		first.findViewById(R.id.text_time).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals("Time changed to 12 hour format", ShadowToast.getTextOfLatestToast());
		assertEquals(false, prefs(context, ids[0]).getBoolean("24HOUR", true));
		assertTrue(HomeScreen.text(first, R.id.text_time).matches("(0[1-9]|1[0-2]):[0-5]\\d"));
		// The 12-hour suffix has a leading space and follows the current half of the day.
		String half = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM";
		assertEquals(half, HomeScreen.text(first, R.id.text_suffix));
		assertEquals("HRS", otherSuffix.getText().toString());

		first.findViewById(R.id.text_time).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Time changed to 24 hour format", ShadowToast.getTextOfLatestToast());
		assertEquals("HRS", HomeScreen.text(first, R.id.text_suffix));
	}

	@Test
	public void alarmRedrawsEveryWidgetUntilTheLastIsRemoved() {
		int id = launcher.createWidget(widgetProvider.class, R.layout.main);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		widgetProvider provider = (widgetProvider) launcher.getAppWidgetProviderFor(id);
		provider.onEnabled(context);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// onEnabled must schedule exactly one alarm, due more than 55 minutes and at most an hour
		// from now.
		assertEquals(1, scheduled.size());
		long inAnHour = scheduled.get(0).triggerAtTime - System.currentTimeMillis();
		assertTrue(inAnHour > 55 * 60000 && inAnHour <= 60 * 60000);

		TextView time = launcher.getViewFor(id).findViewById(R.id.text_time);
		time.setText("stale");
		alarms.fireAlarm(scheduled.get(0));
		ShadowLooper.idleMainLooper();
		// Firing the alarm redraws the widget, replacing stale with four digits, and leaves the
		// next alarm due within one minute.
		assertTrue(time.getText().toString().matches("\\d{4}"));
		long nextMinute = alarms.getScheduledAlarms().get(0).triggerAtTime - System.currentTimeMillis();
		assertTrue(nextMinute > 0 && nextMinute <= 60000);

		provider.onDisabled(context);
		// After onDisabled no alarm remains scheduled.
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	/** Starts the plan of widget id k days before today, at midnight (k < 0: after today). */
	static void startPlan(Context context, int id, int rotation, int k) {
		Calendar start = Calendar.getInstance();
		// Calendar.add keeps the day count exact across month and year ends; colours 1 to 4 and
		// labels A to D below put shift n on colour n, so the drawn icon names the shift.
		start.add(Calendar.DATE, -k);
		prefs(context, id).edit().putBoolean("new", true).putInt("shift_rotation", rotation)
				.putInt("year", start.get(Calendar.YEAR)).putInt("month", start.get(Calendar.MONTH))
				.putInt("day", start.get(Calendar.DATE)).putInt("hour", 0).putInt("minute", 0)
				.putInt("shift1_color", 1).putInt("shift2_color", 2).putInt("shift3_color", 3)
				.putInt("shift4_color", 4).putString("shift1_label", "A").putString("shift2_label", "B")
				.putString("shift3_label", "C").putString("shift4_label", "D").commit();
	}

	@Test
	public void shiftOnDutyFollowsEachRotationBeforeOnAndAfterTheStart() {
		int id = launcher.createWidget(widgetProvider.class, R.layout.main);
		// shown[n] is what HomeScreen.visibleShift reports for shift n under startPlan's colours
		// and labels.
		String[] shown = { "red A", "green B", "dkgray C", "blue D" };
		for (int rotation = 0; rotation < CYCLES.length; rotation++) {
			String cycle = CYCLES[rotation];
			// k runs from one day past a whole cycle before the start to one day past a whole
			// cycle after it, so both wraps are crossed.
			for (int k = -cycle.length() - 1; k <= cycle.length() + 1; k++) {
				startPlan(context, id, rotation, k);
				widgetProvider.updateAppWidget(context, manager, id);
				// A plan started k days ago is at cycle index floorMod(k, length): rotation 2
				// (ABC) started tomorrow, k = -1, gives floorMod(-1, 3) = 2, shown as dkgray C.
				int shift = cycle.charAt(Math.floorMod(k, cycle.length())) - 'A';
				assertEquals("rotation " + rotation + ", day " + k, shown[shift],
						HomeScreen.visibleShift(launcher.getViewFor(id)));
			}
		}

		// Day 70 begins at the start's time of day, half an hour from now, when neither the start
		// nor now lies in daylight time, and when only the start does.
		for (int summer : new int[] { 3, -4 }) {
			// With 3, daylight runs from the month 3 ahead to the month 6 ahead, missing both now
			// and a start 70 days back, which falls 2 or 3 months back; with -4 it runs from 4
			// months back to 1 month back, covering the start but not now.
			summerFrom(summer, summer + 3);
			Calendar start = Calendar.getInstance();
			// Adding the date after the minutes keeps the wall-clock time, so the start reads 30
			// minutes past now's time of day, 70 days back.
			start.add(Calendar.MINUTE, 30);
			start.add(Calendar.DATE, -70);
			startPlan(context, id, 6, 0);
			prefs(context, id).edit().putInt("year", start.get(Calendar.YEAR))
					.putInt("month", start.get(Calendar.MONTH)).putInt("day", start.get(Calendar.DATE))
					.putInt("hour", start.get(Calendar.HOUR_OF_DAY))
					.putInt("minute", start.get(Calendar.MINUTE)).commit();
			// With -4 the start's clock is an hour ahead, so by raw elapsed time it lies 70 days
			// and 30 minutes back, which would be day 70 and floorMod(70, 4) = 2, shift C; green B
			// is day 69, floorMod(69, 4) = 1, and needs days counted in each date's local time.
			widgetProvider.updateAppWidget(context, manager, id);
			assertEquals("summer from month " + summer, "green B",
					HomeScreen.visibleShift(launcher.getViewFor(id)));
		}
	}

	/** A zone an hour ahead from the first of the month from months on to that of the month to. */
	static void summerFrom(int from, int to) {
		int month = Calendar.getInstance().get(Calendar.MONTH);
		// Day-of-week 0 makes the rule use the day of the month exactly, so daylight starts and
		// ends at midnight on the first, with the default saving of one hour; floorMod wraps
		// months past December, e.g. November (10) plus 3 gives February (1).
		TimeZone.setDefault(new SimpleTimeZone(0, "Summer", Math.floorMod(month + from, 12), 1, 0, 0,
				Math.floorMod(month + to, 12), 1, 0, 0));
	}

	/** A widget drawn before any plan is saved swaps shifts 2 and 3 once, under rotation 1 only. */
	@Test
	public void anUnsavedNineDayPlanSwapsShiftsTwoAndThreeOnce() {
		// Two widgets are placed so one keeps what placing wrote and the other can be reset.
		int[] ids = launcher.createWidgets(widgetProvider.class, R.layout.main, 2);
		SharedPreferences saved = prefs(context, ids[0]);
		assertTrue(saved.getBoolean("new", false));
		// Placing already stored shifts 2 and 3 with labels and colours swapped against
		// startPlan's order.
		assertEquals("C", saved.getString("shift2_label", null));
		assertEquals("B", saved.getString("shift3_label", null));
		assertEquals(3, saved.getInt("shift2_color", 0));
		assertEquals(2, saved.getInt("shift3_color", 0));
		widgetProvider.updateAppWidget(context, manager, ids[0]);
		// Drawing again leaves the labels as they are, so the swap is applied once rather than on
		// each draw.
		assertEquals("C", saved.getString("shift2_label", null));

		saved = prefs(context, ids[1]);
		// With cleared preferences and rotation 0, drawing must not set new to true or write any
		// shift label.
		saved.edit().clear().putInt("shift_rotation", 0).commit();
		widgetProvider.updateAppWidget(context, manager, ids[1]);
		assertEquals(false, saved.getBoolean("new", false));
		assertEquals(false, saved.contains("shift2_label"));
	}

	@Test
	public void hoursAndMinutesArePaddedForBothClocks() {
		// Hour 0 is 12 on the 12-hour clock and 00 on the 24-hour one; single digits get a leading
		// zero.
		assertEquals("12", widgetProvider.getPadded12Hour(0));
		assertEquals("07", widgetProvider.getPadded12Hour(7));
		assertEquals("11", widgetProvider.getPadded12Hour(11));
		assertEquals("00", widgetProvider.getPaddedHour(0));
		assertEquals("23", widgetProvider.getPaddedHour(23));
		assertEquals("05", widgetProvider.getPaddedInt(5));
		assertEquals("42", widgetProvider.getPaddedInt(42));
	}

	/** Every resource the app ships keeps the id that R.java gives it. */
	@Test
	public void shippedResourcesKeepTheirRJavaIds() throws Exception {
		int shipped = 0;
		// Looks up every field of each nested R class by name and type in the app's resources;
		// names that give 0 are skipped, and each one found must have the id its R field holds.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = context.getResources().getIdentifier(field.getName(), type.getSimpleName(),
						context.getPackageName());
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					shipped++;
				}
			}
		}
		// The lower bound makes the test fail when few or no resources resolve.
		assertTrue(shipped >= 120);
	}
}
