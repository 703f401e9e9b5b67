/*
 * Shows one row per Session with broadcaster and session names, start and end times, a square
 * image and favourite icons, reusing recycled rows through a ViewHolder in the view's tag. Each
 * bind replaces the click listeners so they act on the session now shown. Tapping an icon vibrates
 * and flips the flag in MainActivity.db, keyed by the session's hash id as a decimal string;
 * setting a favourite also opens the calendar's new-event editor with a one-hour event at the
 * session's start. Clearing a favourite only writes "false" and swaps the icons.
 */
package de.lanvelix;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at2.streamboy.ImageLoader;
import at2.streamboy.R;

import java.util.Calendar;
import java.util.List;

public class SessionListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	protected List<Session> sessions;
	public ImageLoader imageLoader;
	Context context;
	
	public SessionListAdapter(Context context, List<Session> list) {

		this.sessions = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader=new ImageLoader(context.getApplicationContext());
		
	}

	@Override
	public int getCount() {
		return sessions.size();
	}

	@Override
	public Session getItem(int position) {
		return sessions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Without a recycled view, a row is inflated and its children looked up once; otherwise
		// the holder from the tag is reused.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.session_list_item, parent,
					false);
			holder.txtName = (TextView) convertView
					.findViewById(R.id.tv_broadcaster);
			holder.txtSessionName = (TextView) convertView.findViewById(R.id.tv_Session);
			holder.Background = (ImageView) convertView.findViewById(R.id.background);
			holder.favOn = (ImageView) convertView.findViewById(R.id.favo);
			holder.favOff = (ImageView) convertView.findViewById(R.id.ImageView01);
			holder.txtStart = (TextView) convertView.findViewById(R.id.tv_start);
			// Tagging before txtEnd is set still works, since the tag is the same holder object.
			convertView.setTag(holder);

			holder.txtEnd = (TextView) convertView.findViewById(R.id.tv_end);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Listeners set below capture this item and holder and are replaced on every bind, so a
		// recycled row never acts on a session it showed before.
		final  Session item = sessions.get(position);
		holder.txtName.setText(item.getName()+" ");
		holder.txtSessionName.setText(""+item.getSessionName()+" ");
		final String start=item.getStart();
		final String end=item.getEnd();
		// Start and end need at least 16 characters in the YYYY-MM-DD hh:mm layout; characters
		// 11–16 are hh:mm.
		final String time=start.substring(11,16);
		final String endtime=end.substring(11,16);
		 imageLoader.DisplayImage(item.getIMG(), holder.Background);
		 
		 {
			 
			 ViewGroup.LayoutParams lp = holder.Background.getLayoutParams();
			
			// Fixed 370 by 370 pixel square.
			lp.width=370;
			lp.height=370;
			holder.Background.setLayoutParams(lp);
		 }
		
			
		

		

		holder.txtStart.setText(time);
		holder.txtEnd.setText(endtime);
		holder.txtSessionName.setTextSize(18);
		holder.txtName.setTextSize(13);
		  
		// Fonts are static MainActivity fields and must be set before rows draw.
		holder.txtName.setTypeface(MainActivity.typeface2);
		holder.txtSessionName.setTypeface(MainActivity.typeface);
		holder.txtStart.setTypeface(MainActivity.typeface2);
		holder.txtEnd.setTypeface(MainActivity.typeface2);

		holder.favOn.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(25);
				// Decides by favOn's visibility, not by item.fav.
				if(holder.favOn.getVisibility() == View.VISIBLE){
					

					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"false");
					item.setFav(false);
					holder.favOff.setVisibility(View.VISIBLE);
					holder.favOn.setVisibility(View.INVISIBLE);

					
				}
				else{
					
					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"true");
					item.setFav(true);
					holder.favOff.setVisibility(View.INVISIBLE);
					holder.favOn.setVisibility(View.VISIBLE);
					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"true");
					holder.favOff.setVisibility(View.INVISIBLE);
					holder.favOn.setVisibility(View.VISIBLE);
					String t =item.startTime;
					// Parses the start by position: year 0–4, month 5–7 minus one because Calendar
					// months start at 0 ("05" becomes 4), day 8–10, hour 11–13, minute 14–16.
					int year=Integer.parseInt(t.substring(0,4));
					int month=Integer.parseInt(t.substring(5,7))-1;
					
					int day =Integer.parseInt(t.substring(8,10));
					int hour=Integer.parseInt(t.substring(11,13));
					int min=Integer.parseInt(t.substring(14,16));
					Calendar cal = Calendar.getInstance();       
					// Clearing first zeroes seconds and milliseconds, so beginTime lands exactly
					// on the minute in the default time zone.
					cal.clear();
					cal.set(year, month, day, hour, min);
					// ACTION_EDIT with the calendar event item type opens a prefilled new-event
					// screen in the calendar app.
					Intent intent = new Intent(Intent.ACTION_EDIT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra("beginTime",cal.getTimeInMillis());
					intent.putExtra("allDay", false);
					// "COUNT=1" makes this a single occurrence.
					intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
					// End is begin plus 60*60*1000 = 3,600,000 ms, one hour; the session's own end
					// string isn't used.
					intent.putExtra("endTime",cal.getTimeInMillis()+60*60*1000);
					 
					// Title reads "SessionName @ Name".
					intent.putExtra("title", item.getSessionName()+" @ "+ item.getName());
					
					 
					
					context.startActivity(intent);
					
				}
			}
			
		});
		holder.favOff.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(25);
				// Same test as the favOn listener, so either icon toggles the flag the same way.
				if(holder.favOn.getVisibility() == View.VISIBLE){
					

					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"false");
					item.setFav(false);
					holder.favOff.setVisibility(View.VISIBLE);
					holder.favOn.setVisibility(View.INVISIBLE);
					
					
				}
				
				else{
					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"true");
					item.setFav(true);
					holder.favOff.setVisibility(View.INVISIBLE);
					System.out.println("22222222");
					holder.favOn.setVisibility(View.VISIBLE);
					String t=item.startTime;
					System.out.println(t.substring(0,4));
					int year=Integer.parseInt(t.substring(0,4));
					
					System.out.println(t.substring(5,7));
					// Shifted to Calendar's zero-based range two lines down.
					int month=Integer.parseInt(t.substring(5,7));
					System.out.println("dwef");
					month=month-1;
					System.out.println("dwef");
					int day =Integer.parseInt(t.substring(8,10));
					System.out.println("dwef");
					int hour=Integer.parseInt(t.substring(11,13));
					System.out.println("dwef");
					int min=Integer.parseInt(t.substring(14,16));
					System.out.println("dwef");
					System.out.println(year + " " + month + " " + day);
					System.out.println(year + " " + month + " " + day);
					System.out.println("ffew"+year + " " + month + " " + day);
					System.out.println(year + " " + month + " " + day);
					Calendar cal = Calendar.getInstance();   
					
					cal.clear();
					cal.set(year, month, day, hour, min);
				
								
					Intent intent = new Intent(Intent.ACTION_EDIT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra("beginTime",cal.getTimeInMillis());
					intent.putExtra("allDay", false);
					// "COUNT=1" makes this a single occurrence, as in the favOn path.
					intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
					intent.putExtra("endTime",cal.getTimeInMillis()+60*60*1000);
					intent.putExtra("title", item.getSessionName()+" @ "+ item.getName());
					context.startActivity(intent);
					
				}
			}
			
		});
	
		// fav must be non-null, since unboxing a null Boolean throws NullPointerException; initial
		// icons match the stored flag.
		if(item.fav==true){
			holder.favOn.setVisibility(View.VISIBLE);
			holder.favOff.setVisibility(View.INVISIBLE);
			
		}
		else{
			holder.favOff.setVisibility(View.VISIBLE);
			holder.favOn.setVisibility(View.INVISIBLE);
	
		}
		
	
		return convertView;
	}

	private class ViewHolder {
		TextView txtName,txtSessionName,txtStart,txtEnd;
		 ImageView favOn,favOff,Background;
		
	}

}
