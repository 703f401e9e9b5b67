/*
 * Lists every broadcaster from MainActivity.db in sorted order and opens BroadcasterActivity for
 * the tapped one, passing its name under the "broadcaster" key. right_listType flips the field
 * listType to switch the same ListView between all channels and favourites. The remaining handlers
 * open reminders, a support email or the session screen, and most of them suppress transition
 * animations.
 */
package de.lanvelix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at2.streamboy.R;

import java.util.Collections;
import java.util.List;

public class ChannelActivity extends Activity {

	public DrawerLayout drawer;
	/**
	 * 0 means all channels are shown and 1 means favourites; right_listType reads the value and
	 * then flips it.
	 */
	public int listType=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_start);


		//SETTING TYPEFACE OF PAGETEXT
		TextView e= (TextView) findViewById(R.id.pageText);
		e.setTypeface(MainActivity.typeface);

		//HAMBURGER MENÜ
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		String li[]={"Reminders", "Support"};
		ListView listDrawer=(ListView) findViewById(R.id.drawerList);

		final ListView listView = (ListView) findViewById(R.id.broadcaster_list);


		DrawerListItemAdapter adapt = new DrawerListItemAdapter(this,li);
		listDrawer.setAdapter(adapt);
		listDrawer.setClickable(true);


		//ON ITEM CLICK LISTENER OF HAMBURGER MENÜ
		listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==0)
				{
					Intent i = new Intent(ChannelActivity.this,de.lanvelix.ErinnerungenActivity.class);
					startActivity(i);
				}
				else
				{
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
							"mailto","support@mail.example", null));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streambuddy app support");
					emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streambuddy team,");
					startActivity(Intent.createChooser(emailIntent, "Send email to streambuddy"));
				}

			}
		});
		//CHANNEL VIEW

		List<Broadcaster> bList = MainActivity.db.getAllBroadcasters();
		Collections.sort(bList);
		BroadcastListAdapter adapter = new BroadcastListAdapter(ChannelActivity.this, bList );
		listView.setAdapter(adapter);
		listView.setClickable(true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 	{

			@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		    	Log.i("testy", "I Clicked on Row "+position+" and it worked!");
				// The item comes from the adapter currently set on the list, so it is a
				// Broadcaster whichever list mode is active.
				Broadcaster b = (Broadcaster) parent.getItemAtPosition(position);
				Intent i = new Intent(ChannelActivity.this,de.lanvelix.BroadcasterActivity.class);
				// The key must match the one BroadcasterActivity reads in its onCreate.
				i.putExtra("broadcaster", b.getName());
				startActivity(i);
				System.out.println("hey");
	    	}
	    });

	}

	//CLOSE THIS SCREEN WITHOUT ANIMATION WHEN BACK IS PRESSED
	@Override
	public void onBackPressed()
	{
		// Calling finish and then overridePendingTransition(0, 0) closes the screen with no exit
		// animation.
		finish();
		overridePendingTransition( 0, 0);
	}

	//HAMBURGER MENÜ CLICK

	public void erinnClick(View v)
	{
		Intent k = new Intent(ChannelActivity.this,de.lanvelix.ErinnerungenActivity.class);
		// The flag turns off the enter animation of the started activity.
		k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition( 0, 0);
		startActivity(k);
	}

	public void left_listType(View v)
	{
		AutoCompleteTextView searchText = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		// Toggles the search field's visibility. The screen is then left for SessionActivity and
		// finished, so the toggle is not visible afterwards.
		if(searchText.getVisibility() == View.VISIBLE) {
			searchText.setVisibility(View.INVISIBLE);
		} else {
			searchText.setVisibility(View.VISIBLE);
		}
		Intent k = new Intent(ChannelActivity.this,de.lanvelix.SessionActivity.class);
		startActivity(k);
		finish();
	}

	//UI MENÜ
	public void goMainView(View v)
	{
		Intent k = new Intent(ChannelActivity.this,de.lanvelix.SessionActivity.class);
		k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		overridePendingTransition( 0, 0);
		startActivity(k);
		// Finishing removes this screen from the back stack, so Back on the session screen does
		// not return here.
		finish();
		// A second call after finish also suppresses this screen's exit animation.
		overridePendingTransition( 0, 0);
	}

	public void drawerClick(View v)
	{
		RelativeLayout r= (RelativeLayout)findViewById(R.id.whatYouWantInRightDrawer);
		drawer.openDrawer(r);
	}

	public void right_listType(View v)
	{
		final ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		TextView pageText = (TextView) findViewById(R.id.pageText);


		// Each tap alternates the list: in mode 0 it loads favourites and sets 1, and in mode 1 it
		// loads all channels and sets 0. Any other value matches no case and changes nothing.
		switch(listType)
		{
			case 0:
				pageText.setText("favourite channels");
				listType=1;
				List<Broadcaster> bList1 = MainActivity.db.getAllFavBroadcasters();
				Collections.sort(bList1);
				BroadcastListAdapter adapter1 = new BroadcastListAdapter( ChannelActivity.this, bList1 );

				listView.setAdapter(adapter1);
				System.out.println("huhu");
				break;
			case 1:
				pageText.setText("all channels");
				listType=0;
				List<Broadcaster> bList = MainActivity.db.getAllBroadcasters();
				Collections.sort(bList);
				BroadcastListAdapter adapter = new BroadcastListAdapter( ChannelActivity.this, bList );
				listView.setAdapter(adapter);
				break;
		}
	}
}
