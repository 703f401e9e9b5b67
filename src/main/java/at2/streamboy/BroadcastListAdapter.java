package at2.streamboy;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

/**
 * Adapter over a list of Broadcaster rows. The list is kept by reference, not copied, so the
 * caller's list and the adapter's rows are the same object.
 */
public class BroadcastListAdapter extends BaseAdapter {
    protected List<Broadcaster> caster;

    LayoutInflater inflater;

     Context context;

	public ImageLoader imageLoader;


	/**
	 * Sends an analytics event in the "ui_action" category with no event value, through the
	 * tracker of the context given to the constructor.
	 */
	public void push_ui_action(String action, String value){
		 
	    EasyTracker easyTracker = EasyTracker.getInstance(context);
      easyTracker.send(MapBuilder
              .createEvent("ui_action",     // Event category (required)
              action,  // Event action (required)
              value,   // Event label
              null)            // Event value
              .build());
}
	
	/**
	 * Like push_ui_action but in the "content_action" category; wert becomes the event value and
	 * may be null.
	 */
	public void push_content_action(String action, String value, Long wert){
		 
	    EasyTracker easyTracker = EasyTracker.getInstance(context);
      easyTracker.send(MapBuilder
              .createEvent("content_action",     // Event category (required)
              action,  // Event action (required)
              value,   // Event label
              wert)            // Event value
              .build());
}

     public BroadcastListAdapter(Context context, List<Broadcaster> broadcaster) {
        caster = broadcaster;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The image loader gets the application context, not the activity context passed in.
        imageLoader = new ImageLoader(context.getApplicationContext());
        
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
        // Every row reports id 0, so callers must identify a row by its position, not its id.
        return 0;
    }

    /**
     * Child views of one broadcaster row, stored on the row through setTag.
     */
    private class ViewHolder {
        TextView txtModel;
        TextView txtColor;
        ImageView ChannelImage;
        ImageView Background;
        ImageView switch1;
        ImageView switch2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Broadcaster car = caster.get(position);
        
        // an empty name marks the "channel missing" entry at the end of the list
        if (car.name == ""){
        	 convertView = inflater.inflate(R.layout.channel_missing, parent, false);

        }else{
        
        if (car.name != "") {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.broadcaster_list_item, parent, false);
            holder.txtModel = (TextView)convertView.findViewById(R.id.tv_broadcaster);
            holder.ChannelImage = (ImageView)convertView.findViewById(R.id.image_channel);
            holder.txtColor = (TextView)convertView.findViewById(R.id.tv_Session);
            holder.switch1 = (ImageView)convertView.findViewById(R.id.favo);
            holder.switch2 = (ImageView)convertView.findViewById(R.id.ImageView01);     
            holder.Background = (ImageView)convertView.findViewById(R.id.background);
            
           
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null name leaves the row at its inflated defaults and attaches no click listeners.
        if(car.getName() != null){
        holder.txtModel.setText(car.getName());  
        
       
        
        imageLoader.DisplayImage(car.getIMG(), holder.ChannelImage);
        

       
        // The same image URL feeds both the channel icon and the background. The background is
        // cropped to fill its fixed square.
        holder.Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.DisplayImage(car.getIMG(), holder.Background);
  	    holder.Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
  	    // Layout params are in pixels, so the background is 370 by 370 pixels whatever the screen
  	    // density.
  	    android.view.ViewGroup.LayoutParams layoutParams = holder.Background.getLayoutParams();
  	    layoutParams.width = 370;
  	    layoutParams.height = 370;
        holder.Background.setLayoutParams(layoutParams);
        holder.txtColor.setText(car.getPlatform());
        
        
        
        // Final copy so the anonymous click listeners below can reach this row's views.
        final ViewHolder holder1 = holder;
        
        // switch1 and switch2 form one favourite toggle: switch1 visible means favourite, switch2
        // visible means not.
        holder.switch1.setOnClickListener(new View.OnClickListener() {
	        

			
	        @Override
	        public void onClick(View v) {
	        	((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
	        	
	        	 // Currently a favourite: store "false", report event value 0, then show switch2
	        	 // and hide switch1.
	        	 if (holder1.switch1.getVisibility() == View.VISIBLE){
		               
	        	 	MainActivity.db.setFav(car.getName(), "false");
	        	 	car.setFav(false);
					 
		              holder1.switch2.setVisibility(View.VISIBLE);
		              
		              push_content_action("stream_reminder", car.name +", "  + car.name, 0L);
		              
		              
		              holder1.switch1.setVisibility(View.INVISIBLE);
		              
		            }
		            else{
		            	 // Not a favourite: report event value 1, store "true", then show switch1
		            	 // and hide switch2.
		            	 push_content_action("stream_reminder", car.name +", "  + car.name, 1L);
		            	 
		            	 MainActivity.db.setFav(car.getName(), "true");
		            	 car.setFav(true);
			       	 holder1.switch2.setVisibility(View.INVISIBLE);
			       
			              holder1.switch1.setVisibility(View.VISIBLE);
			          
			            }
	        	 
	        }
	    });
        
         // Same toggle as switch1. Both icons read switch1's visibility, so tapping either one
         // flips the state the same way.
         holder.switch2.setOnClickListener(new View.OnClickListener() {

			
	        @Override
	        public void onClick(View v) {
	        	((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
	        	 if (holder1.switch1.getVisibility() == View.VISIBLE){
	        		 push_content_action("stream_reminder", car.name +", "  + car.name, 0L);
	        		 
		       	     MainActivity.db.setFav(car.getName(), "false");
		       	     car.setFav(false);
							 
		              holder1.switch2.setVisibility(View.VISIBLE);
		              System.out.println("11111111");
		              holder1.switch1.setVisibility(View.INVISIBLE);
	        		
	        	
		            }
		            else{
			       
			              
		            	 	push_content_action("stream_reminder", car.name +", "  + car.name, 1L);
		            	 	
			              	MainActivity.db.setFav(car.getName(), "true");
			              	car.setFav(true);
				       	 	holder1.switch2.setVisibility(View.INVISIBLE);
							System.out.println("22222222");                  
				            holder1.switch1.setVisibility(View.VISIBLE);
		              
		            }
	        	 
	     
	        }
	    });
        
         holder.txtModel.setTypeface(MainActivity.typeface);   
         holder.txtColor.setTypeface(MainActivity.typeface2);
         
        // Initial icon state mirrors car.fav: switch1 for a favourite, switch2 otherwise.
        if (car.fav == true){
        		 holder.switch1.setVisibility(View.VISIBLE);
		    	 holder.switch2.setVisibility(View.INVISIBLE);
        	}else{
        		holder.switch2.setVisibility(View.VISIBLE);
		    	holder.switch1.setVisibility(View.INVISIBLE);
        	}
    }
        }
        return convertView;
    }
    
}
