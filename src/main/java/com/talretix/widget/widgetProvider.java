/*
 * Drives a home-screen app widget that shows the weekday, month and day, the clock in 12- or
 * 24-hour form, and one coloured icon labelled with today's shift on duty. Each widget instance
 * keeps its own SharedPreferences file named ShiftWidget_<id>. updateAppWidget loads that file
 * into the static settings field, which getShiftOnDuty then reads, so the field must be set before
 * the shift lookup runs. Tapping the time sends ACTION_WIDGET_RECEIVER back to this provider,
 * which flips the 24HOUR flag and redraws every instance; tapping a shift icon opens
 * widgetCalendar with the widget id. One AlarmReceiver broadcast, built each time with request
 * code 37, is armed by onEnabled, re-armed for the next minute by each redraw, and cancelled in
 * onDisabled.
 */
package com.talretix.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Calendar;

public class widgetProvider extends AppWidgetProvider {
	public static final String URI_SCHEME = "time_widget";
	/**
	 * Custom action that onReceive intercepts; updateAppWidget puts it on the broadcast fired by
	 * tapping the time text.
	 */
	public static final String ACTION_WIDGET_RECEIVER = "com.talretix.widget.TIME_TOGGLE";
	/**
	 * Assigned only in onDisabled; onEnabled declares local variables with the same names instead.
	 */
	AlarmManager alarmManager;
	PendingIntent pendingIntent;
	/**
	 * Holds the preferences of whichever widget updateAppWidget drew last; getShiftOnDuty has no
	 * preferences parameter and reads this field directly.
	 */
	static SharedPreferences settings;
	/**
	 * Editor over the same preferences, used by the one-time label and colour swap in
	 * updateAppWidget.
	 */
	static SharedPreferences.Editor editor;

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		// Only delegates to the base class; the per-widget ShiftWidget_<id> preference files are
		// not touched here.
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Time taps carry ACTION_WIDGET_RECEIVER; every other broadcast (update, enable, disable,
		// delete) goes to the base class, which dispatches it to the callbacks below.
		if (intent.getAction().equals(ACTION_WIDGET_RECEIVER)) {
			// Falls back to id 0 when the extra is absent, which then addresses the preference
			// file ShiftWidget_0.
			int widget_id = intent.getIntExtra(
					AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			toggleTime(context, widget_id);
		}

		else {
			super.onReceive(context, intent);
		}
	}

	/**
	 * Flips the 24HOUR flag of one widget, shows a toast naming the new format, then redraws all
	 * instances of this provider, not only the tapped one.
	 */
	private void toggleTime(Context context, int id) {
		SharedPreferences prefSettings = context.getSharedPreferences(
				"ShiftWidget_" + String.valueOf(id), Context.MODE_PRIVATE);
		// A widget that was never toggled counts as 24-hour, so its first tap switches it to
		// 12-hour.
		Boolean time = prefSettings.getBoolean("24HOUR", true);

		SharedPreferences.Editor prefEditor = prefSettings.edit();

		if (time == true) {
			prefEditor.putBoolean("24HOUR", false);
			// commit writes before returning, so the redraw at the end of this method already
			// reads the new format.
			prefEditor.commit();
			Toast.makeText(context, "Time changed to 12 hour format",
					Toast.LENGTH_SHORT).show();

		} else {
			prefEditor.putBoolean("24HOUR", true);
			prefEditor.commit();
			Toast.makeText(context, "Time changed to 24 hour format",
					Toast.LENGTH_SHORT).show();
		}

		ComponentName thisWidget = new ComponentName(context.getPackageName(),
				"com.talretix.widget.widgetProvider");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Gathers every placed instance of this provider so that each one is redrawn with its own
		// settings.
		int[] widget_ids = appWidgetManager.getAppWidgetIds(thisWidget);
		final int N = widget_ids.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = widget_ids[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onDisabled(Context context) {

		// get the alarm manager
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent alarmIntent = new Intent(context, AlarmReceiver.class);

		// Request code 37 and an AlarmReceiver intent without action or data match the
		// PendingIntents built in onEnabled and updateAppWidget, so cancel removes whichever of
		// those alarms is pending.
		pendingIntent = PendingIntent.getBroadcast(context, 37, alarmIntent, 0);
		Log.d("FD Shift Calendar: ", pendingIntent.toString());
		// cancel the alarm
		alarmManager.cancel(pendingIntent);
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context) {
		// get a calendar instance for now minus 2 minutes so won't run exactly
		// on the hour
		Calendar cal = Calendar.getInstance();
		// Calendar is lenient, so going below minute zero borrows from the hour: at 10:01:30 this
		// gives 09:59:00, and the alarm below then fires at 10:59:00.
		cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) - 2);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		// get the alarm manager
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, AlarmReceiver.class);

		// Same request code 37 as in updateAppWidget, so this alarm and the per-minute one share a
		// single PendingIntent; a later set call for it replaces an earlier one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 37,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// set alarm to trigger in an hour
		alarmManager.set(AlarmManager.RTC, cal.getTimeInMillis() + AlarmManager.INTERVAL_HOUR,
				pendingIntent);
		super.onEnabled(context);

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Redraws each id the system passes in; updateAppWidget does all the work for one widget.
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}

	}

	/**
	 * Loads the widget's preferences, runs the one-time swap, wires both tap actions, fills the
	 * shift, date and time views, re-arms the shared alarm for the start of the next minute, and
	 * pushes the views to the widget.
	 */
	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {
		// settings to load preferences if data is not pulled in each time
		settings = context.getSharedPreferences("ShiftWidget_"
				+ String.valueOf(appWidgetId), Context.MODE_PRIVATE);
		editor = settings.edit();

		// check for upgrade/reset
		if (settings.getBoolean("new", false) == false) {
			if (settings.getInt("shift_rotation", 1) == 1) {
				editor.putBoolean("new", true);
				editor.putString("shift2_label",
						settings.getString("shift3_label", "C"));
				editor.putString("shift3_label",
						settings.getString("shift2_label", "B"));
				editor.putInt("shift2_color", settings.getInt("shift3_color", 3));
				editor.putInt("shift3_color", settings.getInt("shift2_color", 2));

				editor.commit();
			}
		}

		// current date/time from phone
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based; one is added before calling getMonthString.
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DATE);
		// Assigned only in the 24-hour branch below; hour12 is assigned only in the 12-hour
		// branch.
		int mHour;
		int mMin = c.get(Calendar.MINUTE);

		int mDayWk = c.get(Calendar.DAY_OF_WEEK);
		int hour12;

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.main);

		// makes the shift icons clickable to launch the calendar
		Intent calIntent = new Intent(context, widgetCalendar.class);
		calIntent.putExtra("com.talretix.widget.WIDGET_ID", appWidgetId);
		// Using the widget id as request code keeps one PendingIntent per widget. With a shared
		// code, FLAG_UPDATE_CURRENT would overwrite the extra, and every widget would open the
		// calendar for the last id drawn.
		PendingIntent pCalIntent = PendingIntent.getActivity(context,
				appWidgetId, calIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// All six coloured icons get the same intent; showHideShift leaves at most one of them
		// visible.
		views.setOnClickPendingIntent(R.id.text_yellow, pCalIntent);
		views.setOnClickPendingIntent(R.id.text_blue, pCalIntent);
		views.setOnClickPendingIntent(R.id.text_dkgray, pCalIntent);
		views.setOnClickPendingIntent(R.id.text_green, pCalIntent);
		views.setOnClickPendingIntent(R.id.text_orange, pCalIntent);
		views.setOnClickPendingIntent(R.id.text_red, pCalIntent);

		// makes the time tick clickable to toggle between 12/24 hour
		Intent active = new Intent(context, widgetProvider.class);
		active.setAction(ACTION_WIDGET_RECEIVER);
		active.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		// Per-widget request code for the same reason as the calendar intent, so each time tap
		// carries its own EXTRA_APPWIDGET_ID back to onReceive.
		PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context,
				appWidgetId, active, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.text_time, actionPendingIntent);

		// gets and sets the shift calendar
		getShiftOnDuty(views, settings.getInt("shift_rotation", 1));

		// set day of week string
		views.setTextViewText(R.id.text_dayWk, getDayString(mDayWk));

		// set month/day
		views.setTextViewText(R.id.text_monthDay,
				getMonthString(mMonth + 1) + " " + String.valueOf(mDay));

		// set hour:min
		if (settings.getBoolean("24HOUR", true) == true) {
			// HOUR_OF_DAY runs 0 to 23 and no colon is inserted: 9:05 in the morning shows "0905"
			// with the suffix HRS.
			mHour = c.get(Calendar.HOUR_OF_DAY);
			views.setTextViewText(R.id.text_time, getPaddedHour(mHour)
					+ getPaddedInt(mMin));
			views.setTextViewText(R.id.text_suffix, "HRS");
		} else {
			// HOUR runs 0 to 11, and getPadded12Hour turns 0 into "12": 00:07 shows "12:07 AM",
			// 13:07 shows "01:07 PM".
			hour12 = c.get(Calendar.HOUR);
			views.setTextViewText(R.id.text_time, getPadded12Hour(hour12) + ":"
					+ getPaddedInt(mMin));

			// Uses the 24-hour field because HOUR alone cannot tell noon from midnight; 12:30 has
			// HOUR 0 and HOUR_OF_DAY 12, so it shows "12:30 PM".
			if (c.get(Calendar.HOUR_OF_DAY) > 11) {
				views.setTextViewText(R.id.text_suffix, " PM");
			} else {
				views.setTextViewText(R.id.text_suffix, " AM");
			}
		}

		// set alarm to update every min for more accurate time
		Calendar cal = Calendar.getInstance();
		// Zeroing seconds and milliseconds before adding 60000 aims at the next minute boundary:
		// at 10:15:42.300 the alarm is set for 10:16:00.000.
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent alarmIntent = new Intent(context, AlarmReceiver.class);

		// Request code 37 matches onEnabled and onDisabled, so this replaces the hourly alarm and
		// remains cancellable when the last widget is removed.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 37,
				alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// set alarm to trigger at the start of the next minute
		alarmManager.set(AlarmManager.RTC,
				cal.getTimeInMillis() + 60000, pendingIntent);

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	// used for padding the minute
	public static String getPaddedInt(int minute) {
		String padded;
		// Adds one leading zero below 10: 7 gives "07", 42 gives "42".
		if (minute < 10) {
			padded = "0" + String.valueOf(minute);
		} else {
			padded = String.valueOf(minute);
		}
		return padded;
	}

	// used for padding the hour for 12 hour clock
	public static String getPadded12Hour(int hour) {
		String padded;
		// Zero from Calendar.HOUR is shown as "12"; 1 to 9 get a leading zero, so 3 gives "03" and
		// 11 gives "11".
		if (hour == 0) {
			padded = "12";
		} else if (hour < 10) {
			padded = "0" + String.valueOf(hour);
		} else {
			padded = String.valueOf(hour);
		}
		return padded;
	}

	// used for padding the hour for 24 hour clock
	public static String getPaddedHour(int hour) {
		String padded;
		// Same padding as minutes: 0 gives "00" and 23 gives "23".
		if (hour < 10) {
			padded = "0" + String.valueOf(hour);
		} else {
			padded = String.valueOf(hour);
		}
		return padded;
	}

	/**
	 * Expects 1 to 12, one more than Calendar.MONTH; any other value returns the text "Null".
	 */
	public static String getMonthString(int month) {
		String monthName;
		switch (month) {

		case 1:
			monthName = "JAN";
			break;

		case 2:
			monthName = "FEB";
			break;

		case 3:
			monthName = "MAR";
			break;

		case 4:
			monthName = "APR";
			break;

		case 5:
			monthName = "MAY";
			break;

		case 6:
			monthName = "JUN";
			break;

		case 7:
			monthName = "JUL";
			break;

		case 8:
			monthName = "AUG";
			break;

		case 9:
			monthName = "SEP";
			break;

		case 10:
			monthName = "OCT";
			break;

		case 11:
			monthName = "NOV";
			break;

		case 12:
			monthName = "DEC";
			break;

		default:
			monthName = "Null";
			break;

		}
		return monthName;
	}

	/**
	 * Takes the Calendar.DAY_OF_WEEK constants, 1 for Sunday up to 7 for Saturday; any other value
	 * returns the text "Null".
	 */
	public static String getDayString(int dayOfWeek) {
		String dayName;
		switch (dayOfWeek) {

		case Calendar.SUNDAY:
			dayName = "SUN";
			break;

		case Calendar.MONDAY:
			dayName = "MON";
			break;

		case Calendar.TUESDAY:
			dayName = "TUE";
			break;

		case Calendar.WEDNESDAY:
			dayName = "WED";
			break;

		case Calendar.THURSDAY:
			dayName = "THU";
			break;

		case Calendar.FRIDAY:
			dayName = "FRI";
			break;

		case Calendar.SATURDAY:
			dayName = "SAT";
			break;

		default:
			dayName = "Null";
			break;

		}
		return dayName;
	}

	/**
	 * Counts whole days from the stored start moment to now, reduces that count to a position in
	 * the cycle of the given rotation code, and shows the matching shift through showHideShift.
	 * Codes 0 to 6 are handled; for any other code no branch runs and the icons stay as the layout
	 * sets them.
	 */
	public static void getShiftOnDuty(RemoteViews view, int rotationCode) {
		// 86,400,000 milliseconds, which still fits in an int before widening to double.
		double ONE_DAY = 1000 * 60 * 60 * 24;

		// get date time from shift settings
		Calendar baseCal = Calendar.getInstance();
		// The stored month is zero-based like Calendar.MONTH. Each missing key falls back to the
		// default written beside it.
		baseCal.set(Calendar.MONTH, settings.getInt("month", Calendar.OCTOBER));
		baseCal.set(Calendar.DATE, settings.getInt("day", 1));
		baseCal.set(Calendar.YEAR, settings.getInt("year", 2010));
		baseCal.set(Calendar.HOUR_OF_DAY, settings.getInt("hour", 7));
		baseCal.set(Calendar.MINUTE, settings.getInt("minute", 0));
		baseCal.set(Calendar.SECOND, 0);
		baseCal.set(Calendar.MILLISECOND, 0);

		final double startDay = baseCal.getTimeInMillis();

		// get today's date
		Calendar nowCal = Calendar.getInstance();

		// When only one of the start and now lies in daylight time, now is moved by the zone's DST
		// savings, so that days still begin at the start's time of day.
		boolean startInDaylightTime = baseCal.getTimeZone().inDaylightTime(
				baseCal.getTime());

		// check for daylight saving time
		if (!startInDaylightTime && nowCal.getTimeZone().inDaylightTime(nowCal.getTime())) {
			// Without this shift, at 07:30 daylight time on a day N days after a 07:00
			// standard-time start, the elapsed time is N days minus 30 minutes, and the floor
			// below would still give N - 1.
			nowCal.setTimeInMillis(nowCal.getTimeInMillis() + nowCal.getTimeZone().getDSTSavings());
		} else if (startInDaylightTime && !nowCal.getTimeZone().inDaylightTime(nowCal.getTime())) {
			nowCal.setTimeInMillis(nowCal.getTimeInMillis() - nowCal.getTimeZone().getDSTSavings());
		}

		final double nowDay = nowCal.getTimeInMillis();

		// Fractional days since the start; negative when now lies before the start moment.
		double currentShift = (nowDay - startDay) / ONE_DAY;
		// Uses floor rather than truncation, so -0.5 becomes -1. The value is a whole number held
		// in a double, and Java's % on doubles keeps the sign of the dividend, which is why each
		// rotation below has a separate branch for negative day counts.
		final double daysBetweenShift = Math.floor(currentShift);

		// for 2 shift 2-2 rotation
		if (rotationCode == 0) {
			// Even day counts give shift 1 and odd ones shift 2; for negatives, -2 % 2 is -0.0,
			// which equals 0, and -1 % 2 is -1, which goes to shift 2.
			if ((daysBetweenShift % 2) == 0) {
				showHideShift(view, settings.getInt("shift1_color", 1),
						settings.getString("shift1_label", "A"));
			} else {
				showHideShift(view, settings.getInt("shift2_color", 2),
						settings.getString("shift2_label", "B"));
			}

		}

		// 3 shift 9 day rotation
		if (rotationCode == 1) {
			// Nine-day cycle: positions 0, 2 and 4 are shift 1, positions 1, 6 and 8 shift 2,
			// positions 3, 5 and 7 shift 3. For d from 0 to 8, (d - 9) % 9 is -0.0 only at d = 0,
			// so every test matches d % 9; d = 13 gives 4, which is shift 1.
			if (daysBetweenShift >= 0) {
				if (((daysBetweenShift - 9) % 9) == 0
						|| ((daysBetweenShift + 9) % 9) == 2
						|| ((daysBetweenShift + 9) % 9) == 4) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift + 9) % 9) == 1
						|| ((daysBetweenShift + 9) % 9) == 8
						|| ((daysBetweenShift + 9) % 9) == 6) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			} else {
				// (d - 9) % 9 lies in (-9, 0], so adding 9 maps to 1 to 9, with 9 standing for
				// position 0: d = -4 gives -13 % 9 = -4, plus 9 is 5, which is shift 3, the same
				// as day 5.
				if (((daysBetweenShift - 9) % 9) + 9 == 9
						|| ((daysBetweenShift - 9) % 9) + 9 == 2
						|| ((daysBetweenShift - 9) % 9) + 9 == 4) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift - 9) % 9) + 9 == 1
						|| ((daysBetweenShift - 9) % 9) + 9 == 8
						|| ((daysBetweenShift - 9) % 9) + 9 == 6) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			}

		}

		// 3 shift 3x8 rotation
		if (rotationCode == 2) {
			if (daysBetweenShift >= 0) {
				// Three-day cycle: remainder 0 is shift 1, 1 is shift 2, 2 is shift 3.
				if ((daysBetweenShift % 3) == 0) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if ((daysBetweenShift % 3) == 1) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}

			} else {
				// Negative remainders are 0, -1 or -2: -2 is position 1 (shift 2), and -1,
				// position 2, falls through to shift 3.
				if ((daysBetweenShift % 3) == 0) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if ((daysBetweenShift % 3) == -2) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			}

		}

		// 3 shift pattern
		if (rotationCode == 3) {
			// 24-day cycle: positions 0, 2, 4, 6, 11, 13, 15 and 17 are shift 1; positions 1, 8,
			// 10, 12, 14, 19, 21 and 23 shift 2; the other eight shift 3. The first test is true
			// exactly when d is a multiple of 24. The other tests add 24 to a remainder in (-24,
			// 0]: d = -5 gives -29 % 24 = -5, plus 24 is 19, which is shift 2.
			if (daysBetweenShift < 0) {
				if (((daysBetweenShift + 24) % 24) + 24 == 24
						|| ((daysBetweenShift - 24) % 24) + 24 == 2
						|| ((daysBetweenShift - 24) % 24) + 24 == 4
						|| ((daysBetweenShift - 24) % 24) + 24 == 6
						|| ((daysBetweenShift - 24) % 24) + 24 == 11
						|| ((daysBetweenShift - 24) % 24) + 24 == 13
						|| ((daysBetweenShift - 24) % 24) + 24 == 15
						|| ((daysBetweenShift - 24) % 24) + 24 == 17) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift - 24) % 24) + 24 == 1
						|| ((daysBetweenShift - 24) % 24) + 24 == 8
						|| ((daysBetweenShift - 24) % 24) + 24 == 10
						|| ((daysBetweenShift - 24) % 24) + 24 == 12
						|| ((daysBetweenShift - 24) % 24) + 24 == 14
						|| ((daysBetweenShift - 24) % 24) + 24 == 19
						|| ((daysBetweenShift - 24) % 24) + 24 == 21
						|| ((daysBetweenShift - 24) % 24) + 24 == 23) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			} else {
				// For d of zero or more, adding 24 before % 24 leaves the remainder unchanged.
				if (((daysBetweenShift + 24) % 24) == 0
						|| ((daysBetweenShift + 24) % 24) == 2
						|| ((daysBetweenShift + 24) % 24) == 4
						|| ((daysBetweenShift + 24) % 24) == 6
						|| ((daysBetweenShift + 24) % 24) == 11
						|| ((daysBetweenShift + 24) % 24) == 13
						|| ((daysBetweenShift + 24) % 24) == 15
						|| ((daysBetweenShift + 24) % 24) == 17) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift + 24) % 24) == 1
						|| ((daysBetweenShift + 24) % 24) == 8
						|| ((daysBetweenShift + 24) % 24) == 10
						|| ((daysBetweenShift + 24) % 24) == 12
						|| ((daysBetweenShift + 24) % 24) == 14
						|| ((daysBetweenShift + 24) % 24) == 19
						|| ((daysBetweenShift + 24) % 24) == 21
						|| ((daysBetweenShift + 24) % 24) == 23) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			}

		}

		// 3 shift 4 day rotation
		if (rotationCode == 4) {
			// Twelve-day cycle: positions 0, 2, 5 and 7 are shift 1, positions 1, 3, 8 and 10
			// shift 2, positions 4, 6, 9 and 11 shift 3; d = 14 gives 2, which is shift 1.
			if (daysBetweenShift >= 0) {
				if (((daysBetweenShift + 12) % 12) == 0
						|| ((daysBetweenShift + 12) % 12) == 2
						|| ((daysBetweenShift + 12) % 12) == 5
						|| ((daysBetweenShift + 12) % 12) == 7) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift + 12) % 12) == 1
						|| ((daysBetweenShift + 12) % 12) == 3
						|| ((daysBetweenShift + 12) % 12) == 8
						|| ((daysBetweenShift + 12) % 12) == 10) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			} else {
				// The remainder plus 12 lies in 1 to 12, with 12 standing for position 0: d = -3
				// gives -15 % 12 = -3, plus 12 is 9, which is shift 3.
				if (((daysBetweenShift - 12) % 12) + 12 == 12
						|| ((daysBetweenShift - 12) % 12) + 12 == 2
						|| ((daysBetweenShift - 12) % 12) + 12 == 5
						|| ((daysBetweenShift - 12) % 12) + 12 == 7) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift - 12) % 12) + 12 == 1
						|| ((daysBetweenShift - 12) % 12) + 12 == 3
						|| ((daysBetweenShift - 12) % 12) + 12 == 8
						|| ((daysBetweenShift - 12) % 12) + 12 == 10) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			}

		}

		// 3 shift 2x12 hour rotation
		if (rotationCode == 5) {
			// Six-day cycle taking two days per shift: positions 0 and 1 are shift 1, 2 and 3
			// shift 2, 4 and 5 shift 3.
			if (daysBetweenShift >= 0) {
				if (((daysBetweenShift + 6) % 6) == 0
						|| ((daysBetweenShift + 6) % 6) == 1) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift + 6) % 6) == 2
						|| ((daysBetweenShift + 6) % 6) == 3) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}

			} else {

				// 6 stands for position 0: d = -1 gives -7 % 6 = -1, plus 6 is 5, which is shift
				// 3.
				if (((daysBetweenShift - 6) % 6) + 6 == 6
						|| ((daysBetweenShift - 6) % 6) + 6 == 1) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if (((daysBetweenShift - 6) % 6) + 6 == 2
						|| ((daysBetweenShift - 6) % 6) + 6 == 3) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				}
			}

		}

		// 4 shift rotation
		if (rotationCode == 6) {
			if (daysBetweenShift >= 0) {
				// Four-day cycle, one day per shift, adding a fourth shift with its own colour and
				// label keys.
				if ((daysBetweenShift % 4) == 0) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if ((daysBetweenShift % 4) == 1) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else if ((daysBetweenShift % 4) == 2) {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				} else {
					showHideShift(view, settings.getInt("shift4_color", 4),
							settings.getString("shift4_label", "D"));
				}
			} else {
				if ((daysBetweenShift % 4) == 0) {
					showHideShift(view, settings.getInt("shift1_color", 1),
							settings.getString("shift1_label", "A"));
				} else if ((daysBetweenShift % 4) == -3) {
					showHideShift(view, settings.getInt("shift2_color", 2),
							settings.getString("shift2_label", "B"));
				} else if ((daysBetweenShift % 4) == -2) {
					showHideShift(view, settings.getInt("shift3_color", 3),
							settings.getString("shift3_label", "C"));
				} else {
					showHideShift(view, settings.getInt("shift4_color", 4),
							settings.getString("shift4_label", "D"));
				}
			}

		}

	}

	// shows/hides shift icons
	private static void showHideShift(RemoteViews view, int color,
			String shift_label) {
		// turn on red
		if (color == 1) {
			// Every call sets the visibility of all six icons: colour codes 1 to 6 pick red,
			// green, dark grey, blue, yellow and orange. Only the matching icon is shown and gets
			// its label text; the hidden icons keep their old text, and a code outside 1 to 6
			// hides all six.
			view.setViewVisibility(R.id.shift_red, View.VISIBLE);
			view.setTextViewText(R.id.text_red, shift_label);
		} else {
			view.setViewVisibility(R.id.shift_red, View.GONE);
		}

		// turn on green
		if (color == 2) {
			view.setViewVisibility(R.id.shift_green, View.VISIBLE);
			view.setTextViewText(R.id.text_green, shift_label);
		} else {
			view.setViewVisibility(R.id.shift_green, View.GONE);
		}

		// turn on gray
		if (color == 3) {
			view.setViewVisibility(R.id.shift_dkgray, View.VISIBLE);
			view.setTextViewText(R.id.text_dkgray, shift_label);
		} else {
			view.setViewVisibility(R.id.shift_dkgray, View.GONE);
		}

		// turn on blue
		if (color == 4) {
			view.setViewVisibility(R.id.shift_blue, View.VISIBLE);
			view.setTextViewText(R.id.text_blue, shift_label);
		} else {
			view.setViewVisibility(R.id.shift_blue, View.GONE);
		}

		// turn on yellow
		if (color == 5) {
			view.setViewVisibility(R.id.shift_yellow, View.VISIBLE);
			view.setTextViewText(R.id.text_yellow, shift_label);
		} else {
			view.setViewVisibility(R.id.shift_yellow, View.GONE);
		}

		// turn on orange
		if (color == 6) {
			view.setViewVisibility(R.id.shift_orange, View.VISIBLE);
			view.setTextViewText(R.id.text_orange, shift_label);
		} else {
			view.setViewVisibility(R.id.shift_orange, View.GONE);
		}
	}
}
