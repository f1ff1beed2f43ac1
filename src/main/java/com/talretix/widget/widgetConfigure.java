/*
 * Runs the setup screen for a home-screen widget that shows rotating shifts. The user picks two to
 * four shifts, a one-letter label and color for each, a rotation, a start date and time, and a 12-
 * or 24-hour display. onCreate binds the views and listeners, and each listener edits fields of
 * this activity. saveToPrefs then writes those fields to a SharedPreferences file named
 * ShiftWidget_ plus the widget id. Preview saves and opens the calendar activity, while Start
 * saves, redraws the widget and returns RESULT_OK with the widget id. The 24-hour flag is the one
 * setting written to preferences as soon as its radio button is clicked, and updateTime and the
 * time picker read it back from there.
 */
package com.talretix.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fields hold the in-progress choices until saveToPrefs writes them; a shift's label and color
 * fields change only when the color dialog's submit button runs.
 */
public class widgetConfigure extends Activity {

	// Declare all the layout variables
	String appErrorMsg;

	// Function variables
	int mAppWidgetId;

	/**
	 * Saved under the alpha key; nothing in this class changes it from true.
	 */
	Boolean alpha = true;

	/**
	 * Shift count, set to 2, 3 or 4 by shiftNumListener; the default 3 matches the
	 * shift3_rotations adapter that onCreate installs.
	 */
	int shifts = 3;
	String shift1_label = "A";
	/**
	 * Color codes are 1-based positions in the dialogColors list, from 1 to 6.
	 */
	int shift1_color = 1;
	String shift2_label = "B";
	int shift2_color = 2;
	String shift3_label = "C";
	int shift3_color = 3;
	String shift4_label = "D";
	int shift4_color = 4;
	/**
	 * Rotation code saved for the widget, taken from the spinner position plus an offset that
	 * depends on shifts (see listener).
	 */
	int shift_rotation = 1;
	
	/**
	 * Start time in 24-hour form: mHour runs 0 to 23 as the time picker delivers it, defaulting to
	 * 07:00.
	 */
	int mHour = 7;
	int mMinute = 0;
	/**
	 * Start date, filled from today in onCreate; mMonth is 0-based as in Calendar, so January is
	 * 0.
	 */
	int mMonth;
	int mDay;
	int mYear;

	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;


	// Spinner for shift rotation
	Spinner spinner;
	ArrayAdapter<CharSequence> spinnerAdapter;

	// Shift number selection
	TextView shift2;
	TextView shift3;
	TextView shift4;

	// Shift label buttons
	LinearLayout shiftLabels;
	TextView shiftLabel1;
	TextView shiftLabel2;
	TextView shiftLabel3;
	TextView shiftLabel4;
	/**
	 * View id of the label whose color dialog is open; colorDialogFinish uses it to find that
	 * label and to pick which shift's fields to update.
	 */
	int clickedLabelId;

	// Date and Time date and buttons
	TextView dateView;
	TextView timeView;
	Button dateChange;
	Button timeChange;

	// For Time change dialog
	private RadioButton radio_24Hour;
	private RadioButton radio_12Hour;

	// Start and Help buttons
	Button startButton;
	Button helpButton;
	private Button previewButton;

	// Color dialog stuff
	Dialog colorDialog;
	ImageView leftArrow;
	ImageView rightArrow;
	EditText shift_label;
	Drawable clickedColor;
	TextView numbers;	
	TextView letters;
	/**
	 * Set by onTextChanged and read straight after by afterTextChanged to decide which character
	 * of a two-character label to keep.
	 */
	boolean typedAtStart;

	// View.OnClickListener listeners
	private OnClickListener helpListener = new OnClickListener() {
		public void onClick(View v) {
			Intent i = new Intent(widgetConfigure.this,
					helpActivity.class);
			startActivity(i);
		}
	};

	private OnClickListener previewListener = new OnClickListener() {
		public void onClick(View v) {
			// Saved first so the calendar activity reads the current choices from this widget's
			// preferences file.
			saveToPrefs();
			Intent i = new Intent(widgetConfigure.this,
					widgetCalendar.class);
			i.putExtra("com.talretix.widget.WIDGET_ID", mAppWidgetId);
			startActivity(i);
		}
	};

