/*
 * Stores broadcasters and their sessions in SQLite and turns rows back into Broadcaster and
 * Session objects. Each public method gets the database from the helper itself, so callers need no
 * setup beyond constructing it. The framework runs onCreate on first open and onUpgrade when the
 * stored version is lower. Inserts map object getters onto columns. The get methods run a query
 * and rebuild one object per cursor row, looking columns up by name. setFav and setSessionFav
 * rewrite only the fav text of the row with the given key. The broadcaster name held in each
 * session's name column ties a session to its broadcaster.
 */
package de.lanvelix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store with two tables: broadcaster, keyed by name, and session, keyed by an integer
 * id. fav is stored as text and read back with Boolean.parseBoolean, so only "true" in any letter
 * case counts as a favourite (getAllBroadcasterFavSessions matches only an exact "true").
 */
public class DatabaseHelper extends SQLiteOpenHelper {
 
    // Logcat tag
    private static final String LOG = "DatabaseHelper";
 
    // Database Version
    private static final int DATABASE_VERSION = 4;
 
    // Database Name
    private static final String DATABASE_NAME = "broadcasterTable";
 
    // Table Names
    private static final String TABLE_broadcaster = "broadcaster";
    private static final String TABLE_Session = "session";
    private static final String TABLE_TODO_TAG = "todo_tags";
 
    // Common column names
    private static final String KEY_ID = "id";
    /**
     * Same text as the session table's name; this column holds the session's own title, while
     * KEY_Name in that table holds the broadcaster name.
     */
    private static final String KEY_SESSION_Name = "session";
    /**
     * Primary key of the broadcaster table and, in the session table, the link to it:
     * getAllBroadcasterFavSessions joins on it and getSessionsByName filters on it.
     */
    private static final String KEY_Name = "name";
    private static final String KEY_URL = "url";
    private static final String KEY_IMG = "image";
    private static final String KEY_FAV = "fav";
    /**
     * Declared DATETIME, which SQLite treats as NUMERIC affinity, so date strings written by
     * createSession stay text; getSessionsByDay matches that text with LIKE on a date prefix.
     */
    private static final String KEY_Start = "startTime";
    private static final String KEY_End = "endTime";
 
    private static final String KEY_TODO_ID = "todo_id";
    private static final String KEY_TAG_ID = "tag_id";
    
    // Table Create Statements
    private static final String CREATE_TABLE_BROADCASTER = "CREATE TABLE "
            + TABLE_broadcaster + "(" + KEY_Name + " TEXT PRIMARY KEY,"
            + KEY_URL + " TEXT," + KEY_FAV
            + " TEXT," + KEY_IMG +" TEXT"+ ")";
    
    /**
     * id is INTEGER PRIMARY KEY, so it is the row id itself. createSession supplies it from
     * getHashID, and a second insert with the same id fails instead of adding a row.
     */
    private static final String CREATE_TABLE_SESSION = "CREATE TABLE "
            + TABLE_Session + "(" + KEY_ID + " INTEGER PRIMARY KEY, "+KEY_IMG+ " TEXT, "+KEY_Name+ " TEXT,"
            + KEY_SESSION_Name + " TEXT," + KEY_FAV
            + " TEXT," + KEY_Start + " DATETIME," + KEY_End+ " DATETIME" +")";



 
    /**
     * Version 4 is compared with the version stored in the database file on open; a lower stored
     * version triggers onUpgrade.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    /**
     * Runs only when the database file does not exist yet; the column names created here must
     * match the ones the get methods look up with getColumnIndex.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
 
        // creating required tables
        db.execSQL(CREATE_TABLE_BROADCASTER);
        db.execSQL(CREATE_TABLE_SESSION);
      
       
    }
 
    /**
     * Drops both tables and recreates them empty, so any version change discards every stored
     * broadcaster, session and favourite choice.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_broadcaster);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_Session);
        // create new tables
        onCreate(db);
 
    }
   
    
  //Create Methods:
     
	public long createBroadcaster(Broadcaster caster) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_Name, caster.getName());
        values.put(KEY_URL, caster.getURL());
        // fav is always written as "False" whatever caster.getFav() holds, so every new
        // broadcaster starts as non-favourite under both parseBoolean and the join's exact "true"
        // test.
        values.put(KEY_FAV, "False");
        values.put(KEY_IMG, caster.getIMG());
        System.out.println(caster.getFav());
 
        // insert row
        long row_id = db.insert(TABLE_broadcaster, null, values);
 
        // insert returns the new row id, or -1 when it fails, for example when a broadcaster with
        // the same name already exists, since name is the primary key.
        return row_id;
    }
	
	/**
	 * Start and end are stored as the text their toString() produces; getSessionsByDay only finds
	 * rows whose start text begins with a yyyy-MM-dd date.
	 */
	public long createSession(Session cast) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(KEY_Name, cast.getName());
        values.put(KEY_Start, cast.getStart().toString());
        System.out.println("mist   "+cast.getStart());
        values.put(KEY_End, cast.getEnd().toString());
        values.put(KEY_SESSION_Name,cast.getSessionName());
        values.put(KEY_FAV, cast.getFav());
        values.put(KEY_IMG, cast.getIMG());
        // The session's hash id becomes the integer primary key; the get methods read it back as a
        // string into setHashID.
        values.put(KEY_ID, cast.getHashID());
 
