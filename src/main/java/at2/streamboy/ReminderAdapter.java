/*
 * Binds a list of sessions to reminder rows, each showing broadcaster, session name, start time,
 * start date as day.month, an image loaded through ImageLoader, and two icons for the favourite
 * state. Rows are recycled through a ViewHolder kept in the view's tag. Tapping either icon flips
 * the favourite: it writes to the shared MainActivity.db under the session's hashID and updates
 * the Session object. The icons are reset from session.fav each time a row is bound.
 */
package at2.streamboy;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ReminderAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; changes to the caller's list show up after
	 * notifyDataSetChanged.
	 */
	protected List<Session> sessions;
	LayoutInflater inflater;
	Context context;
	public ImageLoader imageLoader; 
  
	public ReminderAdapter(Context context, List<Session> list) {
		super();
		this.sessions = list;
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Built from the application context, so the loader does not keep a reference to an
		// activity.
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
		// Every row reports id 0, so ids cannot tell rows apart.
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

		final ViewHolder holder;

		// A null view means there is no row to recycle, so one is inflated and its child views are
		// cached in the tag; otherwise the cached holder is reused.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.remind_item, parent, false);
			holder.txtName = (TextView) view.findViewById(R.id.tv_broadcaster);
			holder.txtSessionName = (TextView) view
					.findViewById(R.id.tv_Session);
			holder.favOn = (ImageView) view.findViewById(R.id.favo);
			holder.favOff = (ImageView) view.findViewById(R.id.ImageView01);
			holder.background = (ImageView) view.findViewById(R.id.background);
			holder.txtStart = (TextView) view.findViewById(R.id.tv_start);
			view.setTag(holder);
			holder.txtEnd = (TextView) view.findViewById(R.id.tv_end);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final Session session = sessions.get(position);

		holder.txtName.setText(session.getName() + " ");
		holder.txtSessionName.setText(session.getSessionName() + " ");
		final String start = session.getStart();
		imageLoader.DisplayImage(session.getIMG(), holder.background);

		ViewGroup.LayoutParams params = holder.background.getLayoutParams();
		// Fixed size in pixels, set on every bind: 370 by 370 whatever the screen density.
		params.width = 370;
		params.height = 370;
		holder.background.setLayoutParams(params);

		final String end = session.getEnd();

		String startD, startM;
		String endD;
		// Expects start and end text with "HH:mm" at indices 11 to 15. For example, "2016-08-05
		// 14:30:00" gives "14:30" and the date "05.08". Shorter strings throw
		// StringIndexOutOfBoundsException.
		startD = start.substring(11, 16);
		endD = end.substring(11, 16);
		// the end field shows the start date as "dd.MM"
		startM = start.substring(8, 10) + "." + start.substring(5, 7);
		holder.txtStart.setText(startD);
		holder.txtEnd.setText(startM);
		holder.txtSessionName.setTextSize(18);
		holder.txtName.setTextSize(13);
		holder.txtName.setTypeface(MainActivity.typeface2);
		holder.txtSessionName.setTypeface(MainActivity.typeface);
		holder.txtStart.setTypeface(MainActivity.typeface2);
		holder.txtEnd.setTypeface(MainActivity.typeface2);

		// Listeners are set again on every bind, so a recycled row acts on the session now at this
		// position, not the one it showed before.
		holder.favOn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) context
						.getSystemService(Context.VIBRATOR_SERVICE);
				// A short 25 ms vibration on each press.
				mVibrator.vibrate(25);
				// The toggle follows which icon is on screen, not session.fav, and session.fav is
				// set to the stored value. The database key is hashID as a string.
				if (holder.favOn.getVisibility() == View.VISIBLE) {
					MainActivity.db.setSessionFav(
							Integer.toString(session.getHashID()), "false");
					session.setFav(false);
					holder.favOff.setVisibility(View.VISIBLE);
				holder.favOn.setVisibility(View.INVISIBLE);
				} else {
					MainActivity.db.setSessionFav(
							Integer.toString(session.getHashID()), "true");
					session.setFav(true);
					holder.favOff.setVisibility(View.INVISIBLE);
				 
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
				// As with the other icon, the branch depends on favOn's visibility at click time,
				// not on which icon was tapped.
				if (holder.favOn.getVisibility() == View.VISIBLE) {
					MainActivity.db.setSessionFav(
							Integer.toString(session.getHashID()), "false");
					session.setFav(false);
					holder.favOff.setVisibility(View.VISIBLE);
				System.out.println("11111111");
				holder.favOn.setVisibility(View.INVISIBLE);
				
				} else {
					MainActivity.db.setSessionFav(
							Integer.toString(session.getHashID()), "true");
					session.setFav(true);
					holder.favOff.setVisibility(View.INVISIBLE);
					System.out.println("22222222");
					holder.favOn.setVisibility(View.VISIBLE); 
				}
				
			} 

		});

		// fav is a Boolean, and comparing it to true unboxes it, so a null fav throws
		// NullPointerException.
		if (session.fav == true) {
			holder.favOn.setVisibility(View.VISIBLE);
			holder.favOff.setVisibility(View.INVISIBLE);
		} else {
			holder.favOff.setVisibility(View.VISIBLE);
			holder.favOn.setVisibility(View.INVISIBLE);
		}

		return view;
	}
}
