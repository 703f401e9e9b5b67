/*
 * Shows the user's favourite sessions as reminders and lets them page through the reminders one
 * day at a time. onCreate sets up the two-entry drawer and fills the list through ReminderAdapter
 * with every favourite session from the shared MainActivity.db, sorted by Session's natural order.
 * The arrow handlers move the now field by a day and show that date in pageText. They then rebuild
 * the list through SessionListAdapter with only that day's favourites. The navigation handlers
 * start another screen and finish this one.
 */
package de.lanvelix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at2.streamboy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Lists favourite sessions as reminders. The arrow handlers step now by one day and list that
 * day's reminders.
 */
public class ErinnerungenActivity extends Activity {
	 public DrawerLayout drawer; 
	 public String broadcaster;
	 public int listType=0;
	 /**
	  * The day the arrows step from; it starts at the moment the activity object is created, and
	  * each press shifts the previous value, so presses add up.
	  */
	 public Date now=new Date();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erinnerungen);
		
	 //DRAWER PART_______________
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// bringToFront raises the drawer above its sibling views in the parent's drawing order.
		drawer.bringToFront();

		// Position 0 is this screen; the item click listener below treats every other position as
		// support.
		String[] li = new String[]{"Reminders", "Support"};
		ListView listDrawer = (ListView) findViewById(R.id.drawerList);
		TextView pageText = (TextView) findViewById(R.id.pageText);
		pageText.setTypeface(MainActivity.typeface);

		DrawerListItemAdapter adapt = new DrawerListItemAdapter(this,li);
		listDrawer.setAdapter(adapt);
		listDrawer.setClickable(true);
		    listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    	

		        @Override
		        public void onItemClick(AdapterView<?> parent, View view, int position,
		                long id) {
		            // every entry except "Reminders" opens the support mail
		            if (position != 0) {
		                	Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
		    				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streambuddy app support");
		    				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streambuddy team,");
		    				startActivity(Intent.createChooser(emailIntent, "Send email to streambuddy"));
		            }

		        }
		        });
	    
		    	
	//List View part______________________
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
    	// Reads all sessions and keeps those whose getFav() is true, with no day filter, so the
    	// first view lists reminders for every day.
    	List<Session> sessList = MainActivity.db.getAllSessions();
    	List<Session> sessionList=new ArrayList<Session>();
    	for(int i=0;i<sessList.size(); i++){
    		System.out.println("size"+sessList.size());
    		
    		String name=sessList.get(i).getName();
    			if (sessList.get(i).getFav()){
    					sessionList.add(sessList.get(i));
    					}
    	}
    	// Collections.sort needs Session to be Comparable and orders the list by its compareTo.
    	Collections.sort(sessionList);
    	  
	

		//Adapter used to load the list
		ReminderAdapter adapter =new ReminderAdapter(ErinnerungenActivity.this, sessionList);
		// Rows here go through ReminderAdapter; after an arrow press the list switches to
		// SessionListAdapter.
		listView.setAdapter(adapter);		
		listView.setClickable(true);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                long id) {
				
		    }
	    });
 }
	    

	/**
	 * Keeps only reminders (getFav() true) that fall on the new day.
	 */
	public void right_listType(View v){
    	// move one day forward and reload the sessions of that day
    	TextView e = (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// Calendar carries over month and year ends: 31 January plus one day gives 1 February.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		 now = cal.getTime();
		// Day and month are not padded and the year is fixed: 1 February shows as "1.2.2016"
		// whatever year now is in.
		String time=now.getDate()+"."+(now.getMonth()+1)+"."+"2016";
    	e.setText(time);
	//List View part______________________
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
    	List<Session> sessList = MainActivity.db.getAllSessions();
    	List<Session> sessionList=new ArrayList<Session>();
    	for(int i=0;i<sessList.size(); i++){
    		System.out.println("size"+sessList.size());
    		String name=sessList.get(i).getName();
    			if (sessList.get(i).getFav()){
    				if (sessList.get(i).getOnDay(now))
    					sessionList.add(sessList.get(i));
    					}
    	}
    	

    	Collections.sort(sessionList);
    	SessionListAdapter adapter =new SessionListAdapter(this, sessionList);
		listView.setAdapter(adapter);
		listView.setClickable(true);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                long id) {
				
		    }
	    });
    
    } 
	
	public void left_listType(View v){
    	// move one day back and reload the sessions of that day
    	TextView e = (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		// Going back from 1 March 2016 gives 29 February, since 2016 is a leap year, and the title
		// then reads "29.2.2016".
		cal.add(Calendar.DAY_OF_MONTH, -1);
		 now = cal.getTime(); 
		String time=now.getDate()+"."+(now.getMonth()+1)+"."+"2016";
    	e.setText(time);
	//List View part______________________
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
    	List<Session> sessList = MainActivity.db.getAllSessions();
    	List<Session> sessionList1=new ArrayList<Session>();
    	for(int i=0;i<sessList.size(); i++){
    		System.out.println("size"+sessList.size());
    		String name=sessList.get(i).getName();
    			if (sessList.get(i).getFav()){
    				if (sessList.get(i).getOnDay(now))
    					sessionList1.add(sessList.get(i));
    					}
    	}
    	

    	// Same filter and sort as right_listType; only the direction of the day step differs.
    	Collections.sort(sessionList1);
    	SessionListAdapter adapter =new SessionListAdapter(this, sessionList1);
		listView.setAdapter(adapter);
		listView.setClickable(true);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                long id) {
				
		    }
	    });
    
    } 
	
	 //EVENT LISTENER *********************************************__________________
    //*************************************************************
	
    public void goMainView(View v){
		// finish removes this screen from the back stack, so Back from SessionActivity does not
		// return here.
		Intent k= new Intent(this,SessionActivity.class);
		startActivity(k);
		this.finish();
    }
    public void goChannelView(View v){
		Intent k= new Intent(this,ChannelActivity.class);
		startActivity(k);
		this.finish();
    }
    public void erinnClick(View v){
    	
    }
    /**
     * openDrawer needs r to be a drawer child of the DrawerLayout; otherwise DrawerLayout throws
     * IllegalArgumentException.
     */
    public void drawerClick (View v){
		RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
    	   drawer.openDrawer(r);
   }
    
    
	
	


}
