/*
 * Feeds a drawer ListView from a fixed array of label strings, inflating one drawer_item row per
 * label and recycling rows through a holder stored in the row's tag. The icon for each row is
 * picked by exact, case-sensitive label text.
 */
package at2.streamboy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DrawerListItemAdapter extends BaseAdapter {
	protected String[] labels;
	LayoutInflater inflater;
	Context context;

	public DrawerListItemAdapter(Context context, String[] labels) {
		super();
		this.labels = labels;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

		
	
	public int getCount() {
		return labels.length;
	}

	public String getItem(int position) {
		return labels[position];
	}

	/**
	 * Every row reports id 0, so click handlers have to rely on position instead.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		 
		ViewHolder holder = null;

		
		// Inflates the row and looks up its child views only for a new row; a recycled row gets
		// its cached holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.drawer_item, parent, false);
			holder.txtLabel = (TextView) convertView.findViewById(R.id.text1);
			holder.icon = (ImageView)  convertView.findViewById(R.id.icons);
			convertView.setTag(holder);
			
		} 
	
		else {
			holder = (ViewHolder) convertView.getTag();

		}

		String label = labels[position];
		if("Reminders".equals(label)){
			 holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_reminder));
		}
		if("Support".equals(label)){
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_support));
		}
		if("Rate us".equals(label)){
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rate));
		}
		if("First steps".equals(label)){
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tutorial));
		}
		if("Follow us".equals(label)){
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_twitter));
		}
		
		holder.txtLabel.setText(label+"                                         ");
		holder.txtLabel.setTextColor(Color.parseColor("#ffffff"));
		// Uses the typeface shared through a static field of MainActivity.
		holder.txtLabel.setTypeface(MainActivity.typeface2);

		return convertView;

	}

	/**
	 * Caches the row's views so findViewById runs once per inflated row, not on every bind.
	 */
	private class ViewHolder {
		ImageView icon;
		TextView txtLabel;
		TextView txtColor;
	}
}
