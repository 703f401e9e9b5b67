/*
 * Feeds a list view with one row per Session, reusing recycled rows through a holder kept in each
 * row's tag. Each bind fills the broadcaster name, session name, start and end clock times and a
 * background image. It then attaches fresh click handlers to the two favourite icons, and finally
 * sets which icon shows from the session's fav flag. A tap flips the flag in three places at once:
 * the database through MainActivity.db, the Session object and the icon visibility. Marking a
 * session also sends an analytics event and opens the calendar editor prefilled with a one-hour
 * event at the session start.
 */
package at2.streamboy;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Calendar;
import java.util.List;

/**
 * Binds each Session in sessions to a session_list_item row. Each row has a favourite toggle that
 * saves the state and, when a session is marked, opens a calendar entry for its start.
 */
public class SessionListAdapter extends BaseAdapter
{

	/**
	 * sessions holds the caller's list itself, not a copy, so getCount and getView see later
	 * changes to it once the list is redrawn.
	 */
	LayoutInflater inflater;
	Context context;
	protected List<Session> sessions;
	/**
	 * Built from the application context rather than the one passed in, and shared by every row
	 * this adapter binds.
	 */
	public ImageLoader imageLoader;

	/**
	 * Sends a Google Analytics event with category ui_action, action wert1, label wert2 and no
	 * value.
	 */
	public void push_ui_action(String wert1, String wert2) {
		// Get tracker.
		EasyTracker easyTracker = EasyTracker.getInstance(context);
		// Send event as "ui_action"
				easyTracker.send(MapBuilder.createEvent("ui_action", wert1, wert2, null).build());
	}
	/**
	 * Works like push_ui_action but uses category content_action and a numeric value; the toggles
	 * pass 1 when a session is marked and 0 when it is cleared.
	 */
	public void push_content_action( String wert1, String wert2, Long wert3){
		EasyTracker easyTracker = EasyTracker.getInstance(context);
		// Send event as "content_action"
		easyTracker.send(MapBuilder.createEvent("content_action", wert1, wert2, wert3).build());
	}

	
	
	
	public SessionListAdapter(Context context, List<Session> list) {     
		sessions = list;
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
		return 0;
	}

