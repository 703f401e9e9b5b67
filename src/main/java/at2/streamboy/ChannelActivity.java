/*
 * Shows channels from MainActivity.db and switches between all channels and favourites. listType
 * holds the current view. Each swipe on the list or drawer area, and each right_listType call,
 * reads listType, flips it, reloads and sorts the matching list from the database, and sets a new
 * BroadcastListAdapter. In the all-channels view an empty-named Broadcaster is added after
 * sorting; tapping its row opens a support email. A side drawer offers reminders, support mail,
 * first steps and store rating, and most navigation steps send a Google Analytics event.
 */
package at2.streamboy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Collections;
import java.util.List;

public class ChannelActivity extends Activity {

	/**
	 * 0 while all channels are shown and 1 while favourites are shown. It starts at 0 to match the
	 * list that onCreate loads.
	 */
	public int listType = 0;
	
	public DrawerLayout drawer;
	
	
	/**
	 * Analytics activity tracking is paired: activityStart here and activityStop in onStop.
	 */
	@Override
    public void onStart(){
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	

	
	@Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
	
	/**
	 * Same event helpers as in BroadcastListAdapter, but using this activity as the context.
	 */
	public void push_ui_action(String action, String value){
		 
	    EasyTracker easyTracker = EasyTracker.getInstance(this);
        easyTracker.send(MapBuilder
                .createEvent("ui_action",     // Event category (required)
                action,  // Event action (required)
                value,   // Event label
                null)            // Event value
                .build());
}
	
	public void push_content_action(String action, String value, Long wert){
		 
	    EasyTracker easyTracker = EasyTracker.getInstance(this);
               easyTracker.send(MapBuilder
              .createEvent("content_action",     // Event category (required)
              action,  // Event action (required)
              value,   // Event label
              wert)            // Event value
              .build());
}
	
	 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        
        TextView pageText = (TextView) findViewById(R.id.pageText);
        	
        // The title font comes from a static field on MainActivity, like the fonts in the list
        // rows.
        pageText.setTypeface(MainActivity.typeface);  
        
        drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        
        // Labels for the drawer rows. The click handler maps positions 0 to 3 to these entries in
        // the same order.
        String[] li = {"Reminders","Support","First steps", "Rate us"};
    	
    	ListView listDrawer = (ListView) findViewById(R.id.drawerList);
    	 ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		 
    	DrawerListItemAdapter adapt = new DrawerListItemAdapter(this,li);

		listDrawer.setAdapter(adapt);
		 
		listDrawer.setClickable(true);
		
		
		
		
		listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Opens ErinnerungenActivity, which is also the target of erinnClick.
				if (position == 0){
		            push_ui_action("drawer_reminders", "");
		            
					 Intent i = new Intent(ChannelActivity.this, ErinnerungenActivity.class);
					 ChannelActivity.this.startActivity(i);
				}
				if (position == 1){
										
					push_ui_action("drawer_support", "");
					 
					 // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The
					 // subject and a greeting are filled in.
					 Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
							    "mailto","support@mail.example", null));
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streamboy app support");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streamboy team,");
							startActivity(Intent.createChooser(emailIntent, "Send email to streamboy"));
															
				}
	
				if (position == 2){
		            push_ui_action("drawer_first_steps", "");
		            
					 Intent i = new Intent(ChannelActivity.this, FirstStepsActivity.class);
					 ChannelActivity.this.startActivity(i);
				}
				
				if (position == 3){
					
					
				
				push_ui_action("drawer_rate_us", "");
				// Tries the Play Store app first through a market URI. If no activity can handle
				// it, the ActivityNotFoundException leads to the store web page for the same
				// package name.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
		    	    
			    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			    try {
			        startActivity(goToMarket);
			    } catch (ActivityNotFoundException e) {
			        startActivity(new Intent(Intent.ACTION_VIEW,
			               Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			    }
				}
				
				if (position == 4){
		            push_ui_action("drawer_first_steps", "");
		            
					 Intent i = new Intent(ChannelActivity.this, FirstStepsActivity.class);
					 ChannelActivity.this.startActivity(i);
				}
	
			}
		
			
        });
        
        // Initial list: all broadcasters, sorted by name through Broadcaster.compareTo.
        List<Broadcaster> bList = MainActivity.db.getAllBroadcasters();
        Collections.sort(bList);
        
        // empty entry shown as the "channel missing" row
        Broadcaster z = new Broadcaster("", "", "");
	    
	    // Added after sorting so it stays last. An empty name compares lower than any other name,
	    // so sorting after the add would put it first.
	    bList.add(z);
	    
        BroadcastListAdapter adapter= new BroadcastListAdapter(this, bList);
        
        RelativeLayout drawerL = (RelativeLayout) findViewById(R.id.drawerL);
       
        // The list starts in the all-channels view, which matches listType being 0.
        listView.setAdapter(adapter);
	
        listView.setClickable(true);
       
       
        
        // Both swipe directions run the same toggle. From all channels, either swipe shows
        // favourites; from favourites, either swipe goes back to all channels.
        listView.setOnTouchListener(new OnSwipeTouchListener(this, drawerL) {	
		        @Override
                public void onSwipeRight(int pos) {
		        	// Views are looked up again by id inside the listener; they are the same list
		        	// and title found in onCreate.
		        	ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		            TextView pageText = (TextView) findViewById(R.id.pageText);
		        	
        				switch(listType){
        				case 0 : 
        					pageText.setText("favourite channels");
        					listType = 1;
        					// Favourites get no placeholder entry, so no channel_missing row
        					// appears in this view.
        					List<Broadcaster> bList = MainActivity.db.getAllFavBroadcasters();
        					Collections.sort(bList);
        					BroadcastListAdapter adapter= new BroadcastListAdapter(ChannelActivity.this, bList);
        					
        					 // The event label records which view the user switched to:
        					 // "favourite" here and "all" in the other branch.
        					 push_ui_action("ui_navigation_channel_list", "favourite");
        					
        					listView.setAdapter(adapter);
        					
		        			break;
        				
        				case 1 : 	
        					pageText.setText("all channels");
        					listType = 0;
        				    List<Broadcaster> bList1 = MainActivity.db.getAllBroadcasters();
        				    
        				    push_ui_action("ui_navigation_channel_list", "all");
        				    
        				    Collections.sort(bList1);
        				    // Each newly loaded all-channels list gets the placeholder added after
        				    // sorting, so the missing-channel row stays at the end.
        				    Broadcaster z = new Broadcaster("", "", "");
       					    bList1.add(z);
	        				BroadcastListAdapter adapter1= new BroadcastListAdapter(ChannelActivity.this, bList1);
	        				listView.setAdapter(adapter1);
		        			break;
		        			default:
		        				
        				}
                }
 
                @Override
                public void onSwipeLeft() {
			        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
			        TextView pageText = (TextView) findViewById(R.id.pageText);
		        	
			        switch(listType){
        				case 0 : 
        					pageText.setText("favourite channels");
        					listType = 1;
        					List<Broadcaster> bList = MainActivity.db.getAllFavBroadcasters();
        					Collections.sort(bList);
        					BroadcastListAdapter adapter= new BroadcastListAdapter(ChannelActivity.this, bList);
        					
        					 push_ui_action("ui_navigation_channel_list", "favourite");
        					 
        					listView.setAdapter(adapter);
        					
		        			break;
        				
		        			case 1 : 	
		        					pageText.setText("all channels");
		        					listType = 0;
		        				    List<Broadcaster> bList1 = MainActivity.db.getAllBroadcasters();
		        				    
		        				    push_ui_action("ui_navigation_channel_list", "all");
		        				    
		        				    Collections.sort(bList1);
		        				    Broadcaster z = new Broadcaster("", "", "");
		       					    bList1.add(z);
			        				BroadcastListAdapter adapter1= new BroadcastListAdapter(ChannelActivity.this, bList1);
			        				listView.setAdapter(adapter1);
				        			break;
				        			default:
				        				
		        				}
                    }

                
            });
		
       
        // The drawer area gets the same toggle, so a swipe there also switches the list. Both
        // touch listeners receive drawerL.
        drawerL.setOnTouchListener(new OnSwipeTouchListener(this, drawerL) {
	        @Override
            public void onSwipeRight(int pos) {
			        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
			        TextView pageText = (TextView) findViewById(R.id.pageText);
			        
		        	
			        switch(listType){
        				case 0 : 
        					pageText.setText("favourite channels");
        					listType = 1;
        					List<Broadcaster> bList = MainActivity.db.getAllFavBroadcasters();
        					Collections.sort(bList);
        					BroadcastListAdapter adapter= new BroadcastListAdapter(ChannelActivity.this, bList);
        					
        					 push_ui_action("ui_navigation_channel_list", "favourite");
        					 
        					listView.setAdapter(adapter);
        					
		        			break;
        				
		        			case 1 : 	
		        					pageText.setText("all channels");
		        					listType = 0;
		        				    List<Broadcaster> bList1 = MainActivity.db.getAllBroadcasters();
		        				    
		        				    push_ui_action("ui_navigation_channel_list", "all");
		        				    
		        				    // The placeholder is created before sorting but only added
		        				    // after it, so it still ends up last.
		        				    Broadcaster z = new Broadcaster("", "", "");
		        				    
		        				    Collections.sort(bList1);
		        				    bList1.add(z);
			        				BroadcastListAdapter adapter1= new BroadcastListAdapter(ChannelActivity.this, bList1);
			        				listView.setAdapter(adapter1);
				        			break;
				        			default:
				        				
		        				}
                }
 
                @Override
                public void onSwipeLeft() {
			        ListView listView = (ListView) findViewById(R.id.broadcaster_list);
			        TextView pageText = (TextView) findViewById(R.id.pageText);
		        	
			        switch(listType){
        				case 0 : 
        					pageText.setText("favourite channels");
        					listType = 1;
        					List<Broadcaster> bList = MainActivity.db.getAllFavBroadcasters();
        					Collections.sort(bList);
        					BroadcastListAdapter adapter= new BroadcastListAdapter(ChannelActivity.this, bList);
        					
        					 push_ui_action("ui_navigation_channel_list", "favourite");
        					 
        					listView.setAdapter(adapter);
        					
		        			break;
        				
		        			case 1 : 	
		        					pageText.setText("all channels");
		        					listType = 0;
		        				    List<Broadcaster> bList1 = MainActivity.db.getAllBroadcasters();
		        				    
		        				    push_ui_action("ui_navigation_channel_list", "all");
		        				    
		        				    Collections.sort(bList1);
		        				    Broadcaster z = new Broadcaster("", "", "");
		          					bList1.add(z);
			        				BroadcastListAdapter adapter1= new BroadcastListAdapter(ChannelActivity.this, bList1);
			        				listView.setAdapter(adapter1);
				        			break;
				        			default:
				        				
		        				}
                    }

               
            });
		        
        // A tap on a named broadcaster opens BroadcasterActivity with the name in the
        // "broadcaster" extra. A tap on the empty-named placeholder starts the same support email
        // as drawer position 1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Log.i("testy", "I Clicked on Row " + position + " and it worked!");
				 
				    // getItemAtPosition goes through the adapter's getItem, which returns a
				    // Broadcaster, so this cast matches.
				    Broadcaster b = (Broadcaster) parent.getItemAtPosition(position);
				    if (b.name != ""){
				    	
				    push_content_action("channel_details", b.getName(), null);
				    
				    
					 Intent i1 = new Intent(ChannelActivity.this, BroadcasterActivity.class);
					 i1.putExtra("broadcaster", b.getName());
					 ChannelActivity.this.startActivity(i1);
				    }else{
				    	
				    	 push_ui_action("drawer_support", "");
						 
						 Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
								    "mailto","support@mail.example", null));
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, "streamboy app support");
								emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi streamboy team,");
								startActivity(Intent.createChooser(emailIntent, "Send email to streamboy"));
				    	
				    }
				    System.out.println("hey");
			}
        });
	 }

	 /**
	  * Does the same toggle as the swipe listeners. Its public void signature with a View
	  * parameter lets a layout onClick attribute call it.
	  */
	 public void right_listType(View v){
		 ListView listView = (ListView) findViewById(R.id.broadcaster_list);
		 TextView pageText = (TextView) findViewById(R.id.pageText);
		 
		 switch(listType){
			case 0 : 
			
				pageText.setText("favourite channels");
				listType = 1;
				List<Broadcaster> bList = MainActivity.db.getAllFavBroadcasters();
				Collections.sort(bList);
				BroadcastListAdapter adapter= new BroadcastListAdapter(this, bList);
				
				push_ui_action("ui_navigation_channel_list", "favourite");
				
				listView.setAdapter(adapter);
				
			break;
		
			case 1 : 	
					pageText.setText("all channels");
					listType = 0;
				    List<Broadcaster> bList1 = MainActivity.db.getAllBroadcasters();
				    
				    push_ui_action("ui_navigation_channel_list", "all");
				    
				    Collections.sort(bList1);
				    
				    Broadcaster z = new Broadcaster("", "", "");
					    bList1.add(z);
					    
					    BroadcastListAdapter adapter1= new BroadcastListAdapter(this, bList1);
				
					listView.setAdapter(adapter1);
					break;
					default:
				
			}
	 }
	 
	  /**
	   * Closes this activity with no exit animation.
	   */
	  @Override
	     public void onBackPressed() {
	    	  finish();
	      		 overridePendingTransition(0, 0);
	     }
	  
	 /**
	  * Flips the search field's visibility, then opens SessionActivity. finish removes this
	  * activity, so Back from SessionActivity does not return here.
	  */
	 public void left_listType(View v){
		 		 
		 AutoCompleteTextView searchText = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		 
		 if (searchText.getVisibility() == View.VISIBLE){
	               
			 searchText.setVisibility(View.INVISIBLE);
		 }
	            else{
	            searchText.setVisibility(View.VISIBLE);
	            }
		
		 Intent k = new Intent(ChannelActivity.this, SessionActivity.class);
	           
	           push_ui_action("ui_navigation_streams", "");
	           
						 
						  startActivity(k);
				        finish();
	 }
	 
	 /**
	  * Switches to SessionActivity without animation. The intent flag suppresses the enter
	  * animation, and overridePendingTransition(0, 0) is called around startActivity and finish to
	  * clear the transition.
	  */
	 public void goMainView(View v){
		 
				    Intent k = new Intent(ChannelActivity.this, SessionActivity.class);
					k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					
					push_ui_action("ui_navigation_streams", "");
					
					overridePendingTransition(0, 0);
					startActivity(k);
					finish();
					 overridePendingTransition(0,0);
	 }
	 
	 /**
	  * Opens the drawer panel with id whatYouWantInRightDrawer. It uses the drawer field set in
	  * onCreate, so onCreate must have run first.
	  */
	 public void drawerClick(View v){
			
		    push_ui_action("ui_navigation_drawer", "");
		 
			RelativeLayout r = (RelativeLayout) findViewById(R.id.whatYouWantInRightDrawer);
			drawer.openDrawer(r);
		}
	 
	 /**
	  * Unlike goMainView, this does not call finish, so Back returns to the channel list.
	  */
	 public void erinnClick(View v){
			
		    push_ui_action("ui_navigation_reminder", "");
		 
		    Intent k = new Intent(ChannelActivity.this, ErinnerungenActivity.class);
			k.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			overridePendingTransition(0, 0);
			startActivity(k);
		}

}
