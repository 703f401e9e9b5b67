package de.lanvelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

/**
 * Launcher of streambuddy: stores the schedule through streamboy's loader (both DatabaseHelpers
 * open the same database), opens its own helper and typefaces and opens the timetable.
 */
public class MainActivity extends Activity {

	public static DatabaseHelper db;
	public static Typeface typeface;
	public static Typeface typeface2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		at2.streamboy.MainActivity.loadSchedule(this, new at2.streamboy.DatabaseHelper(getApplicationContext()));
		db = new DatabaseHelper(getApplicationContext());
		typeface = Typeface.DEFAULT_BOLD;
		typeface2 = Typeface.DEFAULT;
		startActivity(new Intent(this, SessionActivity.class));
		finish();
	}
}