	/**
	 * Builds or refreshes one row. A recycled convertView already carries its ViewHolder in its
	 * tag, so findViewById runs only when a row is first inflated.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// With attachToRoot false, the list view adds the returned row itself.
			convertView = inflater.inflate(R.layout.session_list_item, parent, false);
			holder.txtName = (TextView) convertView.findViewById(R.id.tv_broadcaster);
			holder.txtSessionName = (TextView) convertView.findViewById(R.id.tv_Session);
			holder.Background = (ImageView) convertView.findViewById(R.id.background);
			holder.favOn = (ImageView) convertView.findViewById(R.id.favo);
			holder.favOff = (ImageView) convertView.findViewById(R.id.ImageView01);
			holder.txtStart = (TextView) convertView.findViewById(R.id.tv_start);
			convertView.setTag(holder);
			// txtEnd is looked up after setTag, which still works because the tag holds the very
			// holder object being filled here.
			holder.txtEnd = (TextView) convertView.findViewById(R.id.tv_end);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Session session = sessions.get(position);
		
		

		holder.txtName.setText(session.getName() + " ");
		holder.txtSessionName.setText(session.getSessionName() + " ");
		String start = session.getStart();
		String end = session.getEnd();
		// Characters 11 to 15 are taken as the clock time, the same hour and minute offsets the
		// calendar code below parses. Each string must be at least 16 characters long, or
		// substring throws StringIndexOutOfBoundsException.
		String startTime = start.substring(11, 16);
		String endTime = end.substring(11, 16);



		imageLoader.DisplayImage(session.getIMG(), holder.Background);


		// The holder's LayoutParams are changed and set back on every bind, so the 370 by 370 size
		// holds on recycled rows too.
		ViewGroup.LayoutParams params = holder.Background.getLayoutParams();
		params.width=370;
		params.height=370;
		holder.Background.setLayoutParams(params);
		holder.txtStart.setText(startTime);
		holder.txtEnd.setText(endTime);
		holder.txtSessionName.setTextSize(18);
		holder.txtName.setTextSize(13);
		holder.txtName.setTypeface(MainActivity.typeface2);
		holder.txtSessionName.setTypeface(MainActivity.typeface);
		holder.txtStart.setTypeface(MainActivity.typeface2);
		holder.txtEnd.setTypeface(MainActivity.typeface2);
		// Listeners are attached again on each bind so a recycled row acts on its current Session,
		// which is captured as session.
		final ViewHolder holder1 = holder;
		// The visible icon decides the action. If favOn is showing, the session is a favourite
		// and a tap clears it. Otherwise the tap stores it as a favourite and offers a calendar
		// entry.
		holder.favOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap first vibrates for 25 milliseconds.
				Vibrator v1 = (Vibrator)
						context.getSystemService(Context.VIBRATOR_SERVICE); // Get instance of Vibrator from current Context
				v1.vibrate(25); 
				// The visible icon, not session.fav, is read as the current state; getView's final
				// lines and each branch keep the two equal.
				if(holder1.favOn.getVisibility()==View.VISIBLE){
					// The analytics label joins name, session name and start time with commas, and
					// value 0 marks a removal.
					push_content_action("stream_reminder", session.name+", "+session.session_name+", "+session.startTime, 0l);
					// The flag is written as text, keyed by the session's hash id in decimal.
					MainActivity.db.setSessionFav(Integer.toString(session.getHashID()), "false");
					session.setFav(false);
					holder1.favOff.setVisibility(View.VISIBLE);
					holder1.favOn.setVisibility(View.INVISIBLE);
				}else{
					MainActivity.db.setSessionFav(Integer.toString(session.getHashID()), "true");
					session.setFav(true);
					holder1.favOff.setVisibility(View.INVISIBLE);
					holder1.favOn.setVisibility(View.VISIBLE);
					push_content_action("stream_reminder", session.name+", "+session.session_name+", "+session.startTime, 1l);
					holder1.favOff.setVisibility(View.INVISIBLE);
					holder1.favOn.setVisibility(View.VISIBLE);
					// Datum is read at fixed offsets: 0 to 3 year, 5 to 6 month, 8 to 9 day, 11 to
					// 12 hour and 14 to 15 minute, and the separators between them are not
					// checked. A non-digit in any field throws NumberFormatException after the
					// database and the icons have already changed.
					String Datum = session.startTime; 
					int jahr = Integer.parseInt(Datum.substring(0, 4));
					// Calendar months count from zero, so a month field of 07 becomes 6.
					int monat = Integer.parseInt(Datum.substring(5, 7))-1;
					int tag = Integer.parseInt(Datum.substring(8, 10));
					int stunde = Integer.parseInt(Datum.substring(11, 13));
					int minute = Integer.parseInt(Datum.substring(14, 16));
					Calendar cal = Calendar.getInstance();
					// clear resets seconds and milliseconds, so the event starts exactly on the
					// minute in the default time zone.
					cal.clear();
					cal.set(jahr, monat, tag , stunde, minute);
					// ACTION_EDIT with the event item type asks a calendar app to open its event
					// editor, prefilled from the extras that follow.
					Intent intent = new Intent(Intent.ACTION_EDIT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra("beginTime", cal.getTimeInMillis());

					intent.putExtra("allDay", false);
					// COUNT=1 limits the entry to one occurrence.
					intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
					// The end lies one hour after the start: 60*60*1000 is 3,600,000 milliseconds.
					intent.putExtra("endTime", cal.getTimeInMillis()+60*60*1000);
					intent.putExtra("title", session.getSessionName() + " @ "+session.getName());
					context.startActivity(intent);

				}
			}
		});

		// Same toggle as favOn, so a tap on either icon flips the state.
		holder.favOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Vibrator v1 = (Vibrator)
						context.getSystemService(Context.VIBRATOR_SERVICE); // Get instance of Vibrator from current Context
				v1.vibrate(25); 
				if(holder1.favOn.getVisibility()==View.VISIBLE){
					push_content_action("stream_reminder", session.name+", "+session.session_name+", "+session.startTime, 0l);
					MainActivity.db.setSessionFav(Integer.toString(session.getHashID()), "false");
					session.setFav(false);
					holder1.favOff.setVisibility(View.VISIBLE);
					holder1.favOn.setVisibility(View.INVISIBLE);
				}else {
					push_content_action("stream_reminder", session.name+", "+session.session_name+", "+session.startTime, 1l);
					MainActivity.db.setSessionFav(Integer.toString(session.getHashID()), "true");
					session.setFav(true);
					holder1.favOff.setVisibility(View.INVISIBLE);
					System.out.println("22222222");
					holder1.favOn.setVisibility(View.VISIBLE);
					String Datum = session.startTime; 
					System.out.println(Datum.substring(0, 4));
					int jahr = Integer.parseInt(Datum.substring(0, 4));
					System.out.println(Datum.substring(5, 7));
					// The month is decremented in a separate step, which gives the same zero-based
					// value as the favOn handler.
					int monat = Integer.parseInt(Datum.substring(5, 7));
					System.out.println("dwef");
					monat=monat-1;
					System.out.println("dwef");
					int tag = Integer.parseInt(Datum.substring(8, 10));
					System.out.println("dwef");
					int stunde = Integer.parseInt(Datum.substring(11, 13));
					System.out.println("dwef");
					int minute = Integer.parseInt(Datum.substring(14, 16));
					System.out.println("dwef");
					System.out.println(jahr+ " " +monat+ " " +tag);
					System.out.println(jahr+ " " +monat+ " " +tag);
					System.out.println("ffew"+ jahr+ " " +monat+ " " +tag);
					System.out.println(jahr+ " " +monat+ " " +tag);
					Calendar cal = Calendar.getInstance();
					cal.clear();
					cal.set(jahr, monat, tag , stunde, minute);
					Intent intent = new Intent(Intent.ACTION_EDIT);
					intent.setType("vnd.android.cursor.item/event");
					intent.putExtra("beginTime", cal.getTimeInMillis());

					intent.putExtra("allDay", false);
					intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
					intent.putExtra("endTime", cal.getTimeInMillis()+60*60*1000);
					intent.putExtra("title", session.getSessionName() + " @ "+session.getName());
					context.startActivity(intent);

				}
			}
		});
		// Runs on every bind, after the listeners, because a recycled row may still show the icon
		// state of the session it held before.
		if (session.fav) {
			holder.favOn.setVisibility(View.VISIBLE);
			holder.favOff.setVisibility(View.INVISIBLE);
		}else {
			holder.favOff.setVisibility(View.VISIBLE);
			holder.favOn.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	/**
	 * Keeps one row's child views, so a recycled row skips findViewById; one instance lives in
	 * each row's tag.
	 */
	private class ViewHolder {
		TextView txtName;
		TextView txtSessionName;
		ImageView Background;
		ImageView favOn;
		ImageView favOff;
		TextView txtEnd;
		TextView txtStart;

	}
}
