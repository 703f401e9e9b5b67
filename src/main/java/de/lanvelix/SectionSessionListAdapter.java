/*
 * Renders a sectioned session list in which some sessions become group rows and the rest become
 * full session rows with image, times, fonts and favourite icons. Each getView call inflates a
 * fresh view, choosing group_item, group2_item or session_list_item by the session's name.
 * Favourite taps write the flag to MainActivity.db keyed by the session's hash id as a decimal
 * string; setting a favourite also opens the calendar's new-event editor prefilled with a one-hour
 * event at the session's start. Group rows get no holder, text or listeners.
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
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import at2.streamboy.ImageLoader;
import at2.streamboy.R;

import java.util.Calendar;
import java.util.List;

public class SectionSessionListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	protected List<Session> sessions;
	public ImageLoader imageLoader;
	Context context;
	
	public SectionSessionListAdapter(Context context, List<Session> list) {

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
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// convertView is never read, so rows aren't recycled and each call pays for a full inflate
		// and its findViewById lookups.
		View view = null; // create a new view for every item index
		
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final  Session item = sessions.get(position);
		
	
		
		final ViewHolder holder;
		// getName must be non-null here, since equals is called on it; a session named "fa1v" or
		// "nor1m" yields a group layout returned with nothing bound.
		if(item.getName().equals("fa1v")){

			
			view = inflater.inflate(R.layout.group_item, parent,
					false);
			
			
			
		}

	
	else if(item.getName().equals("nor1m")){
			
		
			view = inflater.inflate(R.layout.group2_item, parent,
					false);
			
		
		}
		else {
		// Reached only for ordinary sessions; view is still null, so a fresh holder and
		// session_list_item row are built.
		if(view==null) {
			holder= new ViewHolder();
	
			view =  inflater.inflate(R.layout.session_list_item, parent,false);
			holder.txtName = (TextView) view
					.findViewById(R.id.tv_broadcaster);
			holder.txtSessionName = (TextView) view.findViewById(R.id.tv_Session);
			holder.favOn = (ImageView) view.findViewById(R.id.favo);
			holder.favOff = (ImageView) view.findViewById(R.id.ImageView01);
			holder.txtStart = (TextView) view.findViewById(R.id.tv_start);
			 view.setTag(holder);

			holder.txtEnd = (TextView) view.findViewById(R.id.tv_end);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		if(item.getName()!=null){
			
		
		// Background is looked up on each bind and set to crop-fill its box.
		holder.Background = (ImageView) view.findViewById(R.id.background);
		 holder.Background.setScaleType(ScaleType.CENTER_CROP);
		 imageLoader.DisplayImage(item.getIMG(), holder.Background);
		 holder.Background.setScaleType(ScaleType.CENTER_CROP);
		 ViewGroup.LayoutParams lp = holder.Background.getLayoutParams();
			// Fixed 370 by 370 pixel square.
			lp.width=370;
			lp.height=370;
	
		holder.Background.setLayoutParams(lp); 
		holder.txtName.setText(item.getName()+" ");
		holder.txtSessionName.setText(""+item.getSessionName()+" ");
		final String start=item.getStart();
		final String end=item.getEnd();
		// Start and end need at least 16 characters in the YYYY-MM-DD hh:mm layout; characters
		// 11–16 give the hh:mm shown as start and end times.
		final String time=start.substring(11,16);
		final String endtime=end.substring(11,16);
		holder.txtStart.setText(time);
		holder.txtEnd.setText(endtime);
		holder.txtSessionName.setTextSize(18);
		holder.txtName.setTextSize(13);
		  // Fonts come from static MainActivity fields that must be set before binding.
		  holder.txtName.setTypeface(MainActivity.typeface2);
		
		holder.txtSessionName.setTypeface(MainActivity.typeface);
		  holder.txtStart.setTypeface(MainActivity.typeface2);

		
			holder.txtEnd.setTypeface(MainActivity.typeface2);
			

			
			

				holder.favOn.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(25);
						// The tap's meaning comes from favOn's visibility: visible clears the
						// favourite, otherwise it sets it and opens the calendar editor.
						if (holder.favOn.getVisibility() == View.VISIBLE) {

							MainActivity.db.setSessionFav(Integer.toString(item
									.getHashID()), "false");
							item.setFav(false);
							holder.favOff.setVisibility(View.VISIBLE);
							holder.favOn.setVisibility(View.INVISIBLE);

						} else {
							MainActivity.db.setSessionFav(Integer.toString(item
									.getHashID()), "true");
							item.setFav(true);
							holder.favOff.setVisibility(View.INVISIBLE);
							holder.favOn.setVisibility(View.VISIBLE);
							MainActivity.db.setSessionFav(Integer.toString(item
									.getHashID()), "true");
							holder.favOff.setVisibility(View.INVISIBLE);
							holder.favOn.setVisibility(View.VISIBLE);
							// startTime is parsed by position: year 0–4, month 5–7, day 8–10, hour
							// 11–13, minute 14–16; non-digits there throw NumberFormatException.
							String t = item.startTime;
							int year = Integer.parseInt(t.substring(0, 4));
							// Calendar months are zero-based
							int month = Integer.parseInt(t.substring(5, 7))-1;
							int day = Integer.parseInt(t.substring(8, 10));
							int hour = Integer.parseInt(t.substring(11, 13));
							int min = Integer.parseInt(t.substring(14, 16));
							Calendar cal = Calendar.getInstance();
							// clear resets every field first, so seconds and milliseconds are zero
							// and the event starts exactly on the minute, in the default time
							// zone.
							cal.clear();
							cal.set(year, month, day, hour, min);
							System.out.println("ffew"+year + " " + month + " " + day);
							System.out.println(year + " " + (month) + " " + (day));

							System.out.println(cal);

							// ACTION_EDIT with the calendar event item type asks the calendar app
							// to open a prefilled new-event screen.
							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setType("vnd.android.cursor.item/event");
							intent.putExtra("beginTime", cal.getTimeInMillis());
							intent.putExtra("allDay", false);
							// "COUNT=1" limits this path to a single occurrence.
							intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
							// End is begin plus 60*60*1000 = 3,600,000 ms, one hour, whatever the
							// session's own end string says.
							intent.putExtra("endTime", cal.getTimeInMillis()
									+ 60 * 60 * 1000);

							// Title reads "SessionName @ Name".
							intent.putExtra("title", item.getSessionName()
									+ " @ " + item.getName());

							context.startActivity(intent);
						}
					}

				});
				holder.favOff.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(25);
						// Clearing a favourite only writes "false" and swaps the icons; the
						// calendar screen opens only when setting one.
						if (holder.favOn.getVisibility() == View.VISIBLE) {

							MainActivity.db.setSessionFav(Integer.toString(item
									.getHashID()), "false");
							item.setFav(false);
							holder.favOff.setVisibility(View.VISIBLE);
							holder.favOn.setVisibility(View.INVISIBLE);
							
						}

						else {
							MainActivity.db.setSessionFav(Integer.toString(item
									.getHashID()), "true");
							item.setFav(true);
							holder.favOff.setVisibility(View.INVISIBLE);
							System.out.println("22222222");
							holder.favOn.setVisibility(View.VISIBLE);
							String t = item.startTime;
							System.out.println(t.substring(0, 4));
							int year = Integer.parseInt(t.substring(0, 4));
							System.out.println(t.substring(5, 7));
							// Month text 01–12 becomes 0–11 after the subtraction below, so "05"
							// ends up as 4.
							int month = Integer.parseInt(t.substring(5, 7));
							System.out.println("dwef");
							month=month-1;
							System.out.println("dwef");
							int day = Integer.parseInt(t.substring(8, 10));
							System.out.println("dwef");
							int hour = Integer.parseInt(t.substring(11, 13));
							System.out.println("dwef");
							int min = Integer.parseInt(t.substring(14, 16));
							System.out.println("dwef");
							Calendar cal = Calendar.getInstance();
							cal.clear();
							cal.set(year, month, day, hour, min);
							

						
				

							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setType("vnd.android.cursor.item/event");
							intent.putExtra("beginTime", cal.getTimeInMillis());
							intent.putExtra("allDay", false);
							// "COUNT=1" limits this path to a single occurrence, as in the
							// favOn path.
							intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
							intent.putExtra("endTime", cal.getTimeInMillis()
									+ 60 * 60 * 1000);
							intent.putExtra("title", item.getSessionName()
									+ " @ " + item.getName());

							context.startActivity(intent);
						}
					}

				});

				// fav must be non-null, since unboxing a null Boolean throws NullPointerException;
				// initial icons match the stored flag.
				if (item.fav == true) {
					holder.favOn.setVisibility(View.VISIBLE);
					holder.favOff.setVisibility(View.INVISIBLE);

				} else {
					holder.favOff.setVisibility(View.VISIBLE);
					holder.favOn.setVisibility(View.INVISIBLE);

				}


		
		}
		}

		
		return view;
	}
	


	/**
	 * Per-row view references, created anew for every session row because rows aren't recycled.
	 */
	private class ViewHolder {
		TextView txtName;
		TextView txtSessionName;
		TextView txtStart;
		TextView txtEnd;
		ImageView favOn;
		ImageView favOff;
		ImageView Background;
		
	}

	
}
