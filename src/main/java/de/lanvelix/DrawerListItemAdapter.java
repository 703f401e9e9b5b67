/*
 * Feeds a fixed array of labels to the navigation drawer's ListView, inflating drawer_item rows
 * and reusing recycled rows through a ViewHolder kept in each row's tag; position indexes the
 * array directly.
 */
package de.lanvelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at2.streamboy.R;

public class DrawerListItemAdapter extends BaseAdapter{

	LayoutInflater inflater;
	protected String[] labels; 
	Context context;
	
	
	public DrawerListItemAdapter (Context context, String[]  labels) {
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
	 * Every row reports id 0, so click listeners must use position, not id, to tell entries apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.drawer_item, parent, false);

			holder.txtLabel = (TextView) convertView.findViewById(R.id.text1);

			// Storing the holder as the tag lets a recycled row skip findViewById in the else
			// branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String label = labels[position];

		holder.txtLabel.setText(label+"                                         ");
		// Uses the shared static typeface2 from MainActivity.
		holder.txtLabel.setTypeface(MainActivity.typeface2);

		return convertView;

	}
	
	

	private class ViewHolder {
		ImageView icon;
		TextView txtLabel, txtColor;
	}

}
