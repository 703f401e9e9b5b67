/*
 * Data holder for one channel: name, stream URL, image URL, platform label and favourite flag.
 * Broadcasters are ordered by name, so lists of them can be sorted with Collections.sort.
 */
package at2.streamboy;

public class Broadcaster implements Comparable<Broadcaster>{

    String name;
    String stream_url;
    Boolean fav;
    String ImageUrl;
    String platform = "Twitch";
    
    /**
     * Leaves fav as null and platform as "Twitch". The two constructors below set fav to false.
     */
    public Broadcaster() {
    	
    }
	public Broadcaster(String Name, String url, String image) {
		
		name = Name;
		stream_url = url;
		platform = "Twitch";
		
		fav = false;
		ImageUrl = image;
	}

	public Broadcaster(String Name, String url, String Plattform, String image) {
		
		name = Name;
		stream_url = url;
		platform = Plattform;
		
		fav = false;
		ImageUrl = image;
	}
	
	public void setName(String Name){
		name = Name;
	}

	public void setIMG(String image){
		ImageUrl = image;
		
	}
	public void setURL(String url){
		stream_url = url;
		
	}
	public void setPlatform(String plfm){
		
		platform = plfm;
		
	}
	public void setFav(Boolean favo){
		 fav = favo;
	}
	public Boolean getFav(){
		
	     return fav;
	}
	public String getName(){
		return name;
	}
	
	public String getURL(){
		
		return stream_url;
	}
	public String getIMG(){
		
		return ImageUrl;
	}
	
	public String getPlatform(){
		
		return platform;
	}


	/**
	 * Uses String's case-sensitive order, so "Zed" sorts before "alpha". A null name on either
	 * side throws NullPointerException.
	 */
	@Override
	public int compareTo(Broadcaster b)
	{
	     String name1 = this.getName();
	     String name2 = b.getName();
	     return name1.compareTo(name2);
	}
    
}
