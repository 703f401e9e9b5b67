/*
 * Feeds a list view with one row per Session, showing broadcaster and session names, start time, a
 * day.month label, a square image and a pair of favourite icons. getView reuses recycled rows
 * through a ViewHolder kept in the view's tag, then rebinds text, fonts, image and click listeners
 * for the session at that position. Tapping either icon vibrates, writes the new flag to
 * MainActivity.db under the session's hash id, and updates both the Session object and the icons.
 * The list is kept by reference, so after changing it callers need notifyDataSetChanged for rows
 * to redraw.
 */
package de.lanvelix;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at2.streamboy.ImageLoader;
import at2.streamboy.R;

import java.util.List;

public class ReminderAdapter extends BaseAdapter {

	LayoutInflater inflater;
	protected List<Session> sessions;
	public ImageLoader imageLoader;
	Context context;




	public ReminderAdapter(Context context, List<Session> list) {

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
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder ;
		// A null convertView means no recycled row is available; otherwise the holder saved in its
		// tag already points at every child view, which spares the findViewById lookups.
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.remind_item, parent, false);
			holder.txtName = (TextView) convertView
					.findViewById(R.id.tv_broadcaster);
			holder.txtSessionName = (TextView) convertView.findViewById(R.id.tv_Session);
			
			holder.favOn = (ImageView) convertView.findViewById(R.id.favo);
			holder.favOff = (ImageView) convertView.findViewById(R.id.ImageView01);
			holder.Background = (ImageView) convertView.findViewById(R.id.background);
			holder.txtStart = (TextView) convertView.findViewById(R.id.tv_start);
			// The tag is the same holder object, so txtEnd, filled in just after, is still
			// reachable on later reuse.
			convertView.setTag(holder);

			holder.txtEnd = (TextView) convertView.findViewById(R.id.tv_end);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listeners below capture this item and holder and are replaced on every bind, so a
		// recycled row always acts on the session it now shows.
		final  Session item = sessions.get(position);
		holder.txtName.setText(item.getName()+" ");
		holder.txtSessionName.setText(""+item.getSessionName()+" ");
		final String start=item.getStart();
	 imageLoader.DisplayImage(item.getIMG(), holder.Background);
	 
	 {
		 
		 ViewGroup.LayoutParams lp = holder.Background.getLayoutParams();
		
		// Forces the image to a fixed 370 by 370 pixel square, whatever the layout file sets.
		lp.width=370;
		lp.height=370;
		holder.Background.setLayoutParams(lp);
	 }
		

		final String end=item.getEnd();
		// Start and end need at least 16 characters laid out as YYYY-MM-DD hh:mm; characters 11–16
		// give hh:mm, and 8–10 plus 5–7 give DD.MM, so a shorter string throws
		// StringIndexOutOfBoundsException.
		final String time=start.substring(11,16);
		final String endtime=end.substring(11,16);
		String datum=start.substring(8,10)+"."+start.substring(5,7);	
	

		holder.txtStart.setText(time);
		// The end field shows the start's day.month label rather than an end time.
		holder.txtEnd.setText(datum);
		holder.txtSessionName.setTextSize(18);
		holder.txtName.setTextSize(13);
		  
		// Fonts come from static fields of MainActivity, which must be set before any row is
		// drawn.
		holder.txtName.setTypeface(MainActivity.typeface2);
		holder.txtSessionName.setTypeface(MainActivity.typeface);
		holder.txtStart.setTypeface(MainActivity.typeface2);
		holder.txtEnd.setTypeface(MainActivity.typeface2);

		holder.favOn.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) {
			// Each tap fetches the Vibrator service and buzzes for 25 ms.
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(25);
				// A visible favOn marks a favourite, so tapping here clears it. The key is the
				// hash id as a decimal string, and the value is the string "true" or "false".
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
				

				}
			}
			
		});
		holder.favOff.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) {
			 Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			 vibrator.vibrate(25);
				// The branch follows favOn's current visibility, not item.fav, so the icons decide
				// what a tap does.
				if(holder.favOn.getVisibility() == View.VISIBLE){
					

					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"false");
					item.setFav(false);
					holder.favOff.setVisibility(View.VISIBLE);
					System.out.println("11111111");
					holder.favOn.setVisibility(View.INVISIBLE);
					
				}
				else{
					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"true");
					item.setFav(true);
					holder.favOff.setVisibility(View.INVISIBLE);
					System.out.println("22222222");
					holder.favOn.setVisibility(View.VISIBLE);
				}
			}
			
		});
	
		// fav is a Boolean and must be non-null here, since unboxing a null throws
		// NullPointerException; rows start with icons matching the stored flag.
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
		/**
		 * Child views of one row, looked up once when the row is inflated.
		 */
		TextView txtName,txtSessionName,txtStart,txtEnd;
		 ImageView favOn,favOff,Background;
		
	}

}
