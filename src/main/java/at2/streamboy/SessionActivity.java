/*
 * Shows one day's stream sessions for a two-hour slot and lets the user step between slots and
 * days. Most navigation paths (slot buttons, arrow buttons, swipes on the list or the drawer, and
 * the list-type buttons) change the shared fields currentHour and now, reload that day's sessions
 * from MainActivity.db and keep those that start inside the slot. They then split those sessions
 * by name against FavCaster, sort both parts and give merge4Adapter's headed list to a
 * SectionSessionListAdapter; right_time and left_time instead show one unsplit list through a
 * SessionListAdapter. Row taps map the list position back into sessionFavList or sessionList and
 * open a details dialog with share and open-stream buttons. setTimeSelection highlights the slot
 * button and folds currentHour to an even hour, setTimeMiddle centres that button in the
 * horizontal strip, and user actions are reported to EasyTracker through push_ui_action and
 * push_content_action.
 */
package at2.streamboy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SessionActivity extends Activity {
	public String broadcaster;
	/**
	 * Non-favourite sessions of the shown slot, sorted. Click handlers index into this field when
	 * the tap happens, not when they are installed, so it must describe the same rows as the
	 * adapter built next to it.
	 */
	public List<Session> sessionList;
	/**
	 * Sessions whose name equals the name of a favourite broadcaster. Its size is the offset that
	 * separates the two sections when a row position is mapped back to a session, so it has to be
	 * rebuilt together with sessionList.
	 */
	public List<Session> sessionFavList;

	/**
	 * Favourite broadcasters, read from MainActivity.db in onCreate and reused by every filtering
	 * pass in this class to decide which section a session goes into.
	 */
	public List<Broadcaster>FavCaster;
	/**
	 * Start hour of the shown slot. Navigation adds or subtracts 2, and the switch statements fold
	 * an odd hour down to the even start of its slot, so after setTimeSelection it is one of 0, 2,
	 * 4 up to 22.
	 */
	public int currentHour;
	
	ListView listView;
	/**
	 * Private preferences of the app; in this class only the firstrun flag is read and written.
	 */
	public SharedPreferences prefs = null;
	/**
	 * Label that shows the slot range. setTimeSelection writes to this field, so it must be
	 * assigned before setTimeSelection is first called, as onCreate does.
	 */
	TextView timeText;
	public DrawerLayout drawer;
	/**
	 * Drawer content container. It is passed to both swipe detectors and is itself given one of
	 * them, so swipes over the drawer also move the slot.
	 */
	public RelativeLayout drawerL;
	public int listType=0;
	/**
	 * Day being shown. It starts at the moment the activity is created and is moved by whole days
	 * with Calendar.add, which carries month and year boundaries, for example one day back from
	 * the first of a month gives the last day of the month before.
	 */
	public Date now = new Date();
	
    @Override
    public void onStart() {
      super.onStart();

      // Activity tracking is paired: activityStart here and activityStop in onStop, so the
      // analytics screen session spans exactly the visible period.
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();

      EasyTracker.getInstance(this).activityStop(this);
    }
	/**
	 * Builds the screen for the current hour of today: it loads favourites, wires the drawer,
	 * fills the list, installs the tap and swipe handlers and finally schedules a delayed
	 * re-centring of the slot strip.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_session);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		TextView pageText=(TextView)findViewById(R.id.pageText);
		
		prefs = getSharedPreferences("at2.streamboy", Context.MODE_PRIVATE);
		
		timeText = (TextView) findViewById(R.id.timeText);
		timeText.setTypeface(MainActivity.typeface);

		// Date.getHours gives the local hour 0–23; setTimeSelection right after folds it into its
		// slot, so an hour of 15 becomes 14 with the label 14:00 - 16:00.
		currentHour = now.getHours();
		// timeText was looked up just above; setTimeSelection writes to it, so this order is
		// required.
		setTimeSelection();
		// At this point the views have not been laid out, so getWidth returns 0 and this centring
		// is only provisional; the delayed runnable at the end of onCreate repeats it with real
		// widths.
		setTimeMiddle();
		
		 // Loaded once here; every later slot or day change reuses this list without asking the
		 // database again.
		 FavCaster =MainActivity.db.getAllFavBroadcasters();
		pageText.setTypeface(MainActivity.typeface);
		
		pageText.setTypeface(MainActivity.typeface);
		
		 listView = (ListView) findViewById(R.id.broadcaster_list);
		
		 // The flag defaults to true, so the tutorial opens on the very first start. It is then
		 // stored as false with commit, which writes synchronously, so later creations skip it.
		 // onCreate does not stop here and keeps building this screen underneath the started
		 // activity.
		 if(prefs.getBoolean("firstrun", true)){
				Intent i = new Intent(this, FirstStepsActivity.class);
				startActivity(i);
				prefs.edit().putBoolean("firstrun", false).commit();
				}
		 
		 // All sessions stored for today's date; the slot filter below narrows them down to the
		 // shown two hours.
		 List<Session> sessList = MainActivity.db.getSessionsByDay(now);
		 
		 // Drawer entries; their order fixes the position numbers that the drawer click listener
		 // tests.
		 String[] li={"Reminders" ,"Support","First steps","Rate us"};
			 ListView listDrawer = (ListView) findViewById(R.id.drawerList);
			 drawerL = (RelativeLayout) findViewById(R.id.drawerL);
		 	DrawerListItemAdapter adapt=new DrawerListItemAdapter(this,li);
		 	listDrawer.setAdapter(adapt);
		 	listDrawer.setClickable(true);

		 	listView.setScrollingCacheEnabled(true);
		 	
		 	// Maps the tapped drawer entry by position: 0 opens the reminders screen, 1 a mail
		 	// chooser, 2 the tutorial and 3 the store page for rating. Each branch first logs a
		 	// ui_action event naming the entry.
		 	listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 		 public void onItemClick(AdapterView<?> parent, final View view,
		 	            int position, long id) {
		 			System.out.println(position);
		 	
		 			if(position==0){
		 				push_ui_action("drawer_reminders","");
		 				Intent i = new Intent(SessionActivity.this, ErinnerungenActivity.class);
			      		startActivity(i);
		 			}
		 			if(position==1){
		 				push_ui_action("drawer_support","");
		 				// ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the
		 				// subject and the first line of the body are filled in beforehand.
		 				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
		 					    "mailto","support@app-support.example", null));

		 					            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streamboy app support");
		 					            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streamboy team,");
		 					            startActivity(Intent.createChooser(emailIntent, "Send email to streamboy"));
		 					            }
		 			if(position==2){
		 				push_ui_action("drawer_first_steps","");
		 				Intent i = new Intent(SessionActivity.this, FirstStepsActivity.class);
			      		startActivity(i);
		 			}
		 			if(position==3){
		 				push_ui_action("drawer_rate_us","");
		 				// The market scheme is handled by the installed store app. If no app
		 				// accepts it, ActivityNotFoundException is caught and the same details
		 				// page is opened as a web URL instead.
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
		 				push_ui_action("drawer_first_steps","");
		 				Intent i = new Intent(SessionActivity.this, FirstStepsActivity.class);
			      		startActivity(i);
		 			}
		 		}

				});
			
			// Fresh lists for this pass; the filter below fills them and the adapter is built from
			// them afterwards.
			sessionList = new ArrayList<Session>();
		 System.out.println(sessList.size());
		 sessionFavList = new ArrayList<Session>();
		 setTimeSelection();
		 setTimeMiddle();
		 // Keeps a session when its start hour equals currentHour or currentHour+1, which covers
		 // the whole two-hour slot, and when getOnDay(now) returns true. Example: with currentHour
		 // 14, starts at 14:xx and 15:xx are kept and a start at 16:xx is not.
		 for (int i = 0; i < sessList.size(); i++) {
			String stime=sessList.get(i).getStart();
			String etime=sessList.get(i).getEnd();
			// The start string must be at least 13 characters long with digits at index 11 and 12,
			// which are read as the hour; otherwise subSequence or parseInt throws here and the
			// pass stops.
			int tS=Integer.parseInt((String) stime.subSequence(11, 13));
			// The end string must meet the same rule, since it is parsed the same way and a
			// malformed value throws at this call.
			Integer.parseInt((String) etime.subSequence(11, 13));
			if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
				// Set when any favourite name matches; it keeps the session out of the
				// non-favourite list.
				boolean te=false;
			System.out.println("favcaster"+FavCaster.size());	
			// Compares the session's name with every favourite using equals, which is
			// case-sensitive. A name that appears twice in FavCaster adds the session twice to
			// sessionFavList.
			for (int x = 0; x < FavCaster.size(); x++) {
				 System.out.println("favcasterget    out");
				
				 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
				if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
					 System.out.println("favcasterget     in");
					 sessionFavList.add(sessList.get(i));
						te = true;
				}
			}
			if (te == false) {
				sessionList.add(sessList.get(i));
			}
			}
		 }
		
			setTimeSelection();
			setTimeMiddle();
			// Collections.sort uses Session's natural ordering, so Session has to implement
			// Comparable. Each section is sorted separately before the two are merged, so
			// favourites stay on top whatever their order.
			Collections.sort(sessionList);
			Collections.sort(sessionFavList);
			// The adapter gets header, favourites, header and the rest in that order; every click
			// handler decodes row positions against this layout.
			SectionSessionListAdapter adapter = new SectionSessionListAdapter(this,
					merge4Adapter(sessionFavList, sessionList));
			listView.setAdapter(adapter);

			TextView view = (TextView) findViewById(R.id.pageText);

			Calendar calendar2 =  Calendar.getInstance();
	    	calendar2.setTime(now);
	    	calendar2.add(Calendar.DATE, -1);

	    	Calendar calendar3 =  Calendar.getInstance();
	    	calendar3.setTime(now);
	    	calendar3.add(Calendar.DATE, +1);
			
			int month=calendar2.getTime().getMonth()+1;
			 // Turns a tapped row into a session from the two section lists. With before = 2
			 // favourites the rows are 0 header, 1–2 favourites, 3 header and 4 onward the others,
			 // so row 2 becomes sessionFavList index 1 and row 5 becomes sessionList index 1.
			 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("looong");
						// Read at tap time, so it reflects the lists stored by the most recent
						// rebuild, not the ones present when this listener was installed.
						int before=sessionFavList.size();
						System.out.println(position-(before+2));
					Session ClickSession = null;
					Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
				
					// row 0 and row before+1 are the section headers
					if(position==0){
						System.out.println(position);
					}else if(position==before+1){
						System.out.println(position);
					}else{
						// For a favourite row the decremented position is at most before-1, still
						// below before+2, so the second test below is skipped and ClickSession
						// keeps the favourite.
						if(position<before+2){
							position--;
							System.out.println(position);
						ClickSession  = sessionFavList.get(position);
						}
						if(position>=before+2){
							position=position-(before+2);
							System.out.println("S"+sessionList.size()+"    "+position);
						ClickSession = sessionList.get(position); 
						}
					// Details dialog without a title bar. The channelName view receives the
					// session name and the SessionName view the broadcaster name, exactly as the
					// two setText calls assign them.
					final Dialog dialog = new Dialog(SessionActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.session_details);

					TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

					TextView text = (TextView) dialog.findViewById(R.id.channelName);
					text.setText(ClickSession.getSessionName());
					text2.setText(ClickSession.getName());
					// The event label joins broadcaster name and session name with a comma, so the
					// two can be told apart in the analytics report.
					push_ui_action("stream_details",ClickSession.getName()+", "+ClickSession.getSessionName());
				
					// A final copy is needed because the anonymous button listeners below capture
					// it.
					final Session ClickSeM=ClickSession;
					text.setTypeface(MainActivity.typeface);

					text2.setTypeface(MainActivity.typeface2);
					Button dialogButton1 = (Button) dialog
							.findViewById(R.id.bt_share);
					// Shares a plain-text line naming the session, the broadcaster and the start
					// string through a chooser. The content event is logged first, and the dialog
					// closes whether or not an app accepted the share.
					dialogButton1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
								Intent i = new Intent(
										android.content.Intent.ACTION_SEND);
								i.setType("text/plain");
								i.putExtra(
										android.content.Intent.EXTRA_TEXT,
										"Hey streamboy, watch "
												+ ClickSeM.getSessionName()
												+ " @ " + ClickSeM.getName()
												+ " on " + ClickSeM.getStart());

								startActivity(Intent.createChooser(i, "Share"));
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});
					dialogButton1.setTypeface(MainActivity.typeface);
					Button dialogButton = (Button) dialog
							.findViewById(R.id.bt_twitch);
					dialogButton.setTypeface(MainActivity.typeface);
					dialogButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								// Looks the broadcaster up by the session's name, then opens its
								// stored URL with ACTION_VIEW. Only ActivityNotFoundException is
								// caught, and the dialog is dismissed afterwards in either case.
								Broadcaster br = MainActivity.db
										.getBroadcasterByName(ClickSeM.getName());
								push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
								Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
								startActivity(myIntent);

							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							}

							dialog.dismiss();

						}
						});
					
					dialog.show();
					
					}
						
					}

				});
		 
			listView.setClickable(true);
		drawerL = (RelativeLayout) findViewById(R.id.drawerL);
		 	 
		 	// Attaches the swipe detector to the list. A right swipe moves back one slot and a
		 	// left swipe moves forward one slot, each rebuilding the list and reinstalling the tap
		 	// handler. The same callbacks are attached to drawerL further down.
		 	listView.setOnTouchListener(new OnSwipeTouchListener(SessionActivity.this, drawerL){
		 		public void onSwipeRight(int position){
		 			// Each right swipe installs a new long-press listener, replacing the previous
		 			// one. It reads the row straight from the adapter with getItemAtPosition, so
		 			// it needs no position arithmetic, and header rows are refused by their null
		 			// start.
		 			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		 	            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
		 	                    long id) {
		 	    	     	Session ClickSession = (Session) arg0.getItemAtPosition(pos);
		 	    	     	// the section headers carry no start time: no dialog for them
		 	    	     	if (ClickSession.getStart() == null) return false;
		 	   			final Dialog dialog = new Dialog(SessionActivity.this);
		 	   			dialog.setContentView(R.layout.session_details);
		 	   			// This simpler dialog keeps its title bar and uses it for the broadcaster
		 	   			// name; only the session name is filled into the layout.
		 	   			dialog.setTitle(ClickSession.getName());

		 	   			TextView text = (TextView) dialog.findViewById(R.id.SessionName);
		 	   			text.setText(ClickSession.getSessionName());
		 	   			dialog.show();
		 	   			return true;
		 	            }

		 	        });
		 			TextView timeText = (TextView) findViewById(R.id.timeText);
		 			System.out.println(currentHour);
		 			
		 			// Steps back one slot. From 0 this gives -2, which wraps to 22 on the previous
		 			// day, so 00:00 - 02:00 of one day is followed by 22:00 - 24:00 of the day
		 			// before.
		 			currentHour -=2 ;
		 			System.out.println(currentHour);
		 			if (currentHour <=-1){
		 				currentHour = 22;

		 				Calendar calendar =  Calendar.getInstance();
		 		    	calendar.setTime(now);
		 		    	calendar.add(Calendar.DATE, -1);
		 		    	// Only the day changes here; the hour was already set to 22 above, and the
		 		    	// page label is rewritten for the new day.
		 		    	now=calendar.getTime();
		 		    	TextView e = (TextView) findViewById(R.id.pageText);
		 				int month=now.getMonth()+1;
		 				
		 				// Day and month come from now, the month plus one because Date.getMonth
		 				// counts from 0; the year part is a constant string.
		 				String curDate= now.getDate()+"."+month+"."+"2016";
		 				
		 				e.setText(curDate);
		 			} 
		 			 
		 			// The event label is the new slot hour as text, for example 22 after a wrap.
		 			push_ui_action("swipe_right", currentHour+"");
		 			// Writes the slot label and folds an odd hour down to the even start of its
		 			// slot, for example 15 becomes 14.
		 			switch (currentHour) {

		 			case 0:
		 			case 1:
		 				currentHour = 0;
		 				timeText.setText("00:00 - 02:00");
		 				break;
		 			case 2:
		 			case 3:
		 				currentHour = 2;
		 				timeText.setText("02:00 - 04:00");
		 				break;
		 			case 4:
		 			case 5:
		 				currentHour = 4;
		 				timeText.setText("04:00 - 06:00");
		 				break;
		 			case 6:
		 			case 7:
		 				currentHour = 6;
		 				timeText.setText("06:00 - 08:00");
		 				break;
		 			case 8:
		 			case 9:
		 				currentHour = 8;
		 				timeText.setText("08:00 - 10:00");
		 				break;
		 			case 10:
		 			case 11:
		 				currentHour = 10;
		 				timeText.setText("10:00 - 12:00");
		 				break;
		 			case 12:
		 			case 13:
		 				currentHour = 12;
		 				timeText.setText("12:00 - 14:00");
		 				break;
		 			case 14:
		 			case 15:
		 				currentHour = 14;
		 				timeText.setText("14:00 - 16:00");
		 				break;
		 			case 16:
		 			case 17:
		 				currentHour = 16;
		 				timeText.setText("16:00 - 18:00");
		 				break;
		 			case 18:
		 			case 19:
		 				currentHour = 18;
		 				timeText.setText("18:00 - 20:00");
		 				break;
		 			case 20:
		 			case 21:
		 				currentHour = 20;
		 				timeText.setText("20:00 - 22:00");
		 				break;
		 			case 22:
		 			case 23:
		 				currentHour = 22;
		 				timeText.setText("22:00 - 24:00");
		 				break;
		 			}
		 			ListView listView = (ListView) findViewById(R.id.broadcaster_list);

		 			// Reloads from the database because now may have moved to the previous day
		 			// during the wrap above.
		 			List<Session> sessList = MainActivity.db.getSessionsByDay(now);

		 			sessionList = new ArrayList<Session>();
		 			sessionFavList=new ArrayList <Session>();
		 			// Same slot filter and favourite split as in onCreate, using the hour and day
		 			// just updated.
		 			for (int i = 0; i < sessList.size(); i++) {
		 				String stime=sessList.get(i).getStart();
		 				String etime=sessList.get(i).getEnd();
		 				int tS=Integer.parseInt((String) stime.subSequence(11, 13));
		 				Integer.parseInt((String) etime.subSequence(11, 13));
		 				if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
		 					boolean te=false;
		 				System.out.println("favcaster"+FavCaster.size());	
		 				for (int x = 0; x < FavCaster.size(); x++) {
		 					 System.out.println("favcasterget    out");
		 					
		 					 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
		 					if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
		 						 System.out.println("favcasterget     in");
		 						 sessionFavList.add(sessList.get(i));
		 							te = true;
		 					}
		 				}
		 				if (te == false) {
		 					sessionList.add(sessList.get(i));
		 				}
		 				}
		 			}

		 			// Highlights the new slot button; setTimeSelection also calls setTimeMiddle,
		 			// so the strip is re-centred as well.
		 			setTimeSelection();
		 			Collections.sort(sessionList);
		 			Collections.sort(sessionFavList);
		 			SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this,
							merge4Adapter(sessionFavList, sessionList));
					listView.setAdapter(adapter);	
		 		
		 			listView.setClickable(true);
		 			setTimeSelection();
		 			setTimeMiddle();
		 			// Reinstalls the row tap handler with the same position decoding as in
		 			// onCreate, so the header rows at 0 and before+1 open nothing.
		 			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 				public void onItemClick(AdapterView<?> parent, View view,
		 						int position, long id) {
		 		
		 					System.out.println("looong");
		 					// Taken from the field at tap time, so a later rebuild by another
		 					// swipe or button changes the offset this handler uses.
		 					int before=sessionFavList.size();
		 					System.out.println(position-(before+2));
		 				Session ClickSession = null;
		 				Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
		 			
		 				if(position==0){
		 					System.out.println(position);
		 				}else if(position==before+1){
		 					System.out.println(position);
		 				}else{
		 					if(position<before+2){
		 						position--;
		 						System.out.println(position);
		 					ClickSession  = sessionFavList.get(position);
		 					}
		 					// Rows after the second header: subtracting before+2 removes both
		 					// headers and all favourites, for example row 6 with 3 favourites
		 					// gives sessionList index 1.
		 					if(position>=before+2){
		 						position=position-(before+2);
		 						System.out.println("S"+sessionList.size()+"    "+position);
		 					ClickSession = sessionList.get(position); 
		 					}
		 				final Dialog dialog = new Dialog(SessionActivity.this);
		 				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 				dialog.setContentView(R.layout.session_details);

		 				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

		 				TextView text = (TextView) dialog.findViewById(R.id.channelName);
		 				text.setText(ClickSession.getSessionName());
		 				text2.setText(ClickSession.getName());
		 			
		 				// Captured by the share and open-stream listeners below, which run after
		 				// this method has returned.
		 				final Session ClickSeM=ClickSession;
		 				text.setTypeface(MainActivity.typeface);

		 				text2.setTypeface(MainActivity.typeface2);
		 				Button dialogButton1 = (Button) dialog
		 						.findViewById(R.id.bt_share);
		 				dialogButton1.setOnClickListener(new View.OnClickListener() {
		 					@Override
		 					public void onClick(View v) {
		 						try {
		 							push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
		 							Intent i = new Intent(
		 									android.content.Intent.ACTION_SEND);
		 							i.setType("text/plain");
		 							i.putExtra(
		 									android.content.Intent.EXTRA_TEXT,
		 									"Hey streamboy, watch "
		 											+ ClickSeM.getSessionName()
		 											+ " @ " + ClickSeM.getName()
		 											+ " on " + ClickSeM.getStart());

		 							startActivity(Intent.createChooser(i, "Share"));
		 						} catch (ActivityNotFoundException e) {
		 							e.printStackTrace();
		 						}
		 						dialog.dismiss();
		 					}
		 				});
		 				dialogButton1.setTypeface(MainActivity.typeface);
		 				Button dialogButton = (Button) dialog
		 						.findViewById(R.id.bt_twitch);
		 				dialogButton.setTypeface(MainActivity.typeface);
		 				dialogButton.setOnClickListener(new View.OnClickListener() {
		 					@Override
		 					public void onClick(View v) {
		 						try {
		 							// Broadcaster lookup by name; the URL it holds is what
		 							// ACTION_VIEW opens.
		 							Broadcaster br = MainActivity.db
		 									.getBroadcasterByName(ClickSeM.getName());
		 							push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
		 							Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
		 							startActivity(myIntent);

		 						} catch (ActivityNotFoundException e) {
		 							e.printStackTrace();
		 						}

		 						dialog.dismiss();

		 					}
		 					});
		 				
		 				dialog.show();
		 				
		 				}
		 					
		 				}

		 			});
		 		}
		 		// Steps forward one slot. From 22 this gives 24, which wraps to 0 on the next day,
		 		// so 22:00 - 24:00 is followed by 00:00 - 02:00 of the following day.
		 		public void onSwipeLeft(){
		 			
			TextView timeText = (TextView) findViewById(R.id.timeText);
			
			currentHour +=2 ;
			System.out.println(currentHour);
			if (currentHour >=24){
				currentHour = 0;
				Calendar calendar = Calendar.getInstance();
		    	calendar.setTime(now);
		    	calendar.add(Calendar.DATE, 1);
		    	// Calendar.add moves now by one whole day and carries month and year, so the next
		    	// getSessionsByDay call reads the following date.
		    	now=calendar.getTime();

		    	TextView e = (TextView) findViewById(R.id.pageText);
		    	int month=now.getMonth()+1;
				
				String curDate= now.getDate()+"."+month+"."+"2016";
				
				e.setText(curDate);
				
			}
			
			// Runs before the switch below, so the button highlight and timeText already match the
			// new hour; the switch then writes the same label again.
			setTimeSelection();
			// Label is the new hour as text, 0 after a wrap.
			push_ui_action("swipe_left", currentHour+"");
			switch (currentHour) {

			case 0:
			case 1:
				currentHour = 0;
				timeText.setText("00:00 - 02:00");
				break;
			case 2:
			case 3:
				currentHour = 2;
				timeText.setText("02:00 - 04:00");
				break;
			case 4:
			case 5:
				currentHour = 4;
				timeText.setText("04:00 - 06:00");
				break;
			case 6:
			case 7:
				currentHour = 6;
				timeText.setText("06:00 - 08:00");
				break;
			case 8:
			case 9:
				currentHour = 8;
				timeText.setText("08:00 - 10:00");
				break;
			case 10:
			case 11:
				currentHour = 10;
				timeText.setText("10:00 - 12:00");
				break;
			case 12:
			case 13:
				currentHour = 12;
				timeText.setText("12:00 - 14:00");
				break;
			case 14:
			case 15:
				currentHour = 14;
				timeText.setText("14:00 - 16:00");
				break;
			case 16:
			case 17:
				currentHour = 16;
				timeText.setText("16:00 - 18:00");
				break;
			case 18:
			case 19:
				currentHour = 18;
				timeText.setText("18:00 - 20:00");
				break;
			case 20:
			case 21:
				currentHour = 20;
				timeText.setText("20:00 - 22:00");
				break;
			case 22:
			case 23:
				currentHour = 22;
				timeText.setText("22:00 - 24:00");
				break;
			}
			ListView listView = (ListView) findViewById(R.id.broadcaster_list);

			// Reloaded for the possibly changed day.
			List<Session> sessList = MainActivity.db.getSessionsByDay(now);

			sessionList = new ArrayList<Session>();
			sessionFavList=new ArrayList <Session>();
			// Same slot filter and favourite split as in onCreate.
			for (int i = 0; i < sessList.size(); i++) {
				String stime=sessList.get(i).getStart();
				String etime=sessList.get(i).getEnd();
				int tS=Integer.parseInt((String) stime.subSequence(11, 13));
				Integer.parseInt((String) etime.subSequence(11, 13));
				if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
					boolean te=false;
				System.out.println("favcaster"+FavCaster.size());	
				for (int x = 0; x < FavCaster.size(); x++) {
					 System.out.println("favcasterget    out");
					
					 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
					if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
						 System.out.println("favcasterget     in");
						 sessionFavList.add(sessList.get(i));
							te = true;
					}
				}
				if (te == false) {
					sessionList.add(sessList.get(i));
				}
			}
			}

				Collections.sort(sessionList);
				Collections.sort(sessionFavList);
				// Rebuilt headed list for the new slot; the listener below reads the freshly
				// assigned lists.
				SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this,
						merge4Adapter(sessionFavList, sessionList));
			listView.setAdapter(adapter);	
		
			listView.setClickable(true);
			setTimeSelection();
			setTimeMiddle();
			// Same position decoding as in onCreate: header rows do nothing, favourite rows map to
			// position-1 and later rows to position-(before+2).
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
		
					System.out.println("looong");
					int before=sessionFavList.size();
					System.out.println(position-(before+2));
				Session ClickSession = null;
				Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
			
				if(position==0){
					System.out.println(position);
				}else if(position==before+1){
					System.out.println(position);
				}else{
					if(position<before+2){
						position--;
						System.out.println(position);
					ClickSession  = sessionFavList.get(position);
					}
					if(position>=before+2){
						position=position-(before+2);
						System.out.println("S"+sessionList.size()+"    "+position);
					ClickSession = sessionList.get(position); 
					}
				final Dialog dialog = new Dialog(SessionActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.session_details);

				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

				TextView text = (TextView) dialog.findViewById(R.id.channelName);
				// Applies the slot highlight and centring again on every row tap in this copy.
				setTimeSelection();
				text.setText(ClickSession.getSessionName());
				text2.setText(ClickSession.getName());
			
				final Session ClickSeM=ClickSession;
				text.setTypeface(MainActivity.typeface);

				text2.setTypeface(MainActivity.typeface2);
				Button dialogButton1 = (Button) dialog
						.findViewById(R.id.bt_share);
				dialogButton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent i = new Intent(
									android.content.Intent.ACTION_SEND);
							i.setType("text/plain");
							// This copy logs the share as a ui_action event, while the other
							// copies use a content_action event.
							push_ui_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart());
							i.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"Hey streamboy, watch "
											+ ClickSeM.getSessionName()
											+ " @ " + ClickSeM.getName()
											+ " on " + ClickSeM.getStart());

							startActivity(Intent.createChooser(i, "Share"));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialogButton1.setTypeface(MainActivity.typeface);
				Button dialogButton = (Button) dialog
						.findViewById(R.id.bt_twitch);
				dialogButton.setTypeface(MainActivity.typeface);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Broadcaster br = MainActivity.db
									.getBroadcasterByName(ClickSeM.getName());
							// Logged after the database lookup and before the intent is started.
							push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
							Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
							startActivity(myIntent);

						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}

						dialog.dismiss();

					}
					});
				
				dialog.show();
				
				}
					
				}

			});

		}
		 	});
		 	// Same swipe handling installed on the drawer container, so a swipe there moves slots
		 	// and days exactly like a swipe on the list; it still rebuilds broadcaster_list, not
		 	// the drawer.
		 	drawerL.setOnTouchListener(new OnSwipeTouchListener(SessionActivity.this, drawerL){
		 		public void onSwipeRight(int position){
		 			// Replaces any earlier long-press listener on the list; header rows return
		 			// false so the press is not consumed.
		 			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		 	            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos,
		 	                    long id) {
		 	    	     	Session ClickSession = (Session) arg0.getItemAtPosition(pos);
		 	    	     	// the section headers carry no start time: no dialog for them
		 	    	     	if (ClickSession.getStart() == null) return false;
		 	   			final Dialog dialog = new Dialog(SessionActivity.this);
		 	   			dialog.setContentView(R.layout.session_details);
		 	   			dialog.setTitle(ClickSession.getName());

		 	   			TextView text = (TextView) dialog.findViewById(R.id.SessionName);
		 	   			text.setText(ClickSession.getSessionName());
		 	   			dialog.show();
		 	   			return true;
		 	            }

		 	        });
		 			TextView timeText = (TextView) findViewById(R.id.timeText);
		 			System.out.println(currentHour);
		 			
		 			// Back one slot, wrapping from 0 to 22 of the previous day as in the list's
		 			// swipe handler.
		 			currentHour -=2 ;
		 			System.out.println(currentHour);
		 			if (currentHour <=-1){
		 				currentHour = 22;

		 				Calendar calendar =  Calendar.getInstance();
		 		    	calendar.setTime(now);
		 		    	calendar.add(Calendar.DATE, -1);
		 		    	now=calendar.getTime();
		 		    	TextView e = (TextView) findViewById(R.id.pageText);
		 				int month=now.getMonth()+1;
		 				
		 				String curDate= now.getDate()+"."+month+"."+"2016";
		 				
		 				e.setText(curDate);
		 			} 
		 			 
		 			push_ui_action("swipe_right", currentHour+"");
		 			// Sets the label and folds odd hours down to the even slot start.
		 			switch (currentHour) {

		 			case 0:
		 			case 1:
		 				currentHour = 0;
		 				timeText.setText("00:00 - 02:00");
		 				break;
		 			case 2:
		 			case 3:
		 				currentHour = 2;
		 				timeText.setText("02:00 - 04:00");
		 				break;
		 			case 4:
		 			case 5:
		 				currentHour = 4;
		 				timeText.setText("04:00 - 06:00");
		 				break;
		 			case 6:
		 			case 7:
		 				currentHour = 6;
		 				timeText.setText("06:00 - 08:00");
		 				break;
		 			case 8:
		 			case 9:
		 				currentHour = 8;
		 				timeText.setText("08:00 - 10:00");
		 				break;
		 			case 10:
		 			case 11:
		 				currentHour = 10;
		 				timeText.setText("10:00 - 12:00");
		 				break;
		 			case 12:
		 			case 13:
		 				currentHour = 12;
		 				timeText.setText("12:00 - 14:00");
		 				break;
		 			case 14:
		 			case 15:
		 				currentHour = 14;
		 				timeText.setText("14:00 - 16:00");
		 				break;
		 			case 16:
		 			case 17:
		 				currentHour = 16;
		 				timeText.setText("16:00 - 18:00");
		 				break;
		 			case 18:
		 			case 19:
		 				currentHour = 18;
		 				timeText.setText("18:00 - 20:00");
		 				break;
		 			case 20:
		 			case 21:
		 				currentHour = 20;
		 				timeText.setText("20:00 - 22:00");
		 				break;
		 			case 22:
		 			case 23:
		 				currentHour = 22;
		 				timeText.setText("22:00 - 24:00");
		 				break;
		 			}
		 			ListView listView = (ListView) findViewById(R.id.broadcaster_list);

		 			// Reloaded because the day may have changed during the wrap.
		 			List<Session> sessList = MainActivity.db.getSessionsByDay(now);

		 			sessionList = new ArrayList<Session>();
		 			sessionFavList=new ArrayList <Session>();
		 			// Same slot filter and favourite split as in onCreate.
		 			for (int i = 0; i < sessList.size(); i++) {
		 				String stime=sessList.get(i).getStart();
		 				String etime=sessList.get(i).getEnd();
		 				int tS=Integer.parseInt((String) stime.subSequence(11, 13));
		 				Integer.parseInt((String) etime.subSequence(11, 13));
		 				if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
		 					boolean te=false;
		 				System.out.println("favcaster"+FavCaster.size());	
		 				for (int x = 0; x < FavCaster.size(); x++) {
		 					 System.out.println("favcasterget    out");
		 					
		 					 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
		 					if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
		 						 System.out.println("favcasterget     in");
		 						 sessionFavList.add(sessList.get(i));
		 							te = true;
		 					}
		 				}
		 				if (te == false) {
		 					sessionList.add(sessList.get(i));
		 				}
		 				}
		 			}

		 			// Both sections sorted separately before merging, so favourites stay first.
		 			Collections.sort(sessionList);
		 			Collections.sort(sessionFavList);
		 			SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this,
							merge4Adapter(sessionFavList, sessionList));
		 			listView.setAdapter(adapter);	
		 		
		 			listView.setClickable(true);
		 			setTimeSelection();
		 			setTimeMiddle();
		 			// Same position decoding and details dialog as the list's own tap handler.
		 			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 				public void onItemClick(AdapterView<?> parent, View view,
		 						int position, long id) {
		 		
		 					System.out.println("looong");
		 					// Favourite count at tap time; it sets where the second header sits.
		 					int before=sessionFavList.size();
		 					System.out.println(position-(before+2));
		 				Session ClickSession = null;
		 				Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
		 			
		 				if(position==0){
		 					System.out.println(position);
		 				}else if(position==before+1){
		 					System.out.println(position);
		 				}else{
		 					// Favourite rows: after the decrement the index is below before+2, so
		 					// only this branch applies.
		 					if(position<before+2){
		 						position--;
		 						System.out.println(position);
		 					ClickSession  = sessionFavList.get(position);
		 					}
		 					if(position>=before+2){
		 						position=position-(before+2);
		 						System.out.println("S"+sessionList.size()+"    "+position);
		 					ClickSession = sessionList.get(position); 
		 					}
		 				final Dialog dialog = new Dialog(SessionActivity.this);
		 				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 				dialog.setContentView(R.layout.session_details);

		 				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

		 				TextView text = (TextView) dialog.findViewById(R.id.channelName);
		 				text.setText(ClickSession.getSessionName());
		 				text2.setText(ClickSession.getName());
		 			
		 				final Session ClickSeM=ClickSession;
		 				text.setTypeface(MainActivity.typeface);

		 				text2.setTypeface(MainActivity.typeface2);
		 				Button dialogButton1 = (Button) dialog
		 						.findViewById(R.id.bt_share);
		 				dialogButton1.setOnClickListener(new View.OnClickListener() {
		 					@Override
		 					public void onClick(View v) {
		 						try {
		 							push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
		 							Intent i = new Intent(
		 									android.content.Intent.ACTION_SEND);
		 							i.setType("text/plain");
		 							i.putExtra(
		 									android.content.Intent.EXTRA_TEXT,
		 									"Hey streamboy, watch "
		 											+ ClickSeM.getSessionName()
		 											+ " @ " + ClickSeM.getName()
		 											+ " on " + ClickSeM.getStart());

		 							startActivity(Intent.createChooser(i, "Share"));
		 						} catch (ActivityNotFoundException e) {
		 							e.printStackTrace();
		 						}
		 						dialog.dismiss();
		 					}
		 				});
		 				dialogButton1.setTypeface(MainActivity.typeface);
		 				Button dialogButton = (Button) dialog
		 						.findViewById(R.id.bt_twitch);
		 				dialogButton.setTypeface(MainActivity.typeface);
		 				dialogButton.setOnClickListener(new View.OnClickListener() {
		 					@Override
		 					public void onClick(View v) {
		 						try {
		 							Broadcaster br = MainActivity.db
		 									.getBroadcasterByName(ClickSeM.getName());
		 							push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
		 							// ACTION_VIEW with the broadcaster's URL; a missing handler is
		 							// caught below.
		 							Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
		 							startActivity(myIntent);

		 						} catch (ActivityNotFoundException e) {
		 							e.printStackTrace();
		 						}

		 						dialog.dismiss();

		 					}
		 					});
		 				
		 				dialog.show();
		 				
		 				}
		 					
		 				}

		 			});
		 		}
		 		// Forward one slot, wrapping from 22 to 0 of the next day as in the list's swipe
		 		// handler.
		 		public void onSwipeLeft(){
		 			
					TextView timeText = (TextView) findViewById(R.id.timeText);
					currentHour +=2 ;
					System.out.println(currentHour);
					if (currentHour >=24){
						currentHour = 0;
						Calendar calendar = Calendar.getInstance();
				    	calendar.setTime(now);
				    	calendar.add(Calendar.DATE, 1);
				    	now=calendar.getTime();

				    	TextView e = (TextView) findViewById(R.id.pageText);
				    	int month=now.getMonth()+1;
						
						String curDate= now.getDate()+"."+month+"."+"2016";
						
						e.setText(curDate);
						
					}
					
					// Runs before the switch, so the highlight and label already reflect the new
					// hour.
					setTimeSelection();
					push_ui_action("swipe_left", currentHour+"");
					switch (currentHour) {

					case 0:
					case 1:
						currentHour = 0;
						timeText.setText("00:00 - 02:00");
						break;
					case 2:
					case 3:
						currentHour = 2;
						timeText.setText("02:00 - 04:00");
						break;
					case 4:
					case 5:
						currentHour = 4;
						timeText.setText("04:00 - 06:00");
						break;
					case 6:
					case 7:
						currentHour = 6;
						timeText.setText("06:00 - 08:00");
						break;
					case 8:
					case 9:
						currentHour = 8;
						timeText.setText("08:00 - 10:00");
						break;
					case 10:
					case 11:
						currentHour = 10;
						timeText.setText("10:00 - 12:00");
						break;
					case 12:
					case 13:
						currentHour = 12;
						timeText.setText("12:00 - 14:00");
						break;
					case 14:
					case 15:
						currentHour = 14;
						timeText.setText("14:00 - 16:00");
						break;
					case 16:
					case 17:
						currentHour = 16;
						timeText.setText("16:00 - 18:00");
						break;
					case 18:
					case 19:
						currentHour = 18;
						timeText.setText("18:00 - 20:00");
						break;
					case 20:
					case 21:
						currentHour = 20;
						timeText.setText("20:00 - 22:00");
						break;
					case 22:
					case 23:
						currentHour = 22;
						timeText.setText("22:00 - 24:00");
						break;
					}
					ListView listView = (ListView) findViewById(R.id.broadcaster_list);

					 // Reloaded for the possibly changed day.
					 List<Session> sessList = MainActivity.db.getSessionsByDay(now);

					sessionList = new ArrayList<Session>();
					sessionFavList=new ArrayList <Session>();
					// Same slot filter and favourite split as in onCreate.
					for (int i = 0; i < sessList.size(); i++) {
						String stime=sessList.get(i).getStart();
						String etime=sessList.get(i).getEnd();
						int tS=Integer.parseInt((String) stime.subSequence(11, 13));
						Integer.parseInt((String) etime.subSequence(11, 13));
						if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
							boolean te=false;
						System.out.println("favcaster"+FavCaster.size());	
						for (int x = 0; x < FavCaster.size(); x++) {
							 System.out.println("favcasterget    out");
							
							 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
							if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
								 System.out.println("favcasterget     in");
								 sessionFavList.add(sessList.get(i));
									te = true;
							}
						}
						if (te == false) {
							sessionList.add(sessList.get(i));
						}
						}
					}

					// Natural ordering of Session, applied to each section separately.
					Collections.sort(sessionList);
					Collections.sort(sessionFavList);

					SectionSessionListAdapter adapter = new SectionSessionListAdapter(SessionActivity.this,
							merge4Adapter(sessionFavList, sessionList));
					listView.setAdapter(adapter);	
				
					listView.setClickable(true);
					setTimeSelection();
					setTimeMiddle();
					// Same position decoding as elsewhere: header rows do nothing, other rows open
					// the details dialog.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
				
							System.out.println("looong");
							// Favourite count read when the row is tapped.
							int before=sessionFavList.size();
							System.out.println(position-(before+2));
						Session ClickSession = null;
						Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
					
						if(position==0){
							System.out.println(position);
						}else if(position==before+1){
							System.out.println(position);
						}else{
							// Favourite rows map to position-1 after the decrement and stay below
							// before+2.
							if(position<before+2){
								position--;
								System.out.println(position);
							ClickSession  = sessionFavList.get(position);
							}
							if(position>=before+2){
								position=position-(before+2);
								System.out.println("S"+sessionList.size()+"    "+position);
							ClickSession = sessionList.get(position); 
							}
						final Dialog dialog = new Dialog(SessionActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.session_details);

						TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

						TextView text = (TextView) dialog.findViewById(R.id.channelName);
						// Reapplies the slot highlight and centring on each row tap in this copy.
						setTimeSelection();
						text.setText(ClickSession.getSessionName());
						text2.setText(ClickSession.getName());
						
						final Session ClickSeM=ClickSession;
						text.setTypeface(MainActivity.typeface);

						text2.setTypeface(MainActivity.typeface2);
						Button dialogButton1 = (Button) dialog
								.findViewById(R.id.bt_share);
						dialogButton1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
									Intent i = new Intent(
											android.content.Intent.ACTION_SEND);
									i.setType("text/plain");
									i.putExtra(
											android.content.Intent.EXTRA_TEXT,
											"Hey streamboy, watch "
													+ ClickSeM.getSessionName()
													+ " @ " + ClickSeM.getName()
													+ " on " + ClickSeM.getStart());

									startActivity(Intent.createChooser(i, "Share"));
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
								dialog.dismiss();
							}
						});
						dialogButton1.setTypeface(MainActivity.typeface);
						Button dialogButton = (Button) dialog
								.findViewById(R.id.bt_twitch);
						dialogButton.setTypeface(MainActivity.typeface);
						// Opens the broadcaster's URL found by name, logging a content_action
						// event first.
						dialogButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									Broadcaster br = MainActivity.db
											.getBroadcasterByName(ClickSeM.getName());
									push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
									Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
									startActivity(myIntent);

								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}

								dialog.dismiss();

							}
							});
						
						dialog.show();
						
						}
							
						}

					});

				}
		 	});
		 	// Tap handler installed last in onCreate, using the same header and section decoding
		 	// as the other copies.
		 	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
	
					System.out.println("looong");
					// Size of the favourite section at tap time; with 0 favourites the second
					// header is row 1 and others start at row 2.
					int before=sessionFavList.size();
					System.out.println(position-(before+2));
				Session ClickSession = null;
				Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
			
				if(position==0){
					System.out.println(position);
				}else if(position==before+1){
					System.out.println(position);
				}else{
					// Favourite rows 1 to before become indices 0 to before-1.
					if(position<before+2){
						position--;
						System.out.println(position);
					ClickSession  = sessionFavList.get(position);
					}
					if(position>=before+2){
						position=position-(before+2);
						System.out.println("S"+sessionList.size()+"    "+position);
					ClickSession = sessionList.get(position); 
					}
				final Dialog dialog = new Dialog(SessionActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.session_details);

				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

				TextView text = (TextView) dialog.findViewById(R.id.channelName);
				// Reapplies the slot highlight and centring on each tap.
				setTimeSelection();
				text.setText(ClickSession.getSessionName());
				text2.setText(ClickSession.getName());
				
				final Session ClickSeM=ClickSession;
				text.setTypeface(MainActivity.typeface);

				text2.setTypeface(MainActivity.typeface2);
				Button dialogButton1 = (Button) dialog
						.findViewById(R.id.bt_share);
				dialogButton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
							Intent i = new Intent(
									android.content.Intent.ACTION_SEND);
							i.setType("text/plain");
							i.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"Hey streamboy, watch "
											+ ClickSeM.getSessionName()
											+ " @ " + ClickSeM.getName()
											+ " on " + ClickSeM.getStart());

							startActivity(Intent.createChooser(i, "Share"));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialogButton1.setTypeface(MainActivity.typeface);
				Button dialogButton = (Button) dialog
						.findViewById(R.id.bt_twitch);
				dialogButton.setTypeface(MainActivity.typeface);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// This copy opens the stream without logging a content_action event
							// first.
							Broadcaster br = MainActivity.db
									.getBroadcasterByName(ClickSeM.getName());
							Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
							startActivity(myIntent);

						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}

						dialog.dismiss();

					}
					});
				
				dialog.show();
				
				}
					
				}

			});

		// Delays the centring by 100 ms on the UI thread so the first layout pass can run and
		// getWidth returns real sizes; the same computation in setTimeMiddle during onCreate saw
		// zero widths.
		HorizontalScrollView horizScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		horizScroll.postDelayed(new Runnable() {

		    @Override
		    public void run() {
		        Button bt_1 = (Button) findViewById(R.id.button0);
				Button bt_2 = (Button) findViewById(R.id.button2);
				Button bt_3 = (Button) findViewById(R.id.button4);
				Button bt_4 = (Button) findViewById(R.id.button6);
				Button bt_5 = (Button) findViewById(R.id.button8);
				Button bt_6 = (Button) findViewById(R.id.button10);

				Button bt_7 = (Button) findViewById(R.id.button12);
				Button bt_8 = (Button) findViewById(R.id.button14);
				Button bt_9 = (Button) findViewById(R.id.button16);
				Button bt_10 = (Button) findViewById(R.id.button18);
				Button bt_11 = (Button) findViewById(R.id.button20);
				Button bt_12 = (Button) findViewById(R.id.button22);
				Button buttonleft=(Button)findViewById(R.id.buttonleft);
				Button buttonright= (Button)findViewById(R.id.buttonright);
				Button bt_search= null;
				// Chooses the slot button for currentHour; an hour outside 0–23 leaves bt_search
				// null, and the loop below then sums the width of every child.
				switch (currentHour) {

				case 0:
				case 1:
					bt_search=bt_1;
					break;
				case 2:
				case 3:
					bt_search=bt_2;

					break;
				case 4:
				case 5:
					bt_search=bt_3;

					break;
				case 6:
				case 7:
					bt_search=bt_4;

					break;
				case 8:
				case 9:
					bt_search=bt_5;

					break;
				case 10:
				case 11:
					bt_search=bt_6;

					break;
				case 12:
				case 13:
					bt_search=bt_7;

					break;
				case 14:
				case 15:
					bt_search=bt_8;

					break;
				case 16:
				case 17:
					bt_search=bt_9;

					break;
				case 18:
				case 19:
					bt_search=bt_10;

					break;
				case 20:
				case 21:
					bt_search=bt_11;

					break;
				case 22:
				case 23:
					bt_search=bt_12;

					break;
				}
				
				HorizontalScrollView horizScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

				// Visible width of the scroll view; half of it is subtracted so the selected
				// button lands near the middle.
				int middle = horizScroll.getWidth();

				int scrollTo = 0;
				LinearLayout layout = (LinearLayout) findViewById(R.id.llayout);
				
				// sum the widths of the buttons before the selected one, then centre it
				int count=((LinearLayout) horizScroll.getChildAt(0)).getChildCount();
				// Walks the strip's children in layout order and adds each width until the
				// selected button is reached.
				for(int i=0; i < count; i++){
					
					View child =((LinearLayout) horizScroll.getChildAt(0)).getChildAt(i) ;
					if(child==bt_search){
						// Example: children 100 px wide, selected button is the fourth child and
						// the scroll view is 720 px wide, so 300 - 360 + 83 = 23. The constant 83
						// is added as it stands.
						scrollTo=scrollTo- (middle / 2)  + 83;
						break;
					}
					else
						scrollTo=scrollTo+ child.getWidth();
				}
				
					// HorizontalScrollView.scrollTo clamps the offset to the scrollable range, so
					// a negative value from the formula just scrolls to the start.
					horizScroll.scrollTo(scrollTo, 0);
		    }

		}, 100L);
		// Highlights the slot once more at the end of onCreate, which also runs setTimeMiddle
		// again.
		setTimeSelection();
	}

	/**
	 * Re-centres the slot strip only; it leaves the list, the highlight and the labels alone.
	 */
	public void init() {
		setTimeMiddle();

	}

	// list with a header row before the favourite and before the normal sessions
	public List<Session> merge4Adapter(List<Session> listFav, List<Session> list) {
		// Header entries carry a name and nulls for the other four constructor fields; click
		// handlers recognise them by a null getStart.
		Session Header = new Session("fa1v",null, null, null, null);
		Session Header2 = new Session("nor1m",null, null, null, null);

		List<Session> result = new ArrayList<Session>();
		// The result always holds the two headers, so its size is listFav.size() + list.size() +
		// 2, which is 2 when both lists are empty.
		result.add(Header);
		
		result.addAll(listFav);
		result.add(Header2);
		result.addAll(list);
	
		return result;
	}
	

	/**
	 * Shared onClick for the slot strip. Slot buttons set currentHour directly; the arrow buttons
	 * move now one day back landing on slot 22, or one day forward landing on slot 0, and rewrite
	 * the page label. An unknown id keeps the hour and still rebuilds.
	 */
	public void ButtonOnClick(View v) {
		switch (v.getId()) {

		case R.id.button2:
			currentHour = 2;
			break;
		// Previous-day arrow: it jumps to the last slot of the day before, matching where a
		// backward step from 00:00 would land.
		case R.id.buttonleft:
			currentHour = 22;

			Calendar calendar3 =  Calendar.getInstance();
	    	calendar3.setTime(now);
	    	calendar3.add(Calendar.DATE, -1);
	    	now=calendar3.getTime();
	    	TextView e = (TextView) findViewById(R.id.pageText);
			
	    	String curDate = now.getDate()+"."+(now.getMonth()+1)+"."+"2016";
			
			e.setText(curDate);
			break;
		case R.id.button0:
			currentHour = 0;
			break;
		case R.id.button4:
			currentHour = 4;
			break;
		case R.id.button6:
			currentHour = 6;
			break;
		case R.id.button8:
			currentHour = 8;
			break;
		case R.id.button10:
			currentHour = 10;

			break;
		case R.id.button12:
			currentHour = 12;
			break;
		case R.id.button14:
			currentHour = 14;
			break;
		case R.id.button16:
			currentHour = 16;
			break;
		case R.id.button18:
			currentHour = 18;
			break;
		case R.id.button20:
			currentHour = 20;
			break;
		case R.id.button22:
			currentHour = 22;
			break;
		// Next-day arrow: it jumps to the first slot of the following day.
		case R.id.buttonright:
			currentHour = 0;

			Calendar calendar2 =  Calendar.getInstance();
	    	calendar2.setTime(now);
	    	calendar2.add(Calendar.DATE, 1);
	    	now=calendar2.getTime();
	    	TextView e1 = (TextView) findViewById(R.id.pageText);
			
	    	String curDate1 = now.getDate()+"."+(now.getMonth()+1)+"."+"2016";
			
			e1.setText(curDate1);
			break;
		}

		// setListData reads currentHour and now set above; the hours assigned here are already
		// even, so setTimeSelection's folding changes nothing.
		setListData();
		setTimeSelection();
		setTimeMiddle();
	}

	/**
	 * Labels the arrow buttons with the previous and next day, then scrolls the slot strip so the
	 * current slot's button sits near the middle. It reads only currentHour and now and changes
	 * neither.
	 */
	public void setTimeMiddle() {
		Button bt_1 = (Button) findViewById(R.id.button0);
		Button bt_2 = (Button) findViewById(R.id.button2);
		Button bt_3 = (Button) findViewById(R.id.button4);
		Button bt_4 = (Button) findViewById(R.id.button6);
		Button bt_5 = (Button) findViewById(R.id.button8);
		Button bt_6 = (Button) findViewById(R.id.button10);

		Button bt_7 = (Button) findViewById(R.id.button12);
		Button bt_8 = (Button) findViewById(R.id.button14);
		Button bt_9 = (Button) findViewById(R.id.button16);
		Button bt_10 = (Button) findViewById(R.id.button18);
		Button bt_11 = (Button) findViewById(R.id.button20);
		Button bt_12 = (Button) findViewById(R.id.button22);
		
		  Button buttonleft=(Button)findViewById(R.id.buttonleft);
			Button buttonright= (Button)findViewById(R.id.buttonright);
			buttonleft.setTypeface(MainActivity.typeface2);
			buttonright.setTypeface(MainActivity.typeface2);

			TextView view = (TextView) findViewById(R.id.pageText);

			// Separate Calendar copies are used, so adding a day for the labels leaves now itself
			// unchanged.
			Calendar calendar2 =  Calendar.getInstance();
	    	calendar2.setTime(now);
	    	calendar2.add(Calendar.DATE, -1);

	    	Calendar calendar3 =  Calendar.getInstance();
	    	calendar3.setTime(now);
	    	calendar3.add(Calendar.DATE, +1);
	    	
	    	Date dl = calendar2.getTime();
	    	Date dr=calendar3.getTime();
			// Day and month of the neighbouring days, with the month plus one for Date's
			// zero-based months and a constant year part.
			buttonleft.setText( dl.getDate()+"."+(dl.getMonth()+1)+"."+"2016");
			buttonright.setText( dr.getDate()+"."+(dr.getMonth()+1)+"."+"2016");

		Button bt_search= null;
		// Chooses the slot button for currentHour, the same mapping as setTimeSelection uses for
		// highlighting.
		switch (currentHour) {

		case 0:
		case 1:
			bt_search=bt_1;
			break;
		case 2:
		case 3:
			bt_search=bt_2;

			break;
		case 4:
		case 5:
			bt_search=bt_3;

			break;
		case 6:
		case 7:
			bt_search=bt_4;

			break;
		case 8:
		case 9:
			bt_search=bt_5;

			break;
		case 10:
		case 11:
			bt_search=bt_6;

			break;
		case 12:
		case 13:
			bt_search=bt_7;

			break;
		case 14:
		case 15:
			bt_search=bt_8;

			break;
		case 16:
		case 17:
			bt_search=bt_9;

			break;
		case 18:
		case 19:
			bt_search=bt_10;

			break;
		case 20:
		case 21:
			bt_search=bt_11;

			break;
		case 22:
		case 23:
			bt_search=bt_12;

			break;
		}
		
		HorizontalScrollView horizScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

		// Before the first layout pass this is 0, like every child width, so the scroll offset
		// computes to 83 at that time.
		int middle = horizScroll.getWidth();

		int scrollTo = 0;
		LinearLayout layout = (LinearLayout) findViewById(R.id.llayout);
		
		// sum the widths of the buttons before the selected one, then centre it
		int count=((LinearLayout) horizScroll.getChildAt(0)).getChildCount();
		// Adds up the widths of the children before the selected button to get its left edge.
		for(int i=0; i < count; i++){
			
			View child =((LinearLayout) horizScroll.getChildAt(0)).getChildAt(i) ;
			if(child==bt_search){
				// Shifts the left edge back by half the visible width and forward by the constant
				// 83.
				scrollTo=scrollTo- (middle / 2)  + 83;
				break;
			}
			else
				scrollTo=scrollTo+ child.getWidth();
		}
		
			horizScroll.scrollTo(scrollTo, 0);
	}

	/**
	 * Rebuilds both section lists for now and currentHour and sets a new headed adapter. Listeners
	 * stay as they are, and since they read sessionFavList and sessionList at tap time they pick
	 * up the new lists.
	 */
	public void setListData() {
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);

		// Loads every session stored for the shown day before slot filtering.
		List<Session> sessList = MainActivity.db.getSessionsByDay(now);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


		sessionList = new ArrayList<Session>();
		sessionFavList=new ArrayList <Session>();
		// Same slot filter and favourite split as in onCreate.
		for (int i = 0; i < sessList.size(); i++) {
			String stime=sessList.get(i).getStart();
			String etime=sessList.get(i).getEnd();
			int tS=Integer.parseInt((String) stime.subSequence(11, 13));
			Integer.parseInt((String) etime.subSequence(11, 13));
			if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
				boolean te=false;
			System.out.println("favcaster"+FavCaster.size());	
			for (int x = 0; x < FavCaster.size(); x++) {
				 System.out.println("favcasterget    out");
				
				 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
				if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
					 System.out.println("favcasterget     in");
					 sessionFavList.add(sessList.get(i));
						te = true;
				}
			}
			if (te == false) {
				sessionList.add(sessList.get(i));
			}
			}
		}
		
		Collections.sort(sessionList);
		Collections.sort(sessionFavList);

		// New adapter over header, favourites, header and the rest.
		SectionSessionListAdapter adapter = new SectionSessionListAdapter(this,
				merge4Adapter(sessionFavList, sessionList));
		listView.setAdapter(adapter);
		listView.setClickable(true);
	
	}

	/**
	 * Resets all twelve slot buttons to the second typeface and the plain background, then
	 * highlights the one for currentHour, folds currentHour to its even start and rewrites
	 * timeText. It ends by calling setTimeMiddle, so every caller gets the centring as well.
	 */
	public void setTimeSelection() {
		Button bt_1 = (Button) findViewById(R.id.button0);
		Button bt_2 = (Button) findViewById(R.id.button2);
		Button bt_3 = (Button) findViewById(R.id.button4);
		Button bt_4 = (Button) findViewById(R.id.button6);
		Button bt_5 = (Button) findViewById(R.id.button8);
		Button bt_6 = (Button) findViewById(R.id.button10);

		Button bt_7 = (Button) findViewById(R.id.button12);
		Button bt_8 = (Button) findViewById(R.id.button14);
		Button bt_9 = (Button) findViewById(R.id.button16);
		Button bt_10 = (Button) findViewById(R.id.button18);
		Button bt_11 = (Button) findViewById(R.id.button20);
		Button bt_12 = (Button) findViewById(R.id.button22);

		bt_1.setTypeface(MainActivity.typeface2);
		bt_2.setTypeface(MainActivity.typeface2);
		bt_3.setTypeface(MainActivity.typeface2);
		bt_4.setTypeface(MainActivity.typeface2);
		bt_5.setTypeface(MainActivity.typeface2);
		bt_6.setTypeface(MainActivity.typeface2);

		bt_7.setTypeface(MainActivity.typeface2);
		bt_8.setTypeface(MainActivity.typeface2);
		bt_9.setTypeface(MainActivity.typeface2);
		bt_10.setTypeface(MainActivity.typeface2);
		bt_11.setTypeface(MainActivity.typeface2);
		bt_12.setTypeface(MainActivity.typeface2);

		// Base background for unselected buttons; the case below gives the selected button a
		// second colour.
		bt_1.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_2.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_3.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_4.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_5.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_6.setBackgroundColor(Color.parseColor("#3f332f"));

		bt_7.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_8.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_9.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_10.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_11.setBackgroundColor(Color.parseColor("#3f332f"));
		bt_12.setBackgroundColor(Color.parseColor("#3f332f"));

		// Example: currentHour 17 highlights bt_9, sets currentHour to 16 and the label to 16:00 -
		// 18:00. An hour outside 0–23 matches no case and leaves every button unselected.
		switch (currentHour) {

		case 0:
		case 1:
			bt_1.setBackgroundColor(Color.parseColor("#6f5b50"));
			bt_1.setTypeface(MainActivity.typeface);
			currentHour = 0;
			timeText.setText("00:00 - 02:00");
			break;
		case 2:
		case 3:
			bt_2.setBackgroundColor(Color.parseColor("#6f5b50"));

			currentHour = 2;
			timeText.setText("02:00 - 04:00");

			bt_2.setTypeface(MainActivity.typeface);
			break;
		case 4:
		case 5:
			bt_3.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 4;
			timeText.setText("04:00 - 06:00");

			bt_3.setTypeface(MainActivity.typeface);
			break;
		case 6:
		case 7:
			bt_4.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 6;
			timeText.setText("06:00 - 08:00");

			bt_4.setTypeface(MainActivity.typeface);
			break;
		case 8:
		case 9:
			bt_5.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 8;
			timeText.setText("08:00 - 10:00");

			bt_5.setTypeface(MainActivity.typeface);
			break;
		case 10:
		case 11:
			bt_6.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 10;
			timeText.setText("10:00 - 12:00");

			bt_6.setTypeface(MainActivity.typeface);
			break;
		case 12:
		case 13:
			bt_7.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 12;
			timeText.setText("12:00 - 14:00");

			bt_7.setTypeface(MainActivity.typeface);
			break;
		case 14:
		case 15:
			bt_8.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 14;
			timeText.setText("14:00 - 16:00");

			bt_8.setTypeface(MainActivity.typeface);
			break;
		case 16:
		case 17:
			bt_9.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 16;
			timeText.setText("16:00 - 18:00");

			bt_9.setTypeface(MainActivity.typeface);
			break;
		case 18:
		case 19:
			bt_10.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 18;
			timeText.setText("18:00 - 20:00");

			bt_10.setTypeface(MainActivity.typeface);
			break;
		case 20:
		case 21:
			bt_11.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 20;
			timeText.setText("20:00 - 22:00");

			bt_11.setTypeface(MainActivity.typeface);
			break;
		case 22:
		case 23:
			bt_12.setBackgroundColor(Color.parseColor("#6f5b50"));
			currentHour = 22;
			timeText.setText("22:00 - 24:00");

			bt_12.setTypeface(MainActivity.typeface);
			break;
		}
		// Centring uses the just-folded hour, so the chosen button is the highlighted one.
		setTimeMiddle();
	}

	/**
	 * Moves one day forward while keeping the slot, installs a long-press handler that opens the
	 * full details dialog, rebuilds the two section lists and makes a plain tap open
	 * BroadcasterActivity for that row's broadcaster.
	 */
	public void right_listType(View v) {
		TextView e = (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		Calendar calendar2 =  Calendar.getInstance();
    	calendar2.setTime(now);
    	calendar2.add(Calendar.DATE, 1);
    	// Calendar.add carries month and year; the hour of the slot is not touched.
    	now=calendar2.getTime();
    	
    	int month=now.getMonth()+1;
    	String curDate = now.getDate()+"."+month+"."+"2016";
		e.setText(curDate);

		push_ui_action("button_time_right", "");

		ListView listView = (ListView) findViewById(R.id.broadcaster_list);

		List<Session> sessList = MainActivity.db.getSessionsByDay(now);

		sessionList = new ArrayList<Session>();
		
		// Long-press decoding uses the same header offsets as the tap handlers. Header rows return
		// false so the press is not consumed, and other rows return true after showing the dialog.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
                    long id) {
               
				System.out.println("looong");
				int before=sessionFavList.size();
				System.out.println(position-(before+2));
			Session ClickSession = null;
			Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
		
			if(position==0){
				System.out.println(position);
				return false;
			}else if(position==before+1){
				System.out.println(position);
				return false;
			}else{
				// Favourite rows map to position-1 and stay below before+2, so the second test is
				// skipped.
				if(position<before+2){
					position--;
					System.out.println(position);
				ClickSession  = sessionFavList.get(position);
				}
				if(position>=before+2){
					position=position-(before+2);
					System.out.println("S"+sessionList.size()+"    "+position);
				ClickSession = sessionList.get(position); 
				}
			// Same titleless details dialog with share and open-stream buttons as the tap
			// handlers.
			final Dialog dialog = new Dialog(SessionActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.session_details);

			TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

			TextView text = (TextView) dialog.findViewById(R.id.channelName);
			text.setText(ClickSession.getSessionName());
			text2.setText(ClickSession.getName());
		
			final Session ClickSeM=ClickSession;
			text.setTypeface(MainActivity.typeface);

			text2.setTypeface(MainActivity.typeface2);
			Button dialogButton1 = (Button) dialog
					.findViewById(R.id.bt_share);
			dialogButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
						Intent i = new Intent(
								android.content.Intent.ACTION_SEND);
						i.setType("text/plain");
						i.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"Hey streamboy, watch "
										+ ClickSeM.getSessionName()
										+ " @ " + ClickSeM.getName()
										+ " on " + ClickSeM.getStart());

						startActivity(Intent.createChooser(i, "Share"));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			});
			dialogButton1.setTypeface(MainActivity.typeface);
			Button dialogButton = (Button) dialog
					.findViewById(R.id.bt_twitch);
			dialogButton.setTypeface(MainActivity.typeface);
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Broadcaster br = MainActivity.db
								.getBroadcasterByName(ClickSeM.getName());
						push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
						Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
						startActivity(myIntent);

					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}

					dialog.dismiss();

				}
				});
			
			dialog.show();
			
			return true;}
            }

        });
		
		// Rebuilds both lists for the new day with the same slot filter and favourite split as in
		// onCreate.
		sessionList = new ArrayList<Session>();
		sessionFavList=new ArrayList <Session>();
		for (int i = 0; i < sessList.size(); i++) {
			String stime=sessList.get(i).getStart();
			String etime=sessList.get(i).getEnd();
			int tS=Integer.parseInt((String) stime.subSequence(11, 13));
			Integer.parseInt((String) etime.subSequence(11, 13));
			if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
				boolean te=false;
			System.out.println("favcaster"+FavCaster.size());	
			for (int x = 0; x < FavCaster.size(); x++) {
				 System.out.println("favcasterget    out");
				
				 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
				if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
					 System.out.println("favcasterget     in");
					 sessionFavList.add(sessList.get(i));
						te = true;
				}
			}
			if (te == false) {
				sessionList.add(sessList.get(i));
			}
			}

		}

		// Highlights and centres the unchanged slot; setTimeMiddle also updates the arrow labels
		// for the new day.
		setTimeSelection();
		setTimeMiddle();
		Collections.sort(sessionList);
		Collections.sort(sessionFavList);
		SectionSessionListAdapter adapter = new SectionSessionListAdapter(this,
				merge4Adapter(sessionFavList, sessionList));
		listView.setClickable(true);
		listView.setAdapter(adapter);
		// Reads the row straight from the adapter, so no offset arithmetic is needed; the
		// broadcaster name is sent under the extra key broadcaster.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Log.i("testy", "I Clicked on Row " + position+" and it worked!");
				Session ClickSession;
				ClickSession = (Session) parent.getItemAtPosition(position);
				// the section headers carry no start time
				if (ClickSession.getStart() == null) return;
				Intent i1 = new Intent(SessionActivity.this,
						BroadcasterActivity.class);
				i1.putExtra("broadcaster", ClickSession.getName());
				startActivity(i1);
			}

		});

	}

	/**
	 * Moves one day back while keeping the slot, installs the same long-press details dialog as
	 * right_listType and rebuilds both section lists. Here the tap handler has an empty body, so
	 * only a long press opens details.
	 */
	public void left_listType(View v) {

		final TextView e = (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);

		Calendar calendar2 =  Calendar.getInstance();
    	calendar2.setTime(now);
    	calendar2.add(Calendar.DATE, -1);
    	now=calendar2.getTime();
    	int month=now.getMonth()+1;
    	String curDate = now.getDate()+"."+month+"."+"2016";
		e.setText(curDate);
		push_ui_action("button_time_left", "");
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		 // Same decoding as in right_listType: header rows return false, other rows show the
		 // details dialog and return true.
		 listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
	                    long id) {
	               
					System.out.println("looong");
					int before=sessionFavList.size();
					System.out.println(position-(before+2));
				Session ClickSession = null;
				Log.i("testy", "I Clicked on Row " + position+" and it worked! Favcount"+before);
			
				// Row 0 is the first header.
				if(position==0){
					System.out.println(position);
					return false;
				}else if(position==before+1){
					System.out.println(position);
					return false;
				}else{
					if(position<before+2){
						position--;
						System.out.println(position);
					ClickSession  = sessionFavList.get(position);
					}
					if(position>=before+2){
						position=position-(before+2);
						System.out.println("S"+sessionList.size()+"    "+position);
					ClickSession = sessionList.get(position); 
					}
				final Dialog dialog = new Dialog(SessionActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.session_details);

				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);

				TextView text = (TextView) dialog.findViewById(R.id.channelName);
				text.setText(ClickSession.getSessionName());
				text2.setText(ClickSession.getName());
			
				final Session ClickSeM=ClickSession;
				text.setTypeface(MainActivity.typeface);

				text2.setTypeface(MainActivity.typeface2);
				Button dialogButton1 = (Button) dialog
						.findViewById(R.id.bt_share);
				dialogButton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							push_content_action("stream_details_share",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
							Intent i = new Intent(
									android.content.Intent.ACTION_SEND);
							i.setType("text/plain");
							i.putExtra(
									android.content.Intent.EXTRA_TEXT,
									"Hey streamboy, watch "
											+ ClickSeM.getSessionName()
											+ " @ " + ClickSeM.getName()
											+ " on " + ClickSeM.getStart());

							startActivity(Intent.createChooser(i, "Share"));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialogButton1.setTypeface(MainActivity.typeface);
				Button dialogButton = (Button) dialog
						.findViewById(R.id.bt_twitch);
				dialogButton.setTypeface(MainActivity.typeface);
				dialogButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Broadcaster br = MainActivity.db
									.getBroadcasterByName(ClickSeM.getName());
							push_content_action("stream_details_twitch",ClickSeM.getName()+", "+ClickSeM.getSessionName()+", "+ClickSeM.getStart(),null);
							Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(br.getURL()));
							startActivity(myIntent);

						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}

						dialog.dismiss();

					}
					});
				
				dialog.show();
				
				return true;}
	            }

	        });

		// Reloaded for the previous day after now was moved above.
		List<Session> sessList = MainActivity.db.getSessionsByDay(now);

		sessionList = new ArrayList<Session>();
		sessionFavList=new ArrayList <Session>();
		
		for (int i = 0; i < sessList.size(); i++) {
			String stime=sessList.get(i).getStart();
			String etime=sessList.get(i).getEnd();
			int tS=Integer.parseInt((String) stime.subSequence(11, 13));
			Integer.parseInt((String) etime.subSequence(11, 13));
			if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
				boolean te=false;
			System.out.println("favcaster"+FavCaster.size());	
			for (int x = 0; x < FavCaster.size(); x++) {
				 System.out.println("favcasterget    out");
				
				 System.out.println("favcaster"+FavCaster.get(x).getName()+"     "+sessList.get(i).getName());
				if (FavCaster.get(x).getName().equals(sessList.get(i).getName())) {
					 System.out.println("favcasterget     in");
					 sessionFavList.add(sessList.get(i));
						te = true;
				}
			}
			if (te == false) {
				sessionList.add(sessList.get(i));
			}
			}

		}

		// Highlights and centres the unchanged slot and refreshes the arrow labels for the new
		// day.
		setTimeSelection();
		setTimeMiddle();
		Collections.sort(sessionList);
		Collections.sort(sessionFavList);
		SectionSessionListAdapter adapter = new SectionSessionListAdapter(this,
				merge4Adapter(sessionFavList, sessionList));
		listView.setAdapter(adapter);
		listView.setClickable(true);
		// While this listener is installed, a plain tap on any row does nothing.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			
			}

		});
	}

	/**
	 * Opens the reminders screen without a transition: the intent flag and
	 * overridePendingTransition(0, 0) both suppress animation. This activity stays on the back
	 * stack.
	 */
	public void erinnClick(View v) {

		Intent k = new Intent(this, ErinnerungenActivity.class);
		push_ui_action("ui_navigation_channels", "");
		k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(k);
		overridePendingTransition(0, 0);
	}

	/**
	 * Switches to the channel screen and finishes this one, so back from there does not return
	 * here. overridePendingTransition(0, 0) around startActivity and finish keeps the switch free
	 * of animation.
	 */
	public void goChannelView(View v) {
		push_ui_action("ui_navigation_channels", "");
		Intent k = new Intent(this, ChannelActivity.class);
		k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition(0, 0);
		startActivity(k);
		finish();
		overridePendingTransition(0, 0);
	}
	
	/**
	 * Closes the activity without an exit animation; super.onBackPressed is not called, so only
	 * finish runs.
	 */
	@Override
	public void onBackPressed() 
	{
	    finish();
	    overridePendingTransition(0, 0);
	}

	public void drawerClick(View v) {
		push_ui_action("ui_navigation_drawer", "");
		// The drawer to open is chosen by this view, which must be a drawer child of
		// drawer_layout.
		RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
		drawer.openDrawer(r);

	}
	

	/**
	 * Sends an event in category ui_action with the given action and label and no numeric value.
	 */
	public void push_ui_action(String action, String wert) {
		EasyTracker easyTracker = EasyTracker.getInstance(this);

	    // MapBuilder.createEvent().build() returns a Map of event fields and values
	    // that are set and sent with the hit.
		easyTracker.send(MapBuilder.createEvent("ui_action",     // Event category
	    	    action,  // Event action
	    	    wert,   // Event label
	    	    null)            // Event value
	    	.build()
	    );
	}
	
	/**
	 * Sends an event in category content_action; value may be null, as every caller in this class
	 * passes.
	 */
	public void push_content_action(String action, String wert,Long value) {
		EasyTracker easyTracker = EasyTracker.getInstance(this);

	    // MapBuilder.createEvent().build() returns a Map of event fields and values
	    // that are set and sent with the hit.
		easyTracker.send(MapBuilder.createEvent("content_action",     // Event category
	    	    action,  // Event action
	    	    wert,   // Event label
	    	   value)            // Event value
	    	.build()
	    );
	}

	/**
	 * Steps forward one slot, wrapping from 22 to 0 of the next day, and shows every matching
	 * session in one flat SessionListAdapter list with no favourite split or headers. A tap opens
	 * BroadcasterActivity.
	 */
	public void right_time(View v) {
		TextView timeText = (TextView) findViewById(R.id.timeText);

		currentHour +=2 ;
		System.out.println(currentHour);
		// From 22 the step gives 24, which wraps to 0 and moves now to the next day.
		if (currentHour >=24){
			currentHour = 0;
			Calendar calendar = Calendar.getInstance();
	    	calendar.setTime(now);
	    	calendar.add(Calendar.DATE, 1);
	    	now=calendar.getTime();

	    	TextView e = (TextView) findViewById(R.id.pageText);
			
			String curDate= now.getDate()+"."+(now.getMonth()+1)+"."+"2016";
			
			e.setText(curDate);
			
		}
		// Label is the new hour as text.
		push_ui_action("button_time_right", currentHour+"");
		// Only the label is set here; currentHour keeps the value computed above.
		switch (currentHour) {

		case 0:
		case 1:
			timeText.setText("00:00 - 02:00");
			break;
		case 2:
		case 3:
			timeText.setText("02:00 - 04:00");
			break;
		case 4:
		case 5:
			timeText.setText("04:00 - 06:00");
			break;
		case 6:
		case 7:
			timeText.setText("06:00 - 08:00");
			break;
		case 8:
		case 9:
			timeText.setText("08:00 - 10:00");
			break;
		case 10:
		case 11:
			timeText.setText("10:00 - 12:00");
			break;
		case 12:
		case 13:
			timeText.setText("12:00 - 14:00");
			break;
		case 14:
		case 15:
			timeText.setText("14:00 - 16:00");
			break;
		case 16:
		case 17:
			timeText.setText("16:00 - 18:00");
			break;
		case 18:
		case 19:
			timeText.setText("18:00 - 20:00");
			break;
		case 20:
		case 21:
			timeText.setText("20:00 - 22:00");
			break;
		case 22:
		case 23:
			timeText.setText("22:00 - 24:00");
			break;
		}
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);

		List<Session> sessList = MainActivity.db.getSessionsByDay(now);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


		// Only sessionList is rebuilt here; sessionFavList keeps what it held before.
		sessionList = new ArrayList<Session>();
		for (int i = 0; i < sessList.size(); i++) {
			System.out.println("size" + sessList.size());
			String stime=sessList.get(i).getStart();
			String etime=sessList.get(i).getEnd();
			int tS=Integer.parseInt((String) stime.subSequence(11, 13));
			Integer.parseInt((String) etime.subSequence(11, 13));
			// Same start-hour test as the other filters, with no favourite check, so favourites
			// appear in the single list too.
			if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
				sessionList.add(sessList.get(i));

			}
		}

		Collections.sort(sessionList);
		// Flat adapter over the sorted sessions, without header rows.
		SessionListAdapter adapter = new SessionListAdapter(this, sessionList);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("testy", "I Clicked on Row " + position+" and it worked!");
				Session ClickSession;
				ClickSession = (Session) parent.getItemAtPosition(position);
				// the section headers carry no start time
				if (ClickSession.getStart() == null) return;
				Intent i1 = new Intent(SessionActivity.this,
						BroadcasterActivity.class);
				i1.putExtra("broadcaster", ClickSession.getName());
				// Logs the opened broadcaster's name before starting the activity.
				push_ui_action("channel_details", ClickSession.getName());
				startActivity(i1);
			}

		});

	}

	/**
	 * Steps back one slot, wrapping from 0 to 22 of the previous day, and shows one flat
	 * SessionListAdapter list with tap-to-open, like right_time.
	 */
	public void left_time(View v) {

		TextView timeText = (TextView) findViewById(R.id.timeText);
		System.out.println(currentHour);
		currentHour -=2 ;
		System.out.println(currentHour);
		if (currentHour <=-1){
			// The event is sent only when the day wraps, and its label is the hour before the
			// wrap, -2 when stepping back from slot 0.
			push_ui_action("button_time_left", currentHour+"");
			currentHour = 22;

			Calendar calendar =  Calendar.getInstance();
	    	calendar.setTime(now);
	    	calendar.add(Calendar.DATE, -1);
	    	now=calendar.getTime();
	    	TextView e = (TextView) findViewById(R.id.pageText);
			
			String curDate= now.getDate()+"."+(now.getMonth()+1)+"."+"2016";
			
			e.setText(curDate);
		} 
		
		// Sets only the label; currentHour keeps the value computed above.
		switch (currentHour) {

		case 0:
		case 1:
			timeText.setText("00:00 - 02:00");
			break;
		case 2:
		case 3:
			timeText.setText("02:00 - 04:00");
			break;
		case 4:
		case 5:
			timeText.setText("04:00 - 06:00");
			break;
		case 6:
		case 7:
			timeText.setText("06:00 - 08:00");
			break;
		case 8:
		case 9:
			timeText.setText("08:00 - 10:00");
			break;
		case 10:
		case 11:
			timeText.setText("10:00 - 12:00");
			break;
		case 12:
		case 13:
			timeText.setText("12:00 - 14:00");
			break;
		case 14:
		case 15:
			timeText.setText("14:00 - 16:00");
			break;
		case 16:
		case 17:
			timeText.setText("16:00 - 18:00");
			break;
		case 18:
		case 19:
			timeText.setText("18:00 - 20:00");
			break;
		case 20:
		case 21:
			timeText.setText("20:00 - 22:00");
			break;
		case 22:
		case 23:
			timeText.setText("22:00 - 24:00");
			break;
		}
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);

		List<Session> sessList = MainActivity.db.getSessionsByDay(now);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


		// Rebuilds only sessionList, with the start-hour filter and no favourite split.
		sessionList = new ArrayList<Session>();
		for (int i = 0; i < sessList.size(); i++) {
			System.out.println("size" + sessList.size());
			String stime=sessList.get(i).getStart();
			String etime=sessList.get(i).getEnd();
			int tS=Integer.parseInt((String) stime.subSequence(11, 13));
			Integer.parseInt((String) etime.subSequence(11, 13));
			if ((tS==currentHour||tS==currentHour+1)&&sessList.get(i).getOnDay(now)){
				sessionList.add(sessList.get(i));

			}
		}

		Collections.sort(sessionList);
		SessionListAdapter adapter = new SessionListAdapter(this, sessionList);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		// Each tap reads the session from the adapter and opens BroadcasterActivity with its name
		// as the broadcaster extra.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("testy", "I Clicked on Row " + position+" and it worked!");
				Session ClickSession;
				ClickSession = (Session) parent.getItemAtPosition(position);
				// the section headers carry no start time
				if (ClickSession.getStart() == null) return;
				Intent i1 = new Intent(SessionActivity.this,
						BroadcasterActivity.class);
				i1.putExtra("broadcaster", ClickSession.getName());
				startActivity(i1);
			}

		});
	}

}
