/*
 * Feeds a ListView with Broadcaster rows. getView picks a "channel missing" layout when the
 * broadcaster's name is empty; otherwise it builds a row with the name, platform, channel image, a
 * cropped background and a two-icon favourite toggle. The favourite click handlers write the new
 * state to MainActivity.db and to the Broadcaster object, and send an analytics event through
 * push_content_action. The icon shown when the row is built follows the Broadcaster's fav field,
 * so the database, the list object and the visible icon are all updated together on each tap. The
 * adapter keeps a reference to the caller's list and does not copy it.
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

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;

public class BroadcastListAdapter extends BaseAdapter {
    /**
     * Rows in display order. getCount and getItem read this list directly, so the caller decides
     * the sorting and whether a placeholder entry comes last.
     */
    protected List<Broadcaster> caster;

    LayoutInflater inflater;

     Context context;

	/**
	 * Created from the application context in the constructor. It receives the image URL for both
	 * the channel image and the background of each row.
	 */
	public ImageLoader imageLoader;


	/**
	 * Sends a Google Analytics event in the "ui_action" category with no numeric value. It uses
	 * the context field, so it only works after the constructor has run.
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
	 * Works like push_ui_action but uses the "content_action" category and adds a numeric value.
	 * The favourite toggles pass 1 when a channel becomes a favourite and 0 when it stops being
	 * one.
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
        // The application context goes to the image loader. The passed context is kept in the
        // context field for the inflater, analytics and the vibrator service.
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
        return 0;
    }

    /**
     * Holds a row's child views so the click listeners can still reach favOn and favOff after
     * getView has returned.
     */
    private class ViewHolder {
        TextView txtName;
        TextView txtPlatform;
        ImageView ChannelImage;
        ImageView Background;
        ImageView favOn;
        ImageView favOff;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Broadcaster broadcaster = caster.get(position);
        
        // an empty name marks the "channel missing" entry at the end of the list
        if (broadcaster.name == ""){
        	 // The placeholder row gets no ViewHolder, tag or listeners; it only shows the
        	 // channel_missing layout.
        	 convertView = inflater.inflate(R.layout.channel_missing, parent, false);

        }else{
        
        if (broadcaster.name != "") {
            holder = new ViewHolder();
            // A row layout is inflated here, its child views are looked up once, and the holder is
            // attached as the view's tag.
            convertView = inflater.inflate(R.layout.broadcaster_list_item, parent, false);
            holder.txtName = (TextView)convertView.findViewById(R.id.tv_broadcaster);
            holder.ChannelImage = (ImageView)convertView.findViewById(R.id.image_channel);
            holder.txtPlatform = (TextView)convertView.findViewById(R.id.tv_Session);
            holder.favOn = (ImageView)convertView.findViewById(R.id.favo);
            holder.favOff = (ImageView)convertView.findViewById(R.id.ImageView01);     
            holder.Background = (ImageView)convertView.findViewById(R.id.background);
            
           
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text, images, listeners and the initial icon state are all set up only when getName
        // returns non-null; otherwise the row stays as inflated.
        if(broadcaster.getName() != null){
        holder.txtName.setText(broadcaster.getName());  
        
       
        
        // The same image URL is passed for the small channel image and for the background view
        // below.
        imageLoader.DisplayImage(broadcaster.getIMG(), holder.ChannelImage);
        

       
        holder.Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.DisplayImage(broadcaster.getIMG(), holder.Background);
  	    holder.Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
  	    // Sets the background to a 370 by 370 square. LayoutParams sizes are in pixels, and with
  	    // CENTER_CROP the image fills the square and any overflow is cut off.
  	    android.view.ViewGroup.LayoutParams layoutParams = holder.Background.getLayoutParams();
  	    layoutParams.width = 370;
  	    layoutParams.height = 370;
        holder.Background.setLayoutParams(layoutParams);
        holder.txtPlatform.setText(broadcaster.getPlatform());
        
        
        
        // A final copy so the anonymous click listeners below can capture this row's holder.
        final ViewHolder holder1 = holder;
        
        // favOn and favOff form one favourite toggle: favOn visible means favourite, favOff
        // visible means not.
        holder.favOn.setOnClickListener(new View.OnClickListener() {
	        

			
	        // Each tap gives a 25 ms vibration. The state is then flipped based on favOn's current
	        // visibility, not on broadcaster.fav.
	        @Override
	        public void onClick(View v) {
	        	((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
	        	
	        	 // Currently a favourite: store "false", report event value 0, then show favOff
	        	 // and hide favOn.
	        	 if (holder1.favOn.getVisibility() == View.VISIBLE){
		               
	        	 	// The database stores the flag as the text "false" or "true", keyed by the
	        	 	// broadcaster's name, and the in-memory object is updated to match.
	        	 	MainActivity.db.setFav(broadcaster.getName(), "false");
	        	 	broadcaster.setFav(false);
					 
		              holder1.favOff.setVisibility(View.VISIBLE);
		              
		              push_content_action("stream_reminder", broadcaster.name +", "  + broadcaster.name, 0L);
		              
		              
		              holder1.favOn.setVisibility(View.INVISIBLE);
		              
		            }
		            else{
		            	 // Not a favourite: report event value 1, store "true", then show favOn
		            	 // and hide favOff.
		            	 push_content_action("stream_reminder", broadcaster.name +", "  + broadcaster.name, 1L);
		            	 
		            	 MainActivity.db.setFav(broadcaster.getName(), "true");
		            	 broadcaster.setFav(true);
			       	 holder1.favOff.setVisibility(View.INVISIBLE);
			       
			              holder1.favOn.setVisibility(View.VISIBLE);
			          
			            }
	        	 
	        }
	    });
        
         // Same toggle as favOn. Both icons read favOn's visibility, so tapping either one
         // flips the state the same way.
         holder.favOff.setOnClickListener(new View.OnClickListener() {

			
	        @Override
	        public void onClick(View v) {
	        	((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(25);
	        	 if (holder1.favOn.getVisibility() == View.VISIBLE){
	        		 push_content_action("stream_reminder", broadcaster.name +", "  + broadcaster.name, 0L);
	        		 
		       	     MainActivity.db.setFav(broadcaster.getName(), "false");
		       	     broadcaster.setFav(false);
							 
		              holder1.favOff.setVisibility(View.VISIBLE);
		              System.out.println("11111111");
		              holder1.favOn.setVisibility(View.INVISIBLE);
	        		
	        	
		            }
		            else{
			       
			              
		            	 	push_content_action("stream_reminder", broadcaster.name +", "  + broadcaster.name, 1L);
		            	 	
			              	MainActivity.db.setFav(broadcaster.getName(), "true");
			              	broadcaster.setFav(true);
				       	 	holder1.favOff.setVisibility(View.INVISIBLE);
							System.out.println("22222222");                  
				            holder1.favOn.setVisibility(View.VISIBLE);
		              
		            }
	        	 
	     
	        }
	    });
        
         // Both fonts are read from static fields on MainActivity.
         holder.txtName.setTypeface(MainActivity.typeface);   
         holder.txtPlatform.setTypeface(MainActivity.typeface2);
         
        // Initial icon state mirrors broadcaster.fav: favOn for a favourite, favOff otherwise.
        if (broadcaster.fav == true){
        		 holder.favOn.setVisibility(View.VISIBLE);
		    	 holder.favOff.setVisibility(View.INVISIBLE);
        	}else{
        		holder.favOff.setVisibility(View.VISIBLE);
		    	holder.favOn.setVisibility(View.INVISIBLE);
        	}
    }
        }
        // For an empty name this is the channel_missing view; otherwise it is the filled-in list
        // item.
        return convertView;
    }
    
}
