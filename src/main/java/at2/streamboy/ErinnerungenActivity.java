/*
 * Shows the sessions the user has starred as reminders, sorted, with a right-side drawer for
 * support mail, the first-steps tutorial and app rating. The right and left handlers move the
 * shared date now by one day and replace the list with the starred sessions for that day, while
 * the initial list shows starred sessions from any day. Data comes from the shared MainActivity.db
 * helper, so it must exist before this screen is created. Navigation handlers start another screen
 * and finish this one, and onStart and onStop report the screen to analytics.
 */
package at2.streamboy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ErinnerungenActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erinnerungen);
		this.drawer=(DrawerLayout)findViewById(R.id.drawer_layout);
		drawer.bringToFront();
		// The click handler goes by position, so this order fixes the mapping: 0 Reminders, 1
		// Support, 2 First steps, 3 Rate us.
		String[] li={"Reminders", "Support", "First steps", "Rate us"};
		ListView listDrawer=(ListView)findViewById(R.id.drawerList);
		TextView pageText = (TextView) findViewById(R.id.pageText);
	     pageText.setTypeface(MainActivity.typeface);

	     
	   
	        DrawerListItemAdapter adapt =  new DrawerListItemAdapter(this, li);
		listDrawer.setAdapter(adapt);
	        listDrawer.setClickable(true);
	        listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				           		// Reminders is the current screen, so tapping it only closes the
				           		// drawer.
				           		if(position==0){
								RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
								 drawer.closeDrawer(r);
								

				           		}
				           		// Builds a mailto intent with ACTION_SENDTO so only mail apps are
				           		// offered, fills in a subject and greeting, and shows it through a
				           		// chooser.
				           		if(position==1){
				           		
			                        	/* Create the Intent */
			                        	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
			                        	  "mailto","support@app-support.example", null));
			                        	/* Fill it with Data */
			                        	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "streamboy app support");
			                        	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi streamboy team,");
			                        	/* Send it off to the Activity-Chooser */
			                        	startActivity(Intent.createChooser(emailIntent, "Send email to streamboy"));
				           		}
				           		if(position==2){
				           			Intent i=new Intent(ErinnerungenActivity.this,FirstStepsActivity.class);
				           			startActivity(i);
				           		}
				           		// Tries the store app's market URI first; if no app can handle it,
				           		// startActivity throws ActivityNotFoundException and the store web
				           		// page opens instead.
				           		if(position==3){
				           			Uri uri = Uri.parse("market://details?id=" + getPackageName());
				           			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				           			try {
				           			     startActivity(goToMarket);
				           			 } catch (ActivityNotFoundException e) {
				           				 startActivity(new Intent(Intent.ACTION_VIEW,
				           			         Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				           			 }
				           		}
				           		if(position==4){
				           			Intent i=new Intent(ErinnerungenActivity.this,FirstStepsActivity.class);
				           			startActivity(i);
				           		}

					 }});
	

		

		

		ListView listView=(ListView)findViewById(R.id.broadcaster_list);
		// Loads every session and keeps only the starred ones, whatever their day;
		// Collections.sort then orders them by Session's own compareTo.
		List<Session> sessList=MainActivity.db.getAllSessions();
		List<Session> sessionList=new ArrayList<Session>();
		for(int i=0;i<sessList.size();i++){
			System.out.println("size"+sessList.size());
			String name=sessList.get(i).getName();
			if(sessList.get(i).getFav()){
				sessionList.add(sessList.get(i));
			}
		}
		
		Collections.sort(sessionList);
		// The first list uses ReminderAdapter, while the day handlers switch to
		// SessionListAdapter.
		ReminderAdapter adapter=new ReminderAdapter(this, sessionList);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			                          
			            
		}
		});
	}
	/**
	 * Moves the shown day one day forward, then lists only the reminders (starred sessions) that fall
	 * on that day, using the session list adapter.
	 */
	public void right_listType(View v) { 
		TextView e = (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		SimpleDateFormat DfE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance(); 
		// Starts from the current value of now, so repeated taps add up; Calendar rolls over month
		// and year ends, e.g. 31 January plus one day gives 1 February.
		c.setTime(now); 
		c.add(Calendar.DATE, 1);
		now=c.getTime();
		// Day and month are not zero-padded, so 1 February is shown as 1.2. followed by the fixed
		// year text.
		String text = now.getDate()+ "." + (now.getMonth() + 1) + "." + "2016";


            e.setText(text);
            
    		ListView listView=(ListView)findViewById(R.id.broadcaster_list);
    		
    		
    		List<Session> sessList=MainActivity.db.getAllSessions();
    		List<Session> sessionList=new ArrayList<Session>();
    		for(int i=0;i<sessList.size();i++){
    			System.out.println("size"+sessList.size());
    			String name=sessList.get(i).getName();
    			// A session is kept only when it is starred and its getOnDay accepts the new date.
    			if(sessList.get(i).getFav()&& sessList.get(i).getOnDay(now)){
    				sessionList.add(sessList.get(i));
    			}
			
		}
    		Collections.sort(sessionList);
    		SessionListAdapter adapter=new SessionListAdapter(this, sessionList);
    		listView.setAdapter(adapter);
    		listView.setClickable(true);
    		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			                          
    			            
    		}
    		});

	}
	/**
	 * Works like right_listType but moves now one day back, then filters the starred sessions for
	 * that day and shows them with the session list adapter.
	 */
	public void left_listType(View v) { 
		TextView e = (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		SimpleDateFormat DfE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance(); 
		c.setTime(now); 
		c.add(Calendar.DATE, -1);
		now=c.getTime();
		String text = now.getDate()+ "." + (now.getMonth() + 1) + "." + "2016";


         e.setText(text);
         
ListView listView=(ListView)findViewById(R.id.broadcaster_list);
    		
    		
    		List<Session> sessList=MainActivity.db.getAllSessions();
    		List<Session> sessionList1=new ArrayList<Session>();
    		for(int i=0;i<sessList.size();i++){
    			System.out.println("size"+sessList.size());
    			String name=sessList.get(i).getName();
    			if(sessList.get(i).getFav() && sessList.get(i).getOnDay(now)){
    				sessionList1.add(sessList.get(i));
    			}
			
		}
    		Collections.sort(sessionList1);
    		SessionListAdapter adapter=new SessionListAdapter(this, sessionList1);
    		listView.setAdapter(adapter);
    		listView.setClickable(true);
    		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			                          
    			            
    		}
    		});
	}
	public String broadcaster;
	public DrawerLayout drawer;
	public int listType=0;

	/**
	 * Starts at the moment the activity object is created and is the only date state that both day
	 * handlers read and change.
	 */
	public Date now= new Date();
/**
 * Opens the session screen and finishes this one, so Back does not return here.
 */
public void goMainView(View v){
	Intent k = new Intent(ErinnerungenActivity.this,SessionActivity.class);
	 startActivity(k);
	 finish();
}
public void goChannelView(View v){
	Intent k = new Intent(ErinnerungenActivity.this,ChannelActivity.class);
	 startActivity(k);
	 finish();
}
public void erinnClick(View v){
	
}
/**
 * Opens the right-hand drawer panel; drawer is set in onCreate, so this works only after onCreate
 * has run.
 */
public void drawerClick(View v){
	RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
	 drawer.openDrawer(r);
}

	/**
	 * Pairs with onStop so the analytics tracker sees the screen as active while it is visible.
	 */
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}

}