        // insert row
        long row_id = db.insert(TABLE_Session, null, values);
 
        // -1 means the insert failed, for example on a duplicate id; the row already stored under
        // that id is left as it was.
        return row_id;
    }
    
     // Getting all broadcasters
    public List<Broadcaster> getAllBroadcasters() {
        List<Broadcaster> broadcasters = new ArrayList<Broadcaster>();
        String selectQuery = "SELECT  * FROM " + TABLE_broadcaster;
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // moveToFirst returns false for an empty table, so the loop is skipped and an empty
            // list, never null, is returned.
            do {
                Broadcaster td = new Broadcaster();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setURL(c.getString(c.getColumnIndex(KEY_URL)));
                td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
                // Columns are looked up by name, so their order in CREATE_TABLE_BROADCASTER does
                // not matter; a null fav also parses to false.
                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
 
                // adding to list
                broadcasters.add(td);
            } while (c.moveToNext());
        }
 
        // Only the cursor is closed; the database object stays with the helper for later calls.
        c.close();
        return broadcasters;
    }
    /**
     * Writes fav as given to the row whose name equals the argument; an unknown name updates no
     * row and nothing reports it. Passing "True" makes the broadcaster a favourite for
     * getAllFavBroadcasters but not for the exact-match join.
     */
    public void setFav(String name, String fav){
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues data=new ContentValues();
    	data.put(KEY_FAV, fav);
    	db.update(TABLE_broadcaster, data, KEY_Name + " =? ", new String[] { name });
    }
    /**
     * id is bound as text against the INTEGER key column; SQLite's column affinity turns "42" into
     * 42 for the comparison, so a numeric string matches the row created with that hash id.
     */
    public void setSessionFav(String id, String fav){
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues data=new ContentValues();
    	data.put(KEY_FAV, fav);
    	db.update(TABLE_Session, data, KEY_ID + " =? ", new String[] { id });
    }
    
    /**
     * Filters in Java after reading every row, so the favourite test is parseBoolean, which
     * accepts "TRUE" or "True" as well as "true".
     */
    public List<Broadcaster> getAllFavBroadcasters() {
        List<Broadcaster> broadcasters = new ArrayList<Broadcaster>();
        String selectQuery = "SELECT  * FROM " + TABLE_broadcaster;
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding favourites to list
        if (c.moveToFirst()) {
            do {
                Broadcaster td = new Broadcaster();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setURL(c.getString(c.getColumnIndex(KEY_URL)));
                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
                td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));

                System.out.println(td.getFav());
                if(td.getFav()){
                	System.out.println("hihihi");
                // adding to list
                		broadcasters.add(td);
                }
            } while (c.moveToNext());
        }
        
 
        c.close();
        return broadcasters;
    }
    
    /**
     * name is the primary key, so at most one row matches; with no match the Broadcaster from the
     * default constructor is returned, never null.
     */
    public Broadcaster getBroadcasterByName(String name) {
        String selectQuery = "SELECT  * FROM " + TABLE_broadcaster +  " WHERE "
                + KEY_Name + "=?";
        
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null name into the text "null", which is then searched for as a
        // name.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
 
        // looping through all rows, the last match is returned
        Broadcaster td = new Broadcaster();
        if (c.moveToFirst()) {
            do {
                td = new Broadcaster();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setURL(c.getString(c.getColumnIndex(KEY_URL)));
                td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
                
            } while (c.moveToNext());
        }
 
        c.close();
        return td;
    }
    
    /**
     * Reads every session regardless of fav; the reminders screen filters the result itself
     * afterwards.
     */
    public List<Session> getAllSessions() {
        List<Session> Sessions = new ArrayList<Session>();
        String selectQuery = "SELECT  * FROM " + TABLE_Session;
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Session td = new Session();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
                // Start and end are handed to Session's setters as the stored text, unparsed.
                String start=c.getString(c.getColumnIndex(KEY_Start));
                String end=c.getString(c.getColumnIndex(KEY_End));
 
                System.out.println("sessions            "+start);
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
        // The inner join keeps only sessions whose broadcaster's fav is exactly "true". Only the
        // session's columns are selected, so name, fav and image are the session's own.
        String selectQuery = "SELECT  " + TABLE_Session + ".* FROM " + TABLE_Session + " JOIN "+TABLE_broadcaster+" ON session.name = broadcaster.name WHERE broadcaster." + KEY_FAV + " = ?";
        
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        // The bound "true" is compared exactly, so a broadcaster whose fav was set to "True" is
        // not matched here, although getAllFavBroadcasters lists it.
        Cursor c = db.rawQuery(selectQuery, new String[] { "true" });
 
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Session td = new Session();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

                // This fav is the session's own flag, so the result can include sessions that are
                // not themselves favourites.
                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
                String start=c.getString(c.getColumnIndex(KEY_Start));
                String end=c.getString(c.getColumnIndex(KEY_End));
                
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
     * Returns every session whose broadcaster name equals the argument exactly, or an empty list
     * when there is none.
     */
    public List<Session> getSessionsByName(String name) {
        List<Session> Sessions = new ArrayList<Session>();
        String selectQuery = "SELECT  * FROM " + TABLE_Session +  " WHERE "
                + KEY_Name + "=?";
        
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
 
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Session td = new Session();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));
                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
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
    
    public List<Session> getSessionsByDay(java.util.Date now) {
    	
    	// getMonth is zero-based. February gives 1, so m becomes "02"; the 5th gives "2016-02-05".
    	int month=now.getMonth();
    	String m= Integer.toString(month+1);
    	if (m.length()==1){
    		m="0"+m;
    	}
    	// getDate gives the day of the month, 1 to 31, padded to two digits the same way as the
    	// month.
    	String d= Integer.toString(now.getDate());
    	if (d.length()==1){
    		d="0"+d;
    	}
    	// The year is fixed, so the year of now is ignored: 5 February 2017 still searches for
    	// "2016-02-05".
    	String timeSearch="2016-"+m+"-"+d;
 
        List<Session> Sessions = new ArrayList<Session>();
        System.out.println("byday:  "+timeSearch);
        System.out.println("byday1:  "+m);
        System.out.println("byday2:  "+now.getDate());
        
        // Matches start text that begins with timeSearch, so only sessions stored in yyyy-MM-dd
        // form are found.
        String selectQuery = "SELECT  * FROM " + TABLE_Session +  " WHERE "
                + KEY_Start + " LIKE ?";
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        // The trailing % makes LIKE a prefix match, so "2016-02-05%" finds "2016-02-05 20:00:00"
        // but not a start stored in another format.
        Cursor c = db.rawQuery(selectQuery, new String[] { timeSearch + "%" });
 
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Session td = new Session();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
                String start=c.getString(c.getColumnIndex(KEY_Start));
                String end=c.getString(c.getColumnIndex(KEY_End));
 
                System.out.println("sessions            "+start);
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
    
    public List<Session> getAllFavSessions() {
        List<Session> Sessions = new ArrayList<Session>();
        String selectQuery = "SELECT  * FROM " + TABLE_Session;
        Log.e(LOG, selectQuery);
 
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding favourites to list
        if (c.moveToFirst()) {
            do {
                Session td = new Session();
                td.setName(c.getString(c.getColumnIndex(KEY_Name)));
                td.setHashID(c.getString(c.getColumnIndex(KEY_ID)));

                // The filter below reads the public fav field set here, so it uses this
                // parseBoolean result; the filtering happens in Java over every row.
                td.setFav(Boolean.parseBoolean(c.getString(c.getColumnIndex(KEY_FAV))));
                td.setIMG(c.getString(c.getColumnIndex(KEY_IMG)));
                td.setStartTime(c.getString(c.getColumnIndex(KEY_Start)));
				td.setEndTime(c.getString(c.getColumnIndex(KEY_End)));
                td.setSessionName(c.getString(c.getColumnIndex(KEY_SESSION_Name)));

                // adding to list
                if (td.fav)
                Sessions.add(td);
            } while (c.moveToNext());
        }
 
        c.close();
        return Sessions;
    }
   
}