	private OnClickListener startListener = new OnClickListener() {
		public void onClick(View v) {
			saveToPrefs();
			// Make sure we pass back the original appWidgetId
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
					mAppWidgetId);
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(widgetConfigure.this);
			// Draws the widget from the settings just committed, before the result is handed back.
			widgetProvider.updateAppWidget(widgetConfigure.this,
					appWidgetManager, mAppWidgetId);
			// RESULT_OK with the same widget id marks the widget as configured; finish closes the
			// screen.
			setResult(RESULT_OK, resultValue);
			finish();
		}
	};

	private OnClickListener radio_listener = new OnClickListener() {
		public void onClick(View v) {
			// Save new time choice to preferences
			settings = getSharedPreferences("ShiftWidget_" + mAppWidgetId, MODE_PRIVATE);
			editor = settings.edit();

			// Perform action on clicks
			if (v.getId() == R.id.radio_24Hour) {
				editor.putBoolean("24HOUR", true);
				editor.commit();
				updateTime();
			}

			else {
				editor.putBoolean("24HOUR", false);
				editor.commit();
				updateTime();
			}
		}
	};

	private OnClickListener shiftLabelClick = new OnClickListener() {
		public void onClick(View v) {
			// Kept so the submit handler can find this label after the dialog closes.
			clickedLabelId = v.getId();

			TextView shift = (TextView) v;

			// Create color selection dialog
			colorDialog = new ColorDialog(widgetConfigure.this);

			// Initialize color change buttons
			leftArrow = (ImageView) colorDialog.findViewById(R.id.left_arrow);
			leftArrow.setOnClickListener(colorChangeListener);
			rightArrow = (ImageView) colorDialog.findViewById(R.id.right_arrow);
			rightArrow.setOnClickListener(colorChangeListener);

			// Initialize any other dialog items
			shift_label = (EditText) colorDialog
					.findViewById(R.id.shift_label);
			shift_label.setText(shift.getText());
			// The watcher holds the label to one character (see editTextWatcher).
			shift_label.addTextChangedListener(editTextWatcher);
			// The label shows a labelColors drawable; the same position in dialogColors gives the
			// matching dialog background.
			shift_label.setBackgroundDrawable(dialogColors.get(labelColors.indexOf(v
					.getBackground())));

			// Setup close button
			final Button setLabel = (Button) colorDialog
					.findViewById(R.id.submitChange);
			setLabel.setOnClickListener(colorDialogFinish);

			// To set enter button to submit text change
			shift_label.setOnEditorActionListener(new TextView.OnEditorActionListener() {        
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						// Done on the keyboard acts like the submit button, so both paths run
						// colorDialogFinish.
						setLabel.performClick();
						handled = true;
					}
					return handled;
				}
			});

			// Show the dialog
			colorDialog.show();
		}
	};

	private OnClickListener colorDialogFinish = new OnClickListener() {
		public void onClick(View v) {
			// Copies text and color back from the dialog: the dialog background's position is used
			// to fetch the label drawable at the same position in labelColors.
			colorDialog.dismiss();
			TextView currentShift = (TextView) findViewById(clickedLabelId);
			currentShift.setText(shift_label.getText());
			currentShift.setBackgroundDrawable(labelColors
					.get(dialogColors.indexOf(shift_label.getBackground())));
			// Only the clicked shift's fields change; its color code is the position plus 1, so
			// green at position 1 is stored as 2.
			if (clickedLabelId == R.id.shiftLabel_1) {
				shift1_color = dialogColors.indexOf(shift_label.getBackground()) + 1;
				shift1_label = currentShift.getText().toString();
			}
			if (clickedLabelId == R.id.shiftLabel_2) {
				shift2_color = dialogColors.indexOf(shift_label.getBackground()) + 1;
				shift2_label = currentShift.getText().toString();
			}
			if (clickedLabelId == R.id.shiftLabel_3) {
				shift3_color = dialogColors.indexOf(shift_label.getBackground()) + 1;
				shift3_label = currentShift.getText().toString();
			}
			if (clickedLabelId == R.id.shiftLabel_4) {
				
				Log.d("TEST111", "TEST");
				shift4_color = dialogColors.indexOf(shift_label.getBackground()) + 1;
				shift4_label = currentShift.getText().toString();
			}
		}
	};

	/**
	 * Steps through the six colors and wraps at both ends: left from red (0) goes to orange (5),
	 * right from orange goes back to red. The literal 5 is the last index of dialogColors and must
	 * change if a color is added or removed.
	 */
	private OnClickListener colorChangeListener = new OnClickListener() {
		public void onClick(View v) {
			// What color are we starting at?
			int index = dialogColors.indexOf(shift_label.getBackground());

			if (v.getId() == R.id.left_arrow) {
				if (index == 0) {
					shift_label.setBackgroundDrawable(dialogColors.get(5));
				} else {
					shift_label.setBackgroundDrawable(dialogColors.get(index - 1));
				}

			} else {
				if (index == 5) {
					shift_label.setBackgroundDrawable(dialogColors.get(0));
				} else {
					shift_label.setBackgroundDrawable(dialogColors.get(index + 1));
				}

			}
		}
	};

	private TextWatcher editTextWatcher = new TextWatcher() {     

		// Trims a two-character label back to one: if the new character went in at the start, as
		// in "BA" from "A", the first is kept; if it was appended, as in "AB", the second is kept,
		// so in both cases the result is "B". The replace call fires the watcher again, but the
		// length is then 1 and nothing more changes.
		public void afterTextChanged(Editable s) {
			if (s.length() > 1 && s.length() != 0 && typedAtStart == true){
				s.replace(0, s.length(), String.valueOf(s.charAt(0)));
			}
			if (s.length() > 1 && s.length() != 0 && typedAtStart == false ){
				s.replace(0, s.length(), String.valueOf(s.charAt(1))); 
			}
		}
		public void beforeTextChanged(CharSequence s, int start, int count, int after) { } 
		// Records whether this edit began at position 0 and left more than one character, for
		// afterTextChanged to use.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 1 && start == 0){
				typedAtStart = true;
			}else{
				typedAtStart = false;
			}
		} 
	};

	private OnClickListener changeClickListener = new OnClickListener() {
		public void onClick(View v) {
			// The date dialog goes through the managed showDialog and onCreateDialog; the time
			// picker below is built fresh on each click.
			if (v.getId() == R.id.dateChange)
				showDialog(DATE_DIALOG_ID);
			if (v.getId() == R.id.timeChange) {
				settings = getSharedPreferences("ShiftWidget_" + mAppWidgetId, MODE_PRIVATE);
				// The picker opens in 24- or 12-hour mode from the stored flag, which defaults to
				// 24-hour when unset.
				Boolean time = settings.getBoolean("24HOUR", true);
				TimePickerDialog dialog = new TimePickerDialog(
						widgetConfigure.this, mTimeSetListener, mHour,
						mMinute, time);
				dialog.setTitle("");
				dialog.show();
			}
		}
	};
	
	private AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Map the selected rotation to its index for the current shift count
			if (shifts == 2){
				shift_rotation = position;
			}
			
			if (shifts == 3){
				shift_rotation = position + 1;
			}
			
			if (shifts == 4){
				shift_rotation = position + 6;
			}
		}
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	private OnClickListener shiftNumListener = new OnClickListener() {
		public void onClick(View v) {
			
			TextView clicked = (TextView)v;
			// Orange text marks the current shift count, so clicking it again leaves the spinner
			// adapter and its selection alone.
			if (clicked.getCurrentTextColor() != Color.rgb(255, 102, 0)){
				
	        	// Set different spinner array and spinner depending on shift number
	        	if (v.getId() == R.id.shift2){
	        		shift2.setTextColor(Color.rgb(255, 102, 0));
	        		shift3.setTextColor(Color.rgb(255,255,255));
	        		shift4.setTextColor(Color.rgb(255,255,255));        		
	                // Each count has its own rotations array, and a new adapter resets the spinner
	                // selection; unused labels are set to GONE so the visible ones take up the
	                // row.
	                spinnerAdapter = ArrayAdapter.createFromResource(widgetConfigure.this, R.array.shift2_rotations, android.R.layout.simple_spinner_item);

	                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                spinner.setAdapter(spinnerAdapter);
	                shiftLabel1.setVisibility(View.VISIBLE);
	                shiftLabel2.setVisibility(View.VISIBLE);                
	                shiftLabel3.setVisibility(View.GONE);   
	                shiftLabel4.setVisibility(View.GONE);	
	                shifts = 2;
	        	}
	        	
	        	else if (v.getId() == R.id.shift3){
	        		shift2.setTextColor(Color.rgb(255, 255, 255));
	        		shift3.setTextColor(Color.rgb(255,102,0));
	        		shift4.setTextColor(Color.rgb(255,255,255));
	                spinnerAdapter = ArrayAdapter.createFromResource(widgetConfigure.this, R.array.shift3_rotations, android.R.layout.simple_spinner_item);

	                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                spinner.setAdapter(spinnerAdapter);
	                shiftLabel1.setVisibility(View.VISIBLE);
	                shiftLabel2.setVisibility(View.VISIBLE);
	                shiftLabel3.setVisibility(View.VISIBLE);
	                shiftLabel4.setVisibility(View.GONE);		                
	                shifts = 3;
	        	}
	        	
	        	else{
	        		shift2.setTextColor(Color.rgb(255,255,255));
	        		shift3.setTextColor(Color.rgb(255,255,255));
	        		shift4.setTextColor(Color.rgb(255,102,0));
	                spinnerAdapter = ArrayAdapter.createFromResource(widgetConfigure.this, R.array.shift4_rotations, android.R.layout.simple_spinner_item);

	                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	                spinner.setAdapter(spinnerAdapter);
	                shiftLabel1.setVisibility(View.VISIBLE);
	                shiftLabel2.setVisibility(View.VISIBLE);
	                shiftLabel3.setVisibility(View.VISIBLE);
	                shiftLabel4.setVisibility(View.VISIBLE);	                
	                shifts = 4;
	        	}
			}
		}
	};

	// TimePickerDialog Listener
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// The picker always reports 0 to 23, whatever display mode it showed; updateTime does
			// the 12-hour conversion.
			mHour = hourOfDay;
			mMinute = minute;
			updateTime();
		}
	};

	// DatePickerDialog Listener
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Shown as MM/DD/YYYY; for example, month 2 and day 5 become "03/05/" followed by the
			// year.
			dateView.setText(new StringBuilder()
					// Month is 0 based so add 1
					.append(pad(mMonth + 1)).append("/").append(pad(mDay))
					.append("/").append(mYear));
		}

	};

	// Arrays for colors and resource id's
	List<Drawable> dialogColors;
	/**
	 * dialogColors (dialog backgrounds) and labelColors (label backgrounds) must stay in the same
	 * order, since a position in one is looked up in the other through indexOf on the exact
	 * Drawable instances set as backgrounds. That position plus 1 is the stored shiftN_color code,
	 * so the order of setUpColors also fixes the saved values.
	 */
	List<Drawable> labelColors;

	// Time Change Dialog variables
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	Handler mHandler;
	ProgressDialog progressDialog;
	private int status;
	private static final int STOP_DRAGGING = 1;
	private static final int START_DRAGGING = 0;

	/********************************************************************************/
	/******************************* OnCreate() method ******************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.configure);

		// Get the widget ID
		Intent intent = getIntent();
		// Without extras, mAppWidgetId stays at its default of 0; if extras exist but lack the
		// key, it becomes INVALID_APPWIDGET_ID, and either value names the preferences file used.
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		
		//Setup color arrays
		setUpColors();

		// Shift rotation spinner
		spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setOnItemSelectedListener(listener);
		
		// Shift number selection functions
		shift2 = (TextView) findViewById(R.id.shift2);
		shift2.setOnClickListener(shiftNumListener);
		shift3 = (TextView) findViewById(R.id.shift3);
		shift3.setOnClickListener(shiftNumListener);
		shift4 = (TextView) findViewById(R.id.shift4);
		shift4.setOnClickListener(shiftNumListener);

		// Setup shift labels of the calendar
		shiftLabels = (LinearLayout) findViewById(R.id.shiftLabels);

		// Label backgrounds labelColors positions 0 to 3 match the default color codes 1 to 4 of
		// shifts 1 to 4.
		shiftLabel1 = (TextView) findViewById(R.id.shiftLabel_1);
		// Every label opens the same handler, which tells them apart by view id.
		shiftLabel1.setOnClickListener(shiftLabelClick);
		shiftLabel1.setBackgroundDrawable(labelColors.get(0));

		shiftLabel2 = (TextView) findViewById(R.id.shiftLabel_2);
		shiftLabel2.setOnClickListener(shiftLabelClick);
		shiftLabel2.setBackgroundDrawable(labelColors.get(1));

		shiftLabel3 = (TextView) findViewById(R.id.shiftLabel_3);
		shiftLabel3.setOnClickListener(shiftLabelClick);
		shiftLabel3.setBackgroundDrawable(labelColors.get(2));

		shiftLabel4 = (TextView) findViewById(R.id.shiftLabel_4);
		shiftLabel4.setOnClickListener(shiftLabelClick);
		shiftLabel4.setBackgroundDrawable(labelColors.get(3));

		// Change date and time function
		dateView = (TextView) findViewById(R.id.dateView);
		timeView = (TextView) findViewById(R.id.timeView);

		dateChange = (Button) findViewById(R.id.dateChange);
		timeChange = (Button) findViewById(R.id.timeChange);

		dateChange.setOnClickListener(changeClickListener);
		timeChange.setOnClickListener(changeClickListener);

		// Initialize the RadioButtons
		radio_24Hour = (RadioButton) findViewById(R.id.radio_24Hour);
		radio_12Hour = (RadioButton) findViewById(R.id.radio_12Hour);

		radio_24Hour.setOnClickListener(radio_listener);
		radio_12Hour.setOnClickListener(radio_listener);
		// Checks the 24-hour button at start, whatever flag is stored; updateTime still formats
		// from the stored flag.
		radio_24Hour.toggle();

		// Start button
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(startListener);

		// Help button
		helpButton = (Button) findViewById(R.id.helpButton);
		helpButton.setOnClickListener(helpListener);

		// Preview button
		previewButton = (Button) findViewById(R.id.previewButton);
		previewButton.setOnClickListener(previewListener);

		// Matches the default of three shifts; with 3 shifts, spinner position 0 maps to rotation
		// 1.
		spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.shift3_rotations, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
		
		// get the current date
		final Calendar c = Calendar.getInstance();
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mYear = c.get(Calendar.YEAR);
		dateView.setText(new StringBuilder()
				// Month is 0 based so add 1
				.append(pad(mMonth + 1)).append("/").append(pad(mDay))
				.append("/").append(mYear));

		// Fills the time text from mHour and mMinute using the stored 12/24-hour flag.
		updateTime();
	}

	// Initialize all the color arrays and resource id arrays
	private void setUpColors() {
		// The Drawable objects created here are the ones later set as backgrounds and compared
		// with indexOf, so the lists are built once and reused.
		dialogColors = new ArrayList<Drawable>();
		dialogColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_red));
		dialogColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_green));
		dialogColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_dkgray));
		dialogColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_blue));
		dialogColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_yellow));
		dialogColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_orange));

		labelColors = new ArrayList<Drawable>();
		labelColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_red2));
		labelColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_green2));
		labelColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_dkgray2));
		labelColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_blue2));
		labelColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_yellow2));
		labelColors.add(getBaseContext().getResources().getDrawable(R.drawable.shift_orange2));

	}

	// Save widget preferences
	private void saveToPrefs(){
        // Writes every setting in one commit, which finishes writing before it returns, so the
        // preview or the widget update that follows sees the new values.
        settings = getSharedPreferences("ShiftWidget_" + mAppWidgetId, MODE_PRIVATE);
        editor = settings.edit();

		editor.putBoolean("alpha", alpha);

		editor.putInt("shifts", shifts);
		editor.putInt("shift1_color", shift1_color);
		editor.putInt("shift2_color", shift2_color);
		editor.putInt("shift3_color", shift3_color);
		editor.putInt("shift4_color", shift4_color);
		editor.putInt("shift_rotation", shift_rotation);

		// Month is stored 0-based, as it came from Calendar or the date picker.
		editor.putInt("month", mMonth);
		editor.putInt("day", mDay);
		editor.putInt("year", mYear);

		editor.putInt("hour", mHour);
		editor.putInt("minute", mMinute);

		editor.putString("shift1_label", shift1_label);
		editor.putString("shift2_label", shift2_label);
		editor.putString("shift3_label", shift3_label);
		editor.putString("shift4_label", shift4_label);
		
		// Set to true on every save, including previews.
		editor.putBoolean("new", true);

		editor.commit();
	}
	
	/*****************************************************************/
	/********************* TIME SETTINGS FUNCTIONS *******************/
	// Creates the date picker dialog
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID is handled; any other id returns null.
		Dialog dialog;

		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			dialog.setTitle("");
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	// Adds 0 to single digit minutes and hours
	private static String pad(int c) {
		// Pads to two digits: 7 gives "07", 12 stays "12".
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	// Updates the time fields if the time has been changed
	public void updateTime() {
		// Update the time on the main window
		settings = getSharedPreferences("ShiftWidget_" + mAppWidgetId, MODE_PRIVATE);
		// Each call reads the flag back, so a radio click that committed a new value shows up at
		// once.
		Boolean hours24 = settings.getBoolean("24HOUR", true);
		int textHour = mHour;
		if (hours24) {
			textHour = mHour;
			// The 24-hour form has no separator, so 7:05 shows as "0705 HRS".
			timeView.setText(new StringBuilder().append(pad(mHour))
					.append(pad(mMinute)).append(" HRS"));
		} else {
			String suffix = " AM";
			// 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1 PM, and 1 to 11 stay AM.
			if (textHour == 0) {
				textHour = 12;
			} else if (textHour >= 12) {
				if (textHour > 12)
					textHour = textHour - 12;
				suffix = " PM";
			}
			timeView.setText(new StringBuilder().append(pad(textHour))
					.append(":").append(pad(mMinute)).append(suffix));
		}

	}
}
