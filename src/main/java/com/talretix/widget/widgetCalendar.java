package com.talretix.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//*************************************************************************
//*************************************************************************
// widgetCalendar - Shows a month calendar and sets the day number
// colors based on the user's shift schedule.
//*************************************************************************
//*************************************************************************
public class widgetCalendar extends Activity{
	
	TextView dayText;
	/**
	 * calMonth is 0-based and, together with calYear, tracks the month currently shown. today and
	 * the values in cal stay fixed at the launch date.
	 */
	int calMonth,calYear,today,wkDay,firstDay;

	Calendar cal;
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    Color shift1_color, shift2_color, shift3_color, shift4_color;
    GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    SharedPreferences settings;
    int appWidgetId;
    TableRow week1,week2,week3,week4,week5,week6;
    List<TextView> calendarDays = new ArrayList<TextView>();
    Boolean dst = false;
 
    //Activity Method
	protected void onCreate(Bundle icicle){
		super.onCreate(icicle);
        
    	//Remove the title bar
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
		//Set the calendar layout
	    setContentView(R.layout.calendar);
		
		gestureDetector = new GestureDetector(new MyGestureDetector());
		
		//Get the widget ID.
		Bundle extras = getIntent().getExtras();  
		// Preferences are kept per widget id, so each widget keeps its own schedule.
		appWidgetId = extras.getInt("com.talretix.widget.WIDGET_ID"); 
        
		//Get the settings for this shift
		settings = getSharedPreferences("ShiftWidget_"+appWidgetId, Context.MODE_PRIVATE); 
        
		//Get all possible rows to check later to see if they are being used.
		week1 = (TableRow) findViewById(R.id.week1);
		week2 = (TableRow) findViewById(R.id.week2);
		week3 = (TableRow) findViewById(R.id.week3);
		week4 = (TableRow) findViewById(R.id.week4);
		week5 = (TableRow) findViewById(R.id.week5);
		week6 = (TableRow) findViewById(R.id.week6);
		
		//Get the days and stick them into an array.
		getDayReferences();
		
		cal = Calendar.getInstance();
		
		//What day of the week is it
		wkDay = cal.get(Calendar.DAY_OF_WEEK);
		
		//Today's day
		today = cal.get(Calendar.DAY_OF_MONTH);
		
		//This Month
		calMonth = cal.get(Calendar.MONTH);
		
		//This Year
		calYear = cal.get(Calendar.YEAR);
		
		//Process and build the calendar for this month.
		processCalendar(cal.get(Calendar.MONTH));
			
    }
	
	/**
	 * Maps color codes 1 to 6 to RGB values. Any other code falls back to the red used for code 1.
	 */
	private static int getShiftColor(int shiftColor){
		
		//Default color is RED
		int myColor = Color.rgb(153, 0, 0);
        
		//RED
        if (shiftColor == 1)
        	myColor = Color.rgb(153, 0, 0);
        
        //Green
        if (shiftColor == 2)
        	myColor = Color.rgb(0, 102, 0);
        
        //Black
        if (shiftColor == 3)
        	myColor = Color.rgb(0, 0, 0);
        
        //Blue
        if (shiftColor == 4)
        	myColor = Color.rgb(0, 51, 102);
        
        //Yellow
        if (shiftColor == 5)
        	myColor = Color.rgb(255, 255, 0);
        
        //Orange
        if (shiftColor == 6)
        	myColor = Color.rgb(255, 102, 0);
        
        return myColor;
	}
	
