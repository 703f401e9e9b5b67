package at2.streamboy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Launcher of streamboy: opens the database and the typefaces every screen uses, stores the
 * schedule and opens the timetable.
 */
public class MainActivity extends Activity {

	public static DatabaseHelper db;
	public static Typeface typeface;
	public static Typeface typeface2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new DatabaseHelper(getApplicationContext());
		typeface = Typeface.DEFAULT_BOLD;
		typeface2 = Typeface.DEFAULT;
		loadSchedule(this, db);
		startActivity(new Intent(this, SessionActivity.class));
		finish();
	}

	/**
	 * Stores res/raw/schedule: one tab-separated record a line, "broadcaster name url image" or
	 * "session name title start end image". Rows already stored keep their favourite flags.
	 */
	public static void loadSchedule(Context context, DatabaseHelper db) {
		db.deleteOld();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.schedule), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] f = line.split("\t");
					if (f[0].equals("broadcaster")) {
						db.createBroadcaster(new Broadcaster(f[1], f[2], f[3]));
					} else if (f[0].equals("session")) {
						db.createSession(new Session(f[1], f[2], f[3], f[4], f[5]));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("schedule unreadable", e);
		}
	}
}
