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

/**
 * Adapter for reminder rows. It binds each Session to a recycled row and lets the user switch its
 * favourite flag in MainActivity.db.
 */
public class ReminderAdapter extends BaseAdapter {

	LayoutInflater inflater;
	protected List<Session> caster;
	public ImageLoader imageLoader;
	Context context;




	public ReminderAdapter(Context context, List<Session> modelsArrayList) {

		this.caster = modelsArrayList;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader=new ImageLoader(context.getApplicationContext());

	}

	@Override
	public int getCount() {
		return caster.size();
	}

	@Override
	public Session getItem(int position) {
		return caster.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Start and end must follow "yyyy-MM-dd HH:mm" character positions. A string shorter than 16
	 * characters makes substring throw.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder ;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.remind_item, parent, false);
			holder.txtModel = (TextView) convertView
					.findViewById(R.id.tv_broadcaster);
			holder.txtColor = (TextView) convertView.findViewById(R.id.tv_Session);
			
			holder.switch1 = (ImageView) convertView.findViewById(R.id.favo);
			holder.switch2 = (ImageView) convertView.findViewById(R.id.ImageView01);
			holder.Background = (ImageView) convertView.findViewById(R.id.background);
			holder.txtStart = (TextView) convertView.findViewById(R.id.tv_start);
			convertView.setTag(holder);

			// The tag holds this same holder object, so filling txtEnd after setTag still reaches
			// recycled rows.
			holder.txtEnd = (TextView) convertView.findViewById(R.id.tv_end);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final  Session item = caster.get(position);
		holder.txtModel.setText(item.getName()+" ");
		holder.txtColor.setText(""+item.getSessionName()+" ");
		final String start=item.getStart();
	 imageLoader.DisplayImage(item.getIMG(), holder.Background);
	 
	 {
		 
		 ViewGroup.LayoutParams lp = holder.Background.getLayoutParams();
		
		// LayoutParams sizes are raw pixels, so the image is 370 by 370 px whatever the screen
		// density.
		lp.width=370;
		lp.height=370;
		holder.Background.setLayoutParams(lp);
	 }
		

		final String end=item.getEnd();
		final String time=start.substring(11,16);
		final String endtime=end.substring(11,16);
		// For example, "2015-06-20 18:30" shows time "18:30" and datum "20.06" (day.month).
		String datum=start.substring(8,10)+"."+start.substring(5,7);	
	

		holder.txtStart.setText(time);
		holder.txtEnd.setText(datum);
		holder.txtColor.setTextSize(18);
		holder.txtModel.setTextSize(13);
		  
		holder.txtModel.setTypeface(MainActivity.typeface2);
		holder.txtColor.setTypeface(MainActivity.typeface);
		holder.txtStart.setTypeface(MainActivity.typeface2);
		holder.txtEnd.setTypeface(MainActivity.typeface2);

		holder.switch1.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) {
			// A 25 ms vibration gives tap feedback before the state changes.
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(25);
				// A visible switch1 marks a favourite, so tapping here clears it. The key is the
				// hash id as a decimal string, and the value is the string "true" or "false".
				if(holder.switch1.getVisibility() == View.VISIBLE){
					

					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"false");
					item.setFav(false);
					holder.switch2.setVisibility(View.VISIBLE);
					holder.switch1.setVisibility(View.INVISIBLE);

					
				}
				else{
				
					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"true");
					item.setFav(true);
					holder.switch2.setVisibility(View.INVISIBLE);
				

				}
			}
			
		});
		holder.switch2.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) {
			 Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			 vibrator.vibrate(25);
				if(holder.switch1.getVisibility() == View.VISIBLE){
					

					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"false");
					item.setFav(false);
					holder.switch2.setVisibility(View.VISIBLE);
					System.out.println("11111111");
					holder.switch1.setVisibility(View.INVISIBLE);
					
				}
				else{
					MainActivity.db.setSessionFav(Integer.toString(item.getHashID()),"true");
					item.setFav(true);
					holder.switch2.setVisibility(View.INVISIBLE);
					System.out.println("22222222");
					holder.switch1.setVisibility(View.VISIBLE);
				}
			}
			
		});
	
		// Visibility is set last, from this item's fav, so a recycled row never keeps the previous
		// item's icons. fav is unboxed here, so it must not be null.
		if(item.fav==true){
			holder.switch1.setVisibility(View.VISIBLE);
			holder.switch2.setVisibility(View.INVISIBLE);
			
		}
		else{
			holder.switch2.setVisibility(View.VISIBLE);
			holder.switch1.setVisibility(View.INVISIBLE);
	
		}
		
	
		return convertView;
	}

	private class ViewHolder {
		TextView txtModel,txtColor,txtStart,txtEnd;
		 ImageView switch1,switch2,Background;
		
	}

}
