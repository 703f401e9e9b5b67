package at2.streamboy;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for the drawer menu. Each entry is a label string, and its icon is chosen by comparing
 * that label.
 */
public class DrawerListItemAdapter extends BaseAdapter {
	protected String[] caster;
	LayoutInflater inflater;
	Context context;

	public DrawerListItemAdapter(Context context, String[] broadcaster) {
		super();
		caster = broadcaster;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

		
	
	public int getCount() {
		return caster.length;
	}

	public String getItem(int position) {
		return caster[position];
	}

	/**
	 * Every item reports id 0, so click handlers must go by position.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		 
		ViewHolder holder = null;

		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.drawer_item, parent, false);
			holder.txtModel = (TextView) convertView.findViewById(R.id.text1);
			holder.switch1 = (ImageView)  convertView.findViewById(R.id.icons);
			convertView.setTag(holder);
			
		} 
	
		else {
			holder = (ViewHolder) convertView.getTag();

		}

		String car = caster[position];
		// The comparisons are exact and case-sensitive. A label spelled differently gets no icon
		// from these branches.
		if("Reminders".equals(car)){
			 holder.switch1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_reminder));
		}
		if("Support".equals(car)){
			holder.switch1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_support));
		}
		if("Rate us".equals(car)){
			holder.switch1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rate));
		}
		if("First steps".equals(car)){
			holder.switch1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_tutorial));
		}
		if("Follow us".equals(car)){
			holder.switch1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_twitter));
		}
		
		holder.txtModel.setText(car+"                                         ");
		holder.txtModel.setTextColor(Color.parseColor("#ffffff"));
		holder.txtModel.setTypeface(MainActivity.typeface2);

		return convertView;

	}

	private class ViewHolder {
		ImageView switch1;
		TextView txtModel;
		TextView txtColor;
	}
}