	/**
	 * Rebuilds the grid for calMonth/calYear. intMonth only feeds the title and color lookup, and
	 * every caller passes calMonth, so the two agree. calendarDays must already hold all 42 cells.
	 */
	private void processCalendar(int intMonth){
		//Get the first day for this month
		Calendar baseCal = Calendar.getInstance();
		baseCal.set(Calendar.DAY_OF_MONTH, 1);
		baseCal.set(Calendar.YEAR,calYear);
		baseCal.set(Calendar.MONTH, calMonth);
		firstDay = baseCal.get(Calendar.DAY_OF_WEEK);
		TextView curTV;
		
		//Clean up the old calendar by making the background grey, and the text empty
		for(int i=0;i<calendarDays.size();i++){
			curTV = calendarDays.get(i);
			curTV.setText(" ");
			curTV.setBackgroundColor(Color.rgb(184, 184, 184)); 
		}
		
		//Set the month
		TextView month = (TextView) findViewById(R.id.monthName);
		month.setText(getMonthString(intMonth+1)+" "+calYear);
		
		//Get the days for this month and place them in the calendar
		for(int i=0;i<getDaysInMonth(baseCal.get(Calendar.MONTH),baseCal.get(Calendar.YEAR));i++){
			// firstDay runs from 1 (Sunday) to 7, so day 1 lands in column firstDay-1 of the first
			// row. The largest index is 6 + 30 = 36, which stays inside the 42 cells.
			curTV = calendarDays.get((firstDay-1)+i);
			curTV.setText(String.valueOf(i+1));
			
			//If this is today, make border
			if ((i+1 == today)&&(calMonth == cal.get(Calendar.MONTH))&&(calYear == cal.get(Calendar.YEAR)))
				curTV.setBackgroundResource(R.drawable.today);
			else
				curTV.setBackgroundColor(Color.rgb(184, 184, 184)); 
			
			//Assign this days color.
			curTV.setTextColor(getDayColor((i+1),intMonth,calYear,settings.getInt("shift_rotation", 1),settings));
		}
		
        //Cleanup calendar by removing empty table rows, so we don't have the extra height and box in
        //the widget frame
        if (calendarDays.get(35).getText().equals(" "))
        	week6.setVisibility(View.GONE);
        else
        	week6.setVisibility(View.VISIBLE);
  
	}
	
	/**
	 * month is 0-based, as in Calendar.MONTH.
	 */
	private int getDaysInMonth(int month, int year){
		
		int days = 31;
		
		//April,June,Sept,Nov
		if ((month == Calendar.APRIL)||(month == Calendar.JUNE)||(month == Calendar.SEPTEMBER)||(month == Calendar.NOVEMBER))
			days = 30;
		
		//February
		if ((month == Calendar.FEBRUARY)&&(year %4 == 0))
			days  = 29;
		else if (month == Calendar.FEBRUARY)
			days = 28;
			
		return days;
	}
	
