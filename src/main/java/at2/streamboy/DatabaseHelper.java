/*
 * Stores broadcasters and their broadcast sessions in a local SQLite database and rebuilds model
 * objects from it. Broadcaster rows are keyed by name, and session rows point back to a
 * broadcaster through the same name column, which getSessionsByName and the favourite join rely
 * on. Each reader runs one query and walks the cursor from its first row. It copies every column
 * into a fresh Broadcaster or Session, turns the fav text into a boolean with Boolean.parseBoolean
 * and closes the cursor before returning. Favourite filtering happens in SQL for the join query
 * and in Java for the other favourite readers.
 */
package at2.streamboy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{

	private static final String LOG = "DatabaseHelper";
	/**
	 * Raising this number makes onUpgrade run on devices that hold an older file, which drops both
	 * tables and all stored data.
	 */
	private static final int DATABASE_VERSION = 4;
	private static final String DATABASE_NAME = "broadcasterTable";

	private static final String TABLE_broadcaster = "broadcaster";
	private static final String TABLE_Session = "session";
	private static final String TABLE_TODO_TAG = "todo_tags";

	private static final String KEY_ID = "id";
	private static final String KEY_IMG = "image";
	private static final String KEY_FAV = "fav";
	private static final String KEY_Name = "name";
	private static final String KEY_SESSION_Name = "session";

	private static final String KEY_URL = "url";
	private static final String KEY_Start = "startTime";
	private static final String KEY_End = "endTime";
	private static final String KEY_TODO_ID = "todo_id";
	private static final String KEY_TAG_ID = "tag_id";

	/**
	 * name is the primary key, so a second insert with the same name fails. fav is text, and
	 * readers treat only a case-insensitive "true" as a favourite (getAllBroadcasterFavSessions
	 * only an exact "true").
	 */
	private static final String CREATE_TABLE_BROADCASTER = "CREATE TABLE " + TABLE_broadcaster + "("
			+ KEY_Name + " TEXT PRIMARY KEY," + KEY_URL + " TEXT,"+ KEY_FAV +" TEXT,"+ KEY_IMG +" TEXT)";
	/**
	 * Start and end are stored as whatever text toString() produces. The day lookup depends on
	 * that text beginning with yyyy-MM-dd.
	 */
	private static final String CREATE_TABLE_SESSION = "CREATE TABLE " + TABLE_Session + "("
			+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_IMG + " TEXT,"
			+ KEY_Name +" TEXT,"+ KEY_SESSION_Name+" TEXT,"+ KEY_FAV + " TEXT," +
			KEY_Start + " DATETIME," + KEY_End
			+ " DATETIME" + ")";

	/**
	 * The database file is opened or created only when getReadableDatabase or getWritableDatabase
	 * is first called, not here.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once, when no database file exists yet; the two tables have no foreign keys, so the
	 * order they are created in does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(CREATE_TABLE_BROADCASTER);
		db.execSQL(CREATE_TABLE_SESSION);

	}

	/**
	 * Drops both tables and recreates them empty, so every broadcaster, favourite flag and session
	 * is lost on a version change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_broadcaster);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_Session);

		onCreate(db);
	}


	/**
	 * Inserts one broadcaster and returns the new row id, or -1 if the insert fails, for example
	 * when the name already exists as primary key. The fav column is always written as "False"
	 * whatever caster.getFav() returns, so every new broadcaster reads back as not favourite until
	 * setFav changes it.
	 */
	public long createBroadcaster(Broadcaster caster) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(KEY_Name, caster.getName());
		values.put(KEY_URL, caster.getURL());
		values.put(KEY_FAV, "False");

		values.put(KEY_IMG, caster.getIMG());
		System.out.println(caster.getFav());
		long row_id = db.insert(TABLE_broadcaster, null, values); 	
		return row_id;
	}

	/**
	 * Inserts one session keyed by its hash id and returns the row id, or -1 on failure such as a
	 * repeated hash id. getStart and getEnd must not be null, since toString is called on them,
	 * and their text is what getSessionsByDay later matches by prefix.
	 */
	public long createSession(Session cast){

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_Name, cast.getName());
		values.put(KEY_Start, cast.getStart().toString());
		System.out.println("mist   "+cast.getStart());

		values.put(KEY_End, cast.getEnd().toString());
		values.put(KEY_SESSION_Name, cast.getSessionName());

		values.put(KEY_FAV, cast.getFav() );

		values.put(KEY_IMG, cast.getIMG());
		values.put(KEY_ID, cast.getHashID());

		// insert row
		long row_id = db.insert(TABLE_Session, null, values); 	
		return row_id;
	}


	/**
	 * Returns every broadcaster in query order; an empty table gives an empty list because
	 * moveToFirst then returns false.
	 */
	public List<Broadcaster> getAllBroadcasters() {
		List<Broadcaster> broadcasters = new ArrayList<Broadcaster>();
		String selectQuery = "SELECT  * FROM " + TABLE_broadcaster;

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Broadcaster td = new Broadcaster();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));
				td.setURL(c.getString(c.getColumnIndex(KEY_URL)));
				td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );
				broadcasters.add(td);
			} while (c.moveToNext());
		}

		c.close();
		return broadcasters;
	}
	/**
	 * Writes the given text as the broadcaster's fav value; no row changes when the name is
	 * unknown. "true" is the only value that both getAllFavBroadcasters and the join in
	 * getAllBroadcasterFavSessions accept; "True" passes the first but not the second.
	 */
	public void setFav(String name, String fav) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FAV, fav);

		// updating row
		db.update(TABLE_broadcaster, values, KEY_Name + " =? ", new String[] {name});
	}
	/**
	 * Sets the fav text of the session whose integer id matches the given string, the same id
	 * createSession took from getHashID.
	 */
	public void setSessionFav(String id, String fav) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FAV, fav);

		// updating row
		db.update(TABLE_Session, values, KEY_ID + " =? ", new String[] {id});
	}
	/**
	 * Reads all broadcasters and keeps in Java only those whose fav text parses to true; for
	 * example "TRUE" is kept and "False" is dropped.
	 */
	public List<Broadcaster> getAllFavBroadcasters() {
		List<Broadcaster> broadcasters = new ArrayList<Broadcaster>();
		String selectQuery = "SELECT  * FROM " + TABLE_broadcaster;

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Broadcaster td = new Broadcaster();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));
				td.setURL(c.getString(c.getColumnIndex(KEY_URL)));
				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );
				td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
				System.out.println(td.getFav());
				if(td.getFav()){
					System.out.println("hihihi");
					broadcasters.add(td);}
			} while (c.moveToNext());
		}

		c.close();
		return broadcasters;
	}


	/**
	 * Because name is the primary key, at most one row matches. With no match the method returns
	 * the empty Broadcaster made before the loop, never null.
	 */
	public Broadcaster getBroadcasterByName(String name) {
		String selectQuery = "SELECT  * FROM " + TABLE_broadcaster+" WHERE "
				+"name=?";


		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(name)});
		Broadcaster td = new Broadcaster();
		if (c.moveToFirst()) {
			do { td = new Broadcaster();

			td.setName(c.getString(c.getColumnIndex(KEY_Name)));
			td.setURL(c.getString(c.getColumnIndex(KEY_URL)));
			td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
			td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );
			} while (c.moveToNext());
		}

		c.close();
		return td;
	}




	/**
	 * Returns every session; start and end go to the setters as the exact stored text, and the
	 * integer id comes back as a string through getString.
	 */
	public List<Session> getAllSessions() {
		List<Session> Sessions = new ArrayList<Session>();
		String selectQuery = "SELECT  * FROM " + TABLE_Session;

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		String start;
		String end;
		if (c.moveToFirst()) {
			do {
				Session td = new Session();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));

				td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );

				start = c.getString(c.getColumnIndex(KEY_Start));
				end = c.getString(c.getColumnIndex(KEY_End));
				System.out.println("sessions            " + start);

				td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
				td.setStartTime(start);
				td.setEndTime(end);


				td.setSessionName(c.getString(c.getColumnIndex(KEY_SESSION_Name)));

				// adding to list
				Sessions.add(td);
			} while (c.moveToNext());
		}

		c.close();
		return Sessions;
	}
	public List<Session> getAllBroadcasterFavSessions() {
		List<Session> Sessions = new ArrayList<Session>();
		// Returns only sessions of broadcasters whose fav is exactly "true", with the session's own
		// columns. The image column is not read here.
		String selectQuery = "SELECT  " + TABLE_Session + ".* FROM " + TABLE_Session + " JOIN " +TABLE_broadcaster+" ON session.name = broadcaster.name WHERE broadcaster." + KEY_FAV + " = ?";
		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] {"true"});

		// looping through all rows and adding to list
		String start;
		String end;
		if (c.moveToFirst()) {
			do {
				Session td = new Session();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));

				td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

				// This is the session's own fav flag, so a session of a favourite broadcaster
				// still comes back with fav false if it was never starred itself.
				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );

				start = c.getString(c.getColumnIndex(KEY_Start));
				end = c.getString(c.getColumnIndex(KEY_End));

				td.setStartTime(start);
				td.setEndTime(end);


				td.setSessionName(c.getString(c.getColumnIndex(KEY_SESSION_Name)));

				// adding to list
				Sessions.add(td);
			} while (c.moveToNext());
		}

		c.close();
		return Sessions;
	}
	/**
	 * Removes sessions whose fav is exactly the text "false"; rows with any other text, such as
	 * "False", "true" or null, are kept, and broadcasters are never touched.
	 */
	public void deleteOld() {
		SQLiteDatabase db = this.getWritableDatabase();
		System.out.println("hey ho delete");
		ContentValues values = new ContentValues();

		db.delete(TABLE_Session, KEY_FAV + " =? ", new String[] {"false"});
	}
	/**
	 * Returns the sessions whose name column equals the given broadcaster name. String.valueOf
	 * turns a null name into the text "null", so a null argument finds only rows with that literal
	 * name.
	 */
	public List<Session> getSessionsByName(String name) {
		List<Session> Sessions = new ArrayList<Session>();
		String selectQuery = "SELECT  * FROM " + TABLE_Session+" WHERE "
				+"name=?";

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, new String[] {String.valueOf(name)});

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Session td = new Session();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));
				td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );
				td.setStartTime(c.getString(c.getColumnIndex(KEY_Start)));
				td.setEndTime(c.getString(c.getColumnIndex(KEY_End)));

				td.setSessionName(c.getString(c.getColumnIndex(KEY_SESSION_Name)));

				td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));

				// adding to list
				Sessions.add(td);
			} while (c.moveToNext());
		}

		c.close();
		return Sessions;
	}
	/**
	 * Builds a yyyy-MM-dd prefix from the date using the old Date getters, which give year minus
	 * 1900, a zero-based month and the day of the month, in the default time zone. For 5 March
	 * 2016 that is 116+1900, 2+1 and 5, padded to "2016-03-05", and the LIKE then returns the
	 * sessions whose start text begins with it.
	 */
	public List<Session> getSessionsByDay(java.util.Date now) { 
		int month=now.getMonth();
		System.out.println("dasjahr "+now.getYear());
		String m=Integer.toString(month+1);
		System.out.println("month"+m);
		// Pads a one-digit month to two digits so the prefix lines up with the stored text.
		if(m.length()==1){
			m="0"+m;
		}
		Integer d = now.getDate();
		String dd= Integer.toString(d);
		if(dd.length()==1){
			dd="0"+dd;
		}
		String timeSearch=(now.getYear()+1900)+"-"+m+"-"+dd;
		List<Session> Sessions = new ArrayList<Session>();
		String selectQuery = "SELECT  * FROM " + TABLE_Session+" WHERE "
				+KEY_Start+" "+"LIKE"+" '"+timeSearch+"%'";

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		String start;
		String end;
		if (c.moveToFirst()) {
			do {
				Session td = new Session();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));

				td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );

				start = c.getString(c.getColumnIndex(KEY_Start));
				end = c.getString(c.getColumnIndex(KEY_End));
				System.out.println("sessions            " + start);

				td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
				td.setStartTime(start);
				td.setEndTime(end);


				td.setSessionName(c.getString(c.getColumnIndex(KEY_SESSION_Name)));

				// adding to list
				Sessions.add(td);
			} while (c.moveToNext());
		}
		System.out.println("byday:  "+Sessions.size());

		c.close();
		return Sessions;
	}
	/**
	 * Reads all sessions and keeps in Java those whose fav field is true after parsing, reading
	 * the field directly rather than through getFav.
	 */
	public List<Session> getAllFavSessions() {
		List<Session> Sessions = new ArrayList<Session>();
		String selectQuery = "SELECT  * FROM " + TABLE_Session+"";

		Log.e(LOG, selectQuery);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Session td = new Session();

				td.setName(c.getString(c.getColumnIndex(KEY_Name)));
				td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

				td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))) );
				td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
				td.setStartTime(c.getString(c.getColumnIndex(KEY_Start)));
				td.setEndTime(c.getString(c.getColumnIndex(KEY_End)));
				td.setSessionName(c.getString(c.getColumnIndex(KEY_SESSION_Name)));
				if(td.fav){
					// adding to list
					Sessions.add(td);}
			} while (c.moveToNext());
		}

		c.close();
		return Sessions;
	}
}
