/*
 * Feeds a list view with one row per Broadcaster, reusing rows through a holder kept in each row's
 * tag. Each bind shows the name and platform and loads the same image URL into both the channel
 * image and a square background. It then attaches click handlers to the two favourite icons and
 * sets which icon shows from the broadcaster's fav flag. A tap flips the flag in the database
 * through MainActivity.db, in the Broadcaster object and in the icons.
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

public class BroadcastListAdapter extends BaseAdapter
{

	LayoutInflater inflater;
	Context context;
	/**
	 * caster is the caller's list itself, not a copy, and getCount and getView read it on each
	 * call.
	 */
	protected List<Broadcaster> caster;
	public ImageLoader imageLoader;
	
	public BroadcastListAdapter(Context context, List<Broadcaster> broadcaster) {     
		caster = broadcaster;
		inflater = LayoutInflater.from(context);
		this.context = context;
		imageLoader=new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return caster.size();
	}

	@Override
	public Broadcaster getItem(int position) {
		return caster.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// findViewById runs only for a newly inflated row; a recycled one brings its holder in its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.broadcaster_list_item, parent, false);
			holder.txtName = (TextView) convertView.findViewById(R.id.tv_broadcaster);
			holder.ChannelImage = (ImageView) convertView.findViewById(R.id.image_channel);
			holder.txtPlatform = (TextView) convertView.findViewById(R.id.tv_Session);
			holder.favOn = (ImageView) convertView.findViewById(R.id.favo);
			holder.favOff = (ImageView) convertView.findViewById(R.id.ImageView01);
			holder.Background = (ImageView) convertView.findViewById(R.id.background);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Broadcaster broadcaster = caster.get(position);

		holder.txtName.setText(broadcaster.getName());
		imageLoader.DisplayImage(broadcaster.getIMG(), holder.ChannelImage);
		// CENTER_CROP makes the image fill the square sized below and cuts off whatever overflows.
		holder.Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.DisplayImage(broadcaster.getIMG(), holder.Background);
		holder.Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ViewGroup.LayoutParams params = holder.Background.getLayoutParams();
		params.width=370;
		params.height=370;
		holder.Background.setLayoutParams(params);
		holder.txtPlatform.setText(broadcaster.getPlatform());
		
		final ViewHolder holder1 = holder;
		// favOn visible means favourite, and a tap on either icon flips it. The state is stored
		// as "true" or "false" keyed by name, so two broadcasters with one name share a flag.
		holder.favOn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Vibrator v1 = (Vibrator)
						context.getSystemService(Context.VIBRATOR_SERVICE); // Get instance of Vibrator from current Context
						// A 25 millisecond vibration confirms each tap before the state changes.
						v1.vibrate(25); 
			if(holder1.favOn.getVisibility()==View.VISIBLE){
				MainActivity.db.setFav(broadcaster.getName(), "false");
				broadcaster.setFav(false);
			holder1.favOff.setVisibility(View.VISIBLE);
			holder1.favOn.setVisibility(View.INVISIBLE);
			}else{
				MainActivity.db.setFav(broadcaster.getName(), "true");
				broadcaster.setFav(true);
				holder1.favOff.setVisibility(View.INVISIBLE);
			holder1.favOn.setVisibility(View.VISIBLE);
			}
			}
			});
		
		holder.favOff.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Vibrator v1 = (Vibrator)
						context.getSystemService(Context.VIBRATOR_SERVICE); // Get instance of Vibrator from current Context
						v1.vibrate(25); 
			// This handler runs the same logic as the favOn one, so either icon flips the state
			// whichever is showing.
			if(holder1.favOn.getVisibility()==View.VISIBLE){
				MainActivity.db.setFav(broadcaster.getName(), "false");
				broadcaster.setFav(false);
			holder1.favOff.setVisibility(View.VISIBLE);
			System.out.println("11111111");
			holder1.favOn.setVisibility(View.INVISIBLE);
			}else {
				MainActivity.db.setFav(broadcaster.getName(), "true");
				broadcaster.setFav(true);
			holder1.favOff.setVisibility(View.INVISIBLE);
			System.out.println("22222222");
			holder1.favOn.setVisibility(View.VISIBLE);
			}
			}
			});
		holder.txtName.setTypeface(MainActivity.typeface);
		holder.txtPlatform.setTypeface(MainActivity.typeface2);

		// Runs on every bind so a recycled row drops the icons of its previous broadcaster. A null
		// fav, as the no-arg Broadcaster constructor leaves it, throws NullPointerException when
		// unboxed here.
		if (broadcaster.fav) {
			holder.favOn.setVisibility(View.VISIBLE);
			holder.favOff.setVisibility(View.INVISIBLE);
		}else {
			holder.favOff.setVisibility(View.VISIBLE);
			holder.favOn.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	/**
	 * One instance per row, stored in that row's tag.
	 */
	private class ViewHolder {
		TextView txtName;
		ImageView ChannelImage;
		TextView txtPlatform;
		ImageView Background;
		ImageView favOn;
		ImageView favOff;
	}
}
