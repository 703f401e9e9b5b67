/*
 * Shows the sessions of one broadcaster for a single day, chosen by the "broadcaster" extra of the
 * launching intent. The day is held in the field now, which starts at the moment the activity is
 * created. right_listType and left_listType move it one day forward or back and relabel the
 * header. They then rebuild the list the same way onCreate does: read every session from
 * MainActivity.db, keep those whose name matches and that fall on now, sort them, and attach a
 * fresh adapter and click listener. Tapping a row opens a dialog that can share the session or
 * open the broadcaster's URL, and a drawer links to reminders and a support email.
 */
package de.lanvelix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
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

public class BroadcasterActivity extends Activity {

	/**
	 * Assigned in onCreate and used again by drawerClick to open the right-hand panel.
	 */
	public DrawerLayout drawer;
	/**
	 * Read from the intent extras in onCreate; every filter compares session names to it with
	 * equals, so matching is exact and case-sensitive.
	 */
	public String broadcaster;
	public int listType=0;

	/**
	 * The day whose sessions are listed. It keeps the time of day it was created with; the arrow
	 * handlers only shift it by whole days.
	 */
	public Date now = new Date();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadcaster);



		//HAMBURGER MENÜ
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Raises the drawer above its sibling views in z-order, so it is drawn over them.
		drawer.bringToFront();

		// Order matters: the drawer click listener sends position 0 to reminders and every other
		// position to the support email.
		String li[]={"Reminders", "Support"};
		ListView listDrawer=(ListView) findViewById(R.id.drawerList);
		TextView pageText = (TextView) findViewById(R.id.pageText);
		// Starts as "today" to match now at creation; the arrow handlers replace it with a
		// day.month label.
		pageText.setText("today ");
		pageText.setTypeface(MainActivity.typeface);
		DrawerListItemAdapter adapt = new DrawerListItemAdapter(this,li);
		listDrawer.setAdapter(adapt);
		listDrawer.setClickable(true);


		//ON ITEM CLICK LISTENER OF HAMBURGER MENÜ
		listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==0)
				{
					// The drawer is passed only to fill the View parameter; erinnClick does not
					// read it.
					erinnClick(drawer);
				}
				else
				{
					// ACTION_SENDTO with a mailto Uri limits the offered apps to ones that handle
					// mail, and createChooser makes the user pick one each time.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
							"mailto","support@mail.example", null));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streambuddy app support");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streambuddy team,");
					startActivity(Intent.createChooser(emailIntent, "Send email to streambuddy"));


				}

			}
		});

		//CHANNELPAGE
		Intent intent = getIntent();
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws. If the key is absent, broadcaster is null and the filter below keeps no session.
		broadcaster = intent.getExtras().getString("broadcaster");
		TextView cname = (TextView) findViewById(R.id.castName);
		cname.setText(broadcaster);
		cname.setTypeface(MainActivity.typeface);

		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		List<Session> sessList = MainActivity.db.getAllSessions();
		List<Session> sessionList = new ArrayList<Session>();

		// Keeps a session only if its getName equals broadcaster and getOnDay(now) is true. For
		// example, with sessions by "a" today, by "a" tomorrow and by "b" today, a page for "a"
		// lists just the first.
		for(int i=0; i<sessList.size(); ++i)
		{
			System.out.println("size"+sessList.size());
			String name = sessList.get(i).getName();

			if(name.equals(broadcaster))
			{

				if(sessList.get(i).getOnDay(now)) {
					sessionList.add(sessList.get(i));

				}

			}
		}
		// Ordered by Session's own compareTo, so the list order is whatever that comparison
		// defines.
		Collections.sort(sessionList);
		SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList);

		listView.setAdapter(adapter);
		listView.setClickable(true);

		// A final copy is needed so the anonymous listener can capture it; the listener indexes
		// this same list that the adapter was built from.
		final List<Session> fList = sessionList;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos lines up with fList because the adapter shows exactly this list in this
				// order.
				Session ClickSession = fList.get(pos);

				final Dialog dialog = new Dialog(BroadcasterActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.session_details);

				// The view with id SessionName receives getName, and the view with id channelName
				// receives getSessionName.
				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
				TextView text = (TextView) dialog.findViewById(R.id.channelName);
				text.setText(ClickSession.getSessionName());
				text2.setText(ClickSession.getName());
				text.setTypeface(MainActivity.typeface);
				text2.setTypeface(MainActivity.typeface2);

				// A final alias lets both button listeners below use the clicked session.
				final Session ClickSeM = ClickSession;
				Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
				dialogButton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent i = new Intent(android.content.Intent.ACTION_SEND);
							i.setType("text/plain");

							// Builds a single plain-text line. For example, session "Quiz" of
							// broadcaster "ann" gives "... watch Quiz @ ann on " followed by
							// whatever getStart returns.
							i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
							startActivity(Intent.createChooser(i, "Share"));
						}
						catch ( android.content.ActivityNotFoundException e)
						{
							// If no app can take the share, the exception is only printed. The
							// dialog is still dismissed on the next line.
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialogButton1.setTypeface(MainActivity.typeface);

				Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
				dialogButton.setTypeface(MainActivity.typeface);
				dialogButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							// Looks up the broadcaster by the session's name and hands its URL to
							// ACTION_VIEW, so the system picks the app that opens it. Only
							// ActivityNotFoundException is caught here; any other exception leaves
							// this method.
							Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

							Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
							startActivity(myIntent);
						}
						catch(android.content.ActivityNotFoundException e)
						{
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

	}

	//HAMBURGER MENÜ CLICK


	public void erinnClick(View v)
	{
		// Opens the reminders screen. The view argument is unused, so this works both from the
		// drawer list and as a layout click handler.
		Intent k = new Intent(BroadcasterActivity.this,de.lanvelix.ErinnerungenActivity.class);
		startActivity(k);
	}




	public void drawerClick(View v)
	{
		// The panel with this id must be a drawer child of the DrawerLayout, or openDrawer cannot
		// open it.
		RelativeLayout r= (RelativeLayout)findViewById(R.id.whatYouWantInRightDrawer);
		drawer.openDrawer(r);
	}


	/**
	 * Moves now one day forward and rebuilds the list for that day, using the same filter, sort
	 * and dialog wiring as onCreate.
	 */
	public void right_listType(View v)
	{
		TextView e= (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		String dfDate= "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(dfDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// Calendar.add carries over month and year, so 31 January plus one day becomes 1 February.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		now = calendar.getTime();
		// getMonth is zero-based, so January gives 0 and month becomes 1.
		int month= now.getMonth()+1;
		// The day is not zero-padded; 5 March gives "5.3." before the year text.
		String time=""+now.getDate()+"."+month+"."+"2016";
		e.setText(time);
		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		// Reads the database again on each tap, so sessions stored since onCreate are included.
		List<Session> sessList = MainActivity.db.getAllSessions();
		List<Session> sessionList = new ArrayList<Session>();

		for(int i=0; i<sessList.size(); ++i)
		{
			System.out.println("size"+sessList.size());
			String name = sessList.get(i).getName();

			if(name.equals(broadcaster))
			{
				if(sessList.get(i).getOnDay(now)) {
					sessionList.add(sessList.get(i));

				}

			}
		}
		Collections.sort(sessionList);
		// The new adapter and the new listener replace the old ones together, so a click always
		// indexes the list that is currently shown.
		SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList);
		listView.setAdapter(adapter);
		listView.setClickable(true);

		final List<Session> fList = sessionList;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Session ClickSession = fList.get(pos);

				final Dialog dialog = new Dialog(BroadcasterActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.session_details);

				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
				TextView text = (TextView) dialog.findViewById(R.id.channelName);
				text.setText(ClickSession.getSessionName());
				text2.setText(ClickSession.getName());
				text.setTypeface(MainActivity.typeface);
				text2.setTypeface(MainActivity.typeface2);

				final Session ClickSeM = ClickSession;
				Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
				dialogButton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent i = new Intent(android.content.Intent.ACTION_SEND);
							i.setType("text/plain");

							i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
							startActivity(Intent.createChooser(i, "Share"));
						}
						catch ( android.content.ActivityNotFoundException e)
						{
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialogButton1.setTypeface(MainActivity.typeface);

				Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
				dialogButton.setTypeface(MainActivity.typeface);
				dialogButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

							Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
							startActivity(myIntent);
						}
						catch(android.content.ActivityNotFoundException e)
						{
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	/**
	 * Mirrors right_listType but moves now back one day. For example, 1 March becomes the last day
	 * of February, leap years included.
	 */
	public void left_listType(View v)
	{
		TextView e= (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);
		String dfDate= "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(dfDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		now = calendar.getTime();
		int month= now.getMonth()+1;
		String time=""+now.getDate()+"."+month+"."+"2016";
		e.setText(time);

		ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		List<Session> sessList = MainActivity.db.getAllSessions();
		List<Session> sessionList1 = new ArrayList<Session>();

		for(int i=0; i<sessList.size(); ++i)
		{
			System.out.println("size"+sessList.size());
			String name = sessList.get(i).getName();

			if(name.equals(broadcaster))
			{
				if(sessList.get(i).getOnDay(now)) {
					sessionList1.add(sessList.get(i));

				}

			}
		}
		Collections.sort(sessionList1);
		SessionListAdapter adapter = new SessionListAdapter(BroadcasterActivity.this, sessionList1);
		listView.setAdapter(adapter);
		listView.setClickable(true);

		final List<Session> ffList = sessionList1;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Session ClickSession = ffList.get(pos);

				final Dialog dialog = new Dialog(BroadcasterActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.session_details);

				TextView text2 = (TextView) dialog.findViewById(R.id.SessionName);
				TextView text = (TextView) dialog.findViewById(R.id.channelName);
				text.setText(ClickSession.getSessionName());
				text2.setText(ClickSession.getName());
				text.setTypeface(MainActivity.typeface);
				text2.setTypeface(MainActivity.typeface2);

				final Session ClickSeM = ClickSession;
				Button dialogButton1 = (Button) dialog.findViewById(R.id.bt_share);
				dialogButton1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent i = new Intent(android.content.Intent.ACTION_SEND);
							i.setType("text/plain");

							i.putExtra(Intent.EXTRA_TEXT, "Hey streambuddy, watch " + ClickSeM.getSessionName() + " @ " + ClickSeM.getName() + " on " + ClickSeM.getStart());
							startActivity(Intent.createChooser(i, "Share"));
						}
						catch ( android.content.ActivityNotFoundException e)
						{
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialogButton1.setTypeface(MainActivity.typeface);

				Button dialogButton = (Button) dialog.findViewById(R.id.bt_twitch);
				dialogButton.setTypeface(MainActivity.typeface);
				dialogButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try{
							Broadcaster br = MainActivity.db.getBroadcasterByName(ClickSeM.getName());

							Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(br.getURL()));
							startActivity(myIntent);
						}
						catch(android.content.ActivityNotFoundException e)
						{
							e.printStackTrace();
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}

	//UI MENÜ
	public void goMainView(View v)
	{
		// Opens the session screen without calling finish, so Back returns here.
		Intent k = new Intent(BroadcasterActivity.this,SessionActivity.class);
		startActivity(k);
	}

	/**
	 * Opens a new ChannelActivity instance on top of this screen.
	 */
	public void goChannelView(View v)
	{
        Intent k = new Intent(BroadcasterActivity.this,ChannelActivity.class);
        startActivity(k);
	}
}
