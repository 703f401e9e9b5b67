/*
 * Holds one session's broadcaster name, session name, start and end text, image URL and favourite
 * flag. It also holds an int key derived from name, session name and start, which the adapters use
 * to store the favourite in the database. The start text is read at fixed positions: year at 0 to
 * 3, month at 5 to 6, day at 8 to 9 and time at 11 to 15. Those positions are used both for
 * matching a day and for ordering sessions by time of day.
 */
package at2.streamboy;

import java.util.Date;

public class Session implements Comparable<Session> {
	String name;
	String session_name; 
	String startTime; 
	String endTime; 
	int hashID;
	/**
	 * Boxed, so it can be null. The no-arg constructor leaves it null and hashID at 0 until
	 * setters run; the five-argument constructor sets it to false.
	 */
	Boolean fav;
	String ImageUrl;

	public Session() {

	}

	public Session(String name, String sessionName, String start, String end,
			Boolean fav, String imageUrl) {
		this.name = name;
		this.session_name = sessionName;
		this.startTime = start;
		this.endTime = end;
		// The key is the String hashCode of the three fields joined, so equal name, session name
		// and start give equal keys. Later setter calls do not recompute it.
		String temp = name + sessionName + start;
		hashID = temp.hashCode();
		this.fav = fav;
		this.ImageUrl = imageUrl;
	}

	public Session(String name, String sessionName, String start, String end,
			String imageUrl) {
		System.out.println("wert" + start);
		System.out.println("wert" + end);
		this.name = name;
		this.session_name = sessionName;
		this.startTime = start;
		this.endTime = end;
		this.fav = false;
		String temp = name + sessionName + start;
		hashID = temp.hashCode();
		this.ImageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartTime(String start) {
		this.startTime = start;
	}

	public void setIMG(String image) {
		this.ImageUrl = image;
	}

	public void setEndTime(String end) {
		this.endTime = end;
	}

	public void setSessionName(String session) {
		this.session_name = session;
	}

	/**
	 * Parses the decimal text the adapters write with Integer.toString; non-numeric text throws
	 * NumberFormatException.
	 */
	public void setHashID(String id) {
		this.hashID = Integer.parseInt(id);
	}

	public void setFav(Boolean favo) {
		this.fav = favo;
	}

	public boolean getOnDay(Date date) {

		// Date's getMonth is zero-based, hence the +1, and both fields are read in the default
		// time zone. The Date's own year is never compared.
		int day = date.getDate();
		int month = date.getMonth()+1;
		// only sessions in 2016 can match
		int year = 2016;
		
		String start = getStart();
		int dayS = Integer.parseInt((String) start.subSequence(8, 10));
		int monthS = Integer.parseInt((String) start.subSequence(5, 7));
		int yearS = Integer.parseInt((String) start.subSequence(0, 4));
 
		System.out.println("month"+month);
		System.out.println("month"+monthS);
		
		
		if (yearS == year && month == monthS && day==dayS)
			
			return true;
		return false;
	}

	public String getName() {
		return this.name;
	}

	public Boolean getFav() {
		return this.fav;
	}

	public String getSessionName() {
		return this.session_name;
	}

	public String getStart() {
		return this.startTime;
	}

	public String getEnd() {
		return this.endTime;
	}

	public int getHashID() {
		return this.hashID;
	}

	public String getIMG() {
		return this.ImageUrl;
	}

	@Override
	public int compareTo(Session other) {

		String one = this.getStart();
		String two = other.getStart();
		one = one.substring(11, 16);
		two = two.substring(11, 16);
		// Compares "HH:mm" text, which sorts correctly because the fields are zero-padded, so
		// "09:15" comes before "14:30". The date is ignored, so sessions on different days
		// interleave by time of day.
		return one.compareTo(two);
	} 
}
