/*
 * Binds a mixed list in which some Session entries stand for section headers and the rest are
 * shown as session rows with times, an image and favourite icons. Header entries are recognised by
 * marker names and get a plain group layout; every other entry gets a freshly inflated row.
 * Marking a session as favourite stores it in MainActivity.db under its hashID and updates the
 * Session. It then opens a calendar editor prefilled with an event at the session's start.
 * Unmarking only updates the database, the object and the icons.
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

import java.util.Calendar;
import java.util.List;

public class SectionSessionListAdapter extends BaseAdapter {

	protected List<Session> sessions;
	LayoutInflater inflater;
	Context context;
	/**
	 * One loader per adapter, built from the application context; it fills each row's background
	 * image.
	 */
	public ImageLoader imageLoader;

	public SectionSessionListAdapter(Context context, List<Session> list) {
		super();
		this.sessions = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return sessions.size();
	}
 
	@Override
	public Session getItem(int arg0) {
		return sessions.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	private class ViewHolder {
		TextView txtName;
		TextView txtSessionName;
		TextView txtStart;
		TextView txtEnd;
		ImageView favOn;
		ImageView favOff;
		ImageView background;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final Session session = sessions.get(position);
		// Always true, so the getTag branch below never runs. Each session row is inflated fresh,
		// and the passed-in view is never reused; that view may be a header row with no holder.
		boolean holderTest = true;

		// "fa1v" and "nor1m" mark section header rows
		if (session.getName().equals("fa1v")) {
			// Header rows are returned as inflated, with no holder and no bound data.
			view = inflater.inflate(R.layout.group_item, parent, false);

		} else if (session.getName().equals("nor1m")) {
			view = inflater.inflate(R.layout.group2_item, parent, false);

		} else {
			final ViewHolder holder;
			if (holderTest == false) {
				holder = (ViewHolder) view.getTag();
			} else {
				holder = new ViewHolder(); 
				view = inflater.inflate(R.layout.session_list_item, parent,
						false);
				holder.txtName = (TextView) view
						.findViewById(R.id.tv_broadcaster);
				holder.txtSessionName = (TextView) view
						.findViewById(R.id.tv_Session);
				holder.favOn = (ImageView) view.findViewById(R.id.favo);
				holder.favOff = (ImageView) view.findViewById(R.id.ImageView01);
				holder.txtStart = (TextView) view.findViewById(R.id.tv_start);
				view.setTag(holder);
				holder.txtEnd = (TextView) view.findViewById(R.id.tv_end);
 
			}

			if (session.getName() != null) {
				holder.background = (ImageView) view
						.findViewById(R.id.background);
				holder.background.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageLoader.DisplayImage(session.getIMG(), holder.background);

				holder.background.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ViewGroup.LayoutParams params = holder.background
						.getLayoutParams();
				// 370 by 370 pixels, set on every bind.
				params.width = 370;
				params.height = 370;
				holder.background.setLayoutParams(params);

				holder.txtName.setText(session.getName() + " ");

				holder.txtSessionName.setText(session.getSessionName() + " ");
				final String start = session.getStart();

				final String end = session.getEnd();
				String startD, endD;
				// Times are read as "HH:mm" at indices 11 to 15 of the start and end strings, so
				// "2016-08-05 14:30:00" shows "14:30". Shorter strings throw
				// StringIndexOutOfBoundsException.
				startD = start.substring(11, 16);
				endD = end.substring(11, 16);
				holder.txtStart.setText(startD);
				holder.txtEnd.setText(endD);
				holder.txtSessionName.setTextSize(18);
				holder.txtName.setTextSize(13);
				holder.txtName.setTypeface(MainActivity.typeface2);
				holder.txtSessionName.setTypeface(MainActivity.typeface);
				holder.txtStart.setTypeface(MainActivity.typeface2);
				holder.txtEnd.setTypeface(MainActivity.typeface2);

				// Each row gets new listeners that capture its own holder and session.
				holder.favOn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Vibrator mVibrator;
						mVibrator = (Vibrator) context
								.getSystemService(Context.VIBRATOR_SERVICE);
						mVibrator.vibrate(25);
						// The branch follows favOn's visibility at click time. Visible means
						// unmark; otherwise the session is marked and added to the calendar.
						if (holder.favOn.getVisibility() == View.VISIBLE) {

							MainActivity.db.setSessionFav(
									Integer.toString(session.getHashID()),
									"false");
							session.setFav(false);
							holder.favOff.setVisibility(View.VISIBLE);
							holder.favOn.setVisibility(View.INVISIBLE);
						} else {
							MainActivity.db.setSessionFav(
									Integer.toString(session.getHashID()),
									"true");
							session.setFav(true);
							holder.favOff.setVisibility(View.INVISIBLE);
							holder.favOn.setVisibility(View.VISIBLE);

							MainActivity.db.setSessionFav(
									Integer.toString(session.getHashID()),
									"true");
							holder.favOff.setVisibility(View.INVISIBLE);
							holder.favOn.setVisibility(View.VISIBLE);

							String s;
							s = session.startTime;

							// Parses fixed positions of startTime, so it must look like
							// "yyyy-MM-dd HH:mm". For example, "2016-08-05 14:30" gives 2016, 8,
							// 5, 14 and 30, and month becomes 7. A non-digit in any field throws
							// NumberFormatException.
							int year = Integer.parseInt(s.substring(0, 4));
							int month = Integer.parseInt(s.substring(5, 7));
							month = month - 1;
							int day = Integer.parseInt(s.substring(8, 10));
							int hour = Integer.parseInt(s.substring(11, 13));
							int minute = Integer.parseInt(s.substring(14, 16));
							Calendar cal = Calendar.getInstance();
							// clear() zeroes seconds and milliseconds, so beginTime falls exactly
							// on the minute; the fields are taken in the device's default time
							// zone.
							cal.clear();
							cal.set(year, month, day, hour, minute);
									
							System.out.println("ffew" + year + " " + month
									+ " " + day);

							System.out.println(year + " " + month + " " + day);

							System.out.println(cal);

							// open the calendar app with a one-hour event prefilled
							Intent intent = new Intent(Intent.ACTION_EDIT);
							// beginTime, endTime and allDay are the extra names the calendar event
							// editor reads. If no app handles ACTION_EDIT for this type,
							// startActivity throws ActivityNotFoundException.
							intent.setType("vnd.android.cursor.item/event");
							intent.putExtra("beginTime",
									cal.getTimeInMillis());
							intent.putExtra("allDay", false);
							// A daily rule with COUNT=1 yields a single occurrence.
							intent.putExtra("rrule", "FREQ=DAILY;COUNT=1");
							// One hour later, 3,600,000 ms; a 14:30 start gives a 15:30 end.
							intent.putExtra("endTime",
									cal.getTimeInMillis() + 60 * 60 * 1000);
							// Title joins session name and broadcaster name as "<session> @
							// <name>".
							intent.putExtra("title",
									session.getSessionName() + " @ "
											+ session.getName());

							context.startActivity(intent);

						}

					}

				});
				holder.favOff.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Vibrator mVibrator;
						mVibrator = (Vibrator) context
								.getSystemService(Context.VIBRATOR_SERVICE);
						mVibrator.vibrate(25);
						// Same toggle as the other icon: the result depends on favOn's visibility,
						// not on which icon was tapped.
						if (holder.favOn.getVisibility() == View.VISIBLE) {
							MainActivity.db.setSessionFav(
									Integer.toString(session.getHashID()),
									"false");
							session.setFav(false);
							holder.favOff.setVisibility(View.VISIBLE);
							holder.favOn.setVisibility(View.INVISIBLE);

						} else {

							MainActivity.db.setSessionFav(
									Integer.toString(session.getHashID()),
									"true");
							session.setFav(true);
							holder.favOff.setVisibility(View.INVISIBLE);
							System.out.println("22222222");
							holder.favOn.setVisibility(View.VISIBLE);

							String s;
							// Same fixed-position parse and one-hour event as in the other
							// listener.
							s = session.startTime;
							System.out.println(s.substring(0, 4));

							int year = Integer.parseInt(s.substring(0, 4));

							System.out.println(s.substring(5, 7));
							int month = Integer.parseInt(s.substring(5, 7));

							System.out.println("dwef");
							// Calendar months are zero-based
							month = month - 1;
							System.out.println("dwef");

							int day = Integer.parseInt(s.substring(8, 10));
							System.out.println("dwef");
							int hour = Integer.parseInt(s.substring(11, 13));
							System.out.println("dwef");
							int minute = Integer.parseInt(s.substring(14, 16));
							System.out.println("dwef");

							Calendar cal = Calendar.getInstance();
							cal.clear();
							cal.set(year, month,day, hour, minute);
							
							
							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setType("vnd.android.cursor.item/event");
							intent.putExtra("beginTime",
									cal.getTimeInMillis());
							intent.putExtra("allDay", false);
							intent.putExtra("rrule",
									"FREQ=DAILY;COUNT=1");
							intent.putExtra("endTime",
									cal.getTimeInMillis() + 60 * 60 * 1000);
							intent.putExtra("title",
									session.getSessionName() + " @ "
											+ session.getName());

							context.startActivity(intent);

						}

					}

				});

				// As in the reminder list, a null fav throws when unboxed.
				if (session.fav == true) {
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

}
