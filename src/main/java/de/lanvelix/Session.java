/*
 * Holds one session's names, start and end strings, image URL and favourite flag, with an int id
 * derived from name, session name and start. The start string, laid out as YYYY-MM-DD hh:mm,
 * drives both getOnDay's day match and compareTo's ordering.
 */
package de.lanvelix;

import java.util.Date;

public class Session  implements Comparable<Session> {
	/**
	 * Key under which the favourite flag is stored; adapters pass it as a decimal string and
	 * setHashID parses that back.
	 */
	int hashID;
	String session_name;
	String name;
	Boolean fav;
	String  startTime;
	String endTime;
	String ImageUrl;
	
	public Session(){
		
	}
	public Session(String name, String session_name, String start, String end, Boolean fav, String IMG){
		
		this.name = name;
		this.session_name = session_name;
		this.startTime = start;
		this.endTime = end;
		// Concatenation turns a null part into "null"; sessions with equal name, session name and
		// start always share an id, and different strings can still collide because
		// String.hashCode is 32-bit.
		String temp =name + session_name + start;
		
		this.hashID=temp.hashCode();
		this.fav=fav;
		ImageUrl=IMG;
	}
	
	public Session(String name, String session_name, String start, String end, String IMG){
		System.out.println("wert"+start);
		System.out.println("wert"+end);
		this.name = name;
		this.session_name = session_name;
		this.startTime = start;
		this.endTime = end;
		String temp =name + session_name + start;
		
		this.hashID=temp.hashCode();
		// Sessions built this way always start as not favourite.
		this.fav=false;
		ImageUrl=IMG;
	}

	public void setName(String s)
	{
        this.name = s;
    }
	public void setStartTime(String s)
	{
        this.startTime = s;
    }
	public void setIMG(String s)
	{
        this.ImageUrl = s;
    }
	
	public void setEndTime(String s)
	{
        this.endTime = s;
    }
	public void setSessionName(String s) {
		session_name=s;
	}
	public void setHashID(String s)
	{
		
        // Throws NumberFormatException for anything but a decimal int.
        this.hashID = Integer.parseInt(s);
    }
	public void setFav(Boolean b){
		this.fav=b;
	}
	/**
	 * Compares only against year 2016, so sessions starting in any other year never match.
	 * Date.getMonth is zero-based, hence the +1.
	 */
	public boolean getOnDay(Date d)
	{
		
		// getDate and getMonth read the Date in the default time zone.
		int day=d.getDate();
		int month= d.getMonth()+1;
		int year=2016;
		String start=  this.getStart();
		int dayStart=Integer.parseInt((String) start.subSequence(8, 10));
		int monthStart= Integer.parseInt((String) start.subSequence(5, 7));
		int yearStart= Integer.parseInt((String) start.subSequence(0, 4));
		if(year==yearStart)
		{
			if(month==monthStart)
			{
				if(day==dayStart)
				{
					return true;
				}
			}
		}
	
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
	
	public int getHashID(){
		return this.hashID;
	}
	
	public String getIMG(){
		return this.ImageUrl;
	}
	@Override
	public int compareTo(Session another) {
	    String startOne = this.getStart();
	    String startTwo = another.getStart();

	    // Orders by the hh:mm part only, as strings; zero-padded two-digit fields make text order
	    // match clock order, so "09:05" sorts before "18:30". The date is ignored, so sessions on
	    // different days sort by time of day, and equal times give 0.
	    String  timeOne = startOne.substring(11,16);
	    String  timeTwo = startTwo.substring(11,16);
	    		
	    		
	    
	    
	    
	    int result = timeOne.compareTo(timeTwo);
	    return result;
	}

	
}