	/**
	 * Returns the text color for one day. Java's % keeps the sign of the dividend, so each plan
	 * has a separate branch for days before the start that maps negative remainders back onto the
	 * same cycle positions. day is the day of the month being drawn.
	 */
	private static int getDayColor(int day, int month, int year, int rotation,SharedPreferences settings){
		
		int myColor = getShiftColor(1);//Shift 1 Default, by setting this it will require less of a number line
		final long ONE_DAY = 86400000; // milliseconds
		
		//this is the date for the official start of the shift plan
		Calendar baseCal = Calendar.getInstance();
		// The stored month goes straight into Calendar.MONTH, so it is 0-based.
		baseCal.set(Calendar.MONTH,settings.getInt("month", Calendar.OCTOBER));
		baseCal.set(Calendar.DAY_OF_MONTH, settings.getInt("day", 1));
		baseCal.set(Calendar.YEAR,settings.getInt("year", 2010));
		baseCal.set(Calendar.HOUR_OF_DAY,settings.getInt("hour", 7));
		baseCal.set(Calendar.SECOND, 0);
		baseCal.set(Calendar.MILLISECOND, 0);
		long startDay = baseCal.getTimeInMillis();          

		//this is the date being drawn
		Calendar nowCal = Calendar.getInstance();
		nowCal.set(Calendar.YEAR,year);
		nowCal.set(Calendar.DAY_OF_MONTH, day);
		nowCal.set(Calendar.MONTH,month);
		nowCal.set(Calendar.HOUR_OF_DAY,settings.getInt("hour", 7));
		nowCal.set(Calendar.SECOND, 0);
		nowCal.set(Calendar.MILLISECOND, 0);
		
		//Check to see if the current date is in DST
		if ((nowCal.getTimeZone().inDaylightTime(nowCal.getTime()))&&(nowCal.after(baseCal))){
			nowCal.setTimeInMillis(nowCal.getTimeInMillis() + (nowCal.getTimeZone().getDSTSavings()));
		}else if ((baseCal.getTimeZone().inDaylightTime(baseCal.getTime()))&&(nowCal.before(baseCal))){
			//A start in DST: days before it would otherwise fall an hour short and truncate to one day too few
			nowCal.setTimeInMillis(nowCal.getTimeInMillis() - (nowCal.getTimeZone().getDSTSavings()));
		}
		
		long nowDay = nowCal.getTimeInMillis();          
		
		//Calculate the days different between the plan starting day and this day
		long dayDiff = ((nowDay - startDay ) / ONE_DAY);
		
		// rotation comes from "shift_rotation" and selects one of the plans below. Any value
		// outside 0 to 6 leaves the shift 1 default.
		if(rotation == 0){
			//Shift Plan 1: two day rotation. Even days since the start use shift 1's color,
			//odd days use shift 2's color.
			if(dayDiff % 2 == 0){
				myColor = getShiftColor(settings.getInt("shift1_color", 1));
			}else{
				myColor = getShiftColor(settings.getInt("shift2_color", 2));
			}
		}
		
		// Nine-day cycle. Positions 0, 2 and 4 are day shift, 1, 6 and 8 are night shift, and 3, 5
		// and 7 are shift 3.
		if(rotation == 1){//Shift Plan 2
			if (dayDiff > 0){//after the start day
				if(((dayDiff + 9) % 9 == 0)||((dayDiff + 9) % 9 == 2)||((dayDiff + 9) % 9 == 4)){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if(((dayDiff + 9) % 9 == 1)||((dayDiff + 9) % 9 == 8)||((dayDiff + 9) % 9 == 6)){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}else{//on or before the start day
				// For dayDiff <= 0 the shifted value is in 1..9, and 9 stands for cycle position
				// 0. Example: dayDiff -1 gives (-10 % 9) + 9 = 8, which is night shift.
				if((((dayDiff - 9) % 9) + 9 == 9)||(((dayDiff - 9) % 9) + 9 == 2)||(((dayDiff -9) % 9) + 9 == 4)){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if((((dayDiff - 9) % 9) + 9 == 1)||(((dayDiff - 9) % 9) + 9 == 8)||(((dayDiff - 9) % 9) + 9 == 6)){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}
		}

		if(rotation == 2){//Shift Plan 3
			if (dayDiff >= 0){//on or after the start day
				if(dayDiff % 3 == 0){//(d-w-n)
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if (dayDiff % 3 == 1){
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}else{	//before the start day
				// Before the start, remainders are 0, -1 or -2. A remainder of -2 is cycle
				// position 1 (dayDiff -2 is one day into a cycle), and -1 is position 2.
				if (dayDiff % 3 == 0){
					myColor = getShiftColor(settings.getInt("shift1_color", 1));	
				}else if (dayDiff % 3 == -2){
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}
		
		}
				
		// 24-day cycle. For dayDiff < 0, (dayDiff - 24) % 24 + 24 lies in 1..24, and 24 stands for
		// position 0.
		if(rotation == 3){//Shift Plan 4
			if (dayDiff < 0){//before the start day
				if(((dayDiff + 24) % 24)+24 == 24||((dayDiff-24) % 24)+24 == 2||((dayDiff-24) % 24)+24 == 4||((dayDiff-24) % 24)+24 == 6||((dayDiff-24) % 24)+24 ==11||((dayDiff-24) % 24)+24 == 13||((dayDiff-24) % 24)+24 == 15||((dayDiff-24) % 24)+24 == 17){
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if(((dayDiff-24) % 24)+24 == 1||((dayDiff-24) % 24)+24 == 8||((dayDiff-24) % 24)+24 ==10||((dayDiff-24) % 24)+24 ==12||((dayDiff-24) % 24)+24 ==14||((dayDiff-24) % 24)+24 ==19||((dayDiff-24) % 24)+24 ==21||((dayDiff-24) % 24)+24 == 23){
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}else{//on or after the start day
				if((24 + dayDiff) % 24 == 0||(24 + dayDiff) % 24 == 2||(24 + dayDiff) % 24 == 4||(24 + dayDiff) % 24 == 6||(24 + dayDiff) % 24 ==11||(24 + dayDiff) % 24 == 13||(24 + dayDiff) % 24 == 15||(24 + dayDiff) % 24 == 17){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if(( 24 + dayDiff) % 24 == 1||( 24 + dayDiff) % 24 == 8||( 24 + dayDiff) % 24 ==10||( 24 + dayDiff) % 24 ==12||( 24 + dayDiff) % 24 ==14||( 24 + dayDiff) % 24 ==19||( 24 + dayDiff) % 24 ==21||( 24 + dayDiff) % 24 == 23){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}	
		}					

		// 12-day cycle. Positions 0, 2, 5 and 7 are day shift, 1, 3, 8 and 10 are night shift, and
		// the rest are shift 3.
		if(rotation == 4){//Shift Plan 5
			Log.d("PKGAPPS: ",String.valueOf((dayDiff - 12) % 12 + 12));
			if (dayDiff >= 0){//on or after the start day
				if((12 + dayDiff) % 12 == 0||(12 + dayDiff) % 12 == 2||(12 + dayDiff) % 12 == 5||(12 + dayDiff) % 12 == 7){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if((12 + dayDiff) % 12 == 1||(12 + dayDiff) % 12 == 3||(12 + dayDiff) % 12 == 8||(12 + dayDiff) % 12 == 10){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}else{//before the start day
				// For dayDiff < 0 the value lies in 1..12, and 12 stands for position 0. Example:
				// dayDiff -5 gives -17 % 12 + 12 = 7, which is day shift.
				if((dayDiff - 12) % 12 + 12 == 12||(dayDiff - 12) % 12 + 12 == 2||(dayDiff - 12) % 12 + 12== 5||(dayDiff - 12) % 12 + 12 ==7){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if((dayDiff - 12) % 12 + 12 == 1||(dayDiff - 12) % 12 + 12 == 3||(dayDiff - 12) % 12 + 12 == 8||(dayDiff - 12) % 12 + 12 == 10){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}	
		}
		
		// Six-day cycle: two days of shift 1, two of shift 2, then two of shift 3.
		if(rotation == 5){//Shift Plan 6
			Log.d("PKGAPPS: ",String.valueOf(dayDiff % 6));
			if (dayDiff >= 0){//on or after the start day
				if((6 + dayDiff) % 6 == 0||(6 + dayDiff) % 6 == 1){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if((6 + dayDiff) % 6 == 2||(6 + dayDiff) % 6 == 3){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}else{//before the start day
				// The value lies in 1..6, and 6 stands for position 0.
				if((dayDiff - 6) % 6 + 6 == 6||(dayDiff - 6) % 6 + 6 == 1){//Dayshift
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if((dayDiff - 6) % 6 + 6 == 2||(dayDiff - 6) % 6 + 6 == 3){//Nightshift
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else{
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}
			}	
		}		
			
		if(rotation == 6){//Shift Plan 7
			if (dayDiff >= 0){//on or after the start day
				if(dayDiff % 4 == 0){//(d-w-n)
					myColor = getShiftColor(settings.getInt("shift1_color", 1));
				}else if (dayDiff % 4 == 1){
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else if (dayDiff % 4 == 2){
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}else{
					myColor = getShiftColor(settings.getInt("shift4_color", 4));
				}
			}else{	//before the start day
				// Remainders -3, -2 and -1 are cycle positions 1, 2 and 3. Example: dayDiff -3 is
				// position 1.
				if (dayDiff % 4 == 0){
					myColor = getShiftColor(settings.getInt("shift1_color", 1));	
				}else if (dayDiff % 4 == -3){
					myColor = getShiftColor(settings.getInt("shift2_color", 2));
				}else if (dayDiff % 4 == -2){
					myColor = getShiftColor(settings.getInt("shift3_color", 3));
				}else{
					myColor = getShiftColor(settings.getInt("shift4_color", 4));
				}
			}
		}
		
		return myColor;
	}
	
	//Returns the month name for a 1-based month number.
	public static String getMonthString(int month){
		// Months outside 1 to 12 return the text "Null".
		String monthName = "Null";
		switch(month){
			case 1: monthName = "JANUARY";break;
			case 2: monthName = "FEBRUARY";break;
			case 3: monthName = "MARCH";break;
			case 4: monthName = "APRIL";break;
			case 5: monthName = "MAY";break;
			case 6: monthName = "JUNE";break;
			case 7: monthName = "JULY";break;
			case 8: monthName = "AUGUST";break;
			case 9: monthName = "SEPTEMBER";break;
			case 10: monthName = "OCTOBER";break;
			case 11: monthName = "NOVEMBER";break;
			case 12: monthName = "DECEMBER";break;
		}
		return monthName;
	}
	
	/**
	 * Cells are added row by row, left to right, so index = (week - 1) * 7 + (column - 1).
	 * processCalendar depends on this order.
	 */
	private void getDayReferences(){

		dayText = (TextView) findViewById(R.id.week1_1);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week1_2);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week1_3);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week1_4);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week1_5);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week1_6);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week1_7);
		calendarDays.add(dayText);
		
		dayText = (TextView) findViewById(R.id.week2_1);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week2_2);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week2_3);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week2_4);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week2_5);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week2_6);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week2_7);
		calendarDays.add(dayText);
		
		dayText = (TextView) findViewById(R.id.week3_1);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week3_2);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week3_3);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week3_4);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week3_5);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week3_6);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week3_7);
		calendarDays.add(dayText);
		
		dayText = (TextView) findViewById(R.id.week4_1);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week4_2);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week4_3);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week4_4);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week4_5);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week4_6);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week4_7);
		calendarDays.add(dayText);
		
		dayText = (TextView) findViewById(R.id.week5_1);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week5_2);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week5_3);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week5_4);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week5_5);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week5_6);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week5_7);
		calendarDays.add(dayText);
		
		dayText = (TextView) findViewById(R.id.week6_1);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week6_2);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week6_3);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week6_4);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week6_5);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week6_6);
		calendarDays.add(dayText);
		dayText = (TextView) findViewById(R.id.week6_7);
		calendarDays.add(dayText);			
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
	
	//Gesture Detector class
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        
		@Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // A fling that drifts more than 250 px vertically is not treated as a month
                // change.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // A right-to-left fling moves forward, and December (11) wraps to January of
                    // the next year.
                    if (calMonth == Calendar.DECEMBER){
                    	calMonth = Calendar.JANUARY;
                    	calYear += 1;
                    } else
                    	calMonth += 1;
                    
                    //Build updated calendar
                    processCalendar(calMonth);
                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                	// left to right swipe
                	if (calMonth == Calendar.JANUARY){
                    	// A left-to-right fling moves back, and January wraps to December of the
                    	// previous year.
                    	calMonth = Calendar.DECEMBER;
                    	calYear -= 1;
                    } else
                    	calMonth -= 1;
                    
                    //Build updated calendar
                    processCalendar(calMonth);
                }
            } catch (Exception e) {
                // ignore malformed fling events
            }
            // Always reports the fling as unconsumed.
            return false;
        }

    }
	

}
