/*
 * Holds one stream source: its name, stream URL, image URL, platform and a favourite flag, and
 * orders instances by name.
 */
package de.lanvelix;

public class Broadcaster implements Comparable<Broadcaster> {

	// Stream-Quelle
	String platform = "Twitch";

	// Stream Name
	String name;
	// Stream Image-URL
	String ImageUrl;
	// Stream-URL
	String stream_url;
	// Stream-Favorit
	Boolean fav;

	/**
	 * Leaves the name and both URLs null, keeps the platform from its field initializer and leaves
	 * fav null.
	 */
	public Broadcaster() {
	}

	/**
	 * The three-argument form fixes the platform to the default string, and both filled
	 * constructors start with fav false.
	 */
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

	public void setName(String Name) {

		name = Name;
	}

	public void setIMG(String image) {

		ImageUrl = image;
	}

	public void setURL(String url) {

		stream_url = url;
	}

	public void setPlatform(String plfm) {

		platform = plfm;
	}

	public void setFav(Boolean favo) {

		fav = favo;
	}

	public Boolean getFav() {

		return fav;
	}

	public String getName() {

		return name;
	}

	public String getURL() {

		return stream_url;
	}

	public String getIMG() {

		return ImageUrl;
	}

	public String getPlatform() {

		return platform;
	}

	/**
	 * Plain String.compareTo, which is case-sensitive, so uppercase letters sort before lowercase;
	 * a null name on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(Broadcaster b) {
		String name1 = this.getName();
		String name2 = b.getName();
		return name1.compareTo(name2);
	}

}
