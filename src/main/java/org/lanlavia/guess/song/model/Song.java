/*
 * Song parsed lazily from a pipe-separated record in data. The first getter call splits it,
 * decodes the GB2312 URL-encoded text fields, expands decimal numeric character references and
 * caches everything in transient fields. Equality and the MP3 address depend only on id.
 */
package org.lanlavia.guess.song.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Song extends BaseSong implements Serializable {
	private static final long serialVersionUID = 1796087457998454391L;
	
	public String data;
	public String id;
	
	public transient String msong;
	public transient String msinger;
	public transient int malbumid;
	public transient String malbum;
	public transient long msize;
	public transient long minterval;
	public transient int mstream;
	
	private String url;
	/**
	 * Transient, so a deserialized copy starts uninitialized and re-parses data to refill the
	 * transient fields.
	 */
	transient boolean inited = false;
	
	/**
	 * Songs with a null or empty id never compare equal, not even to themselves.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Song) {
			Song song1 = (Song)o;
			return (!TextUtils.isEmpty(song1.id) && song1.id.equals(id));
		}
		return false;
	}
	
	/**
	 * Example: "&#x41;&#x42;" with radix 16 splits into "&#x41" and "&#x42", giving {65, 66}.
	 */
	int[] convertNumRefToUnicodeCodePoints(String nums, int radix) {  
	   String[] strings = nums.split(";");  
	   int[] ints = new int[strings.length];  
	   // remove leading &# or &#x; the trailing ; is removed by the split  
	   for (int i = 0; i < strings.length; i++) ints[i] = Integer.valueOf(strings[i].replaceAll("^&#x?", ""), radix);  
	   return ints;  
	}

	public  static  String  escapeutf8(String  src) {   
        // Only the decimal form matches; hexadecimal references stay as written.
        String  reg  =  "&#(\\d+);";   
        Pattern  p  =  Pattern.compile(reg);   
        Matcher  m  =  p.matcher(src);   
        while  (m.find())  {   
        	Integer unicode = Integer.valueOf(m.group(1));
        	String  value  =  new  String(new int[]{unicode},  0,1);   
        	System.out.println("value: " + value + ", m.start(): " + m.start() + 
        			", m.end: " + m.end());
        	// Each match is replaced everywhere in src, while the matcher keeps scanning the
        	// original text; "&#65;&#66;" becomes "AB".
        	src = src.replace(m.group(), value);  
        }   
        return src;
	}

	@Override
	public String getSong() {
		initData();
		return msong;
	}

	/**
	 * Field 1 is the title, 3 the singer, 4 the album id, 5 the album, 6 the size, 7 the interval
	 * and 8 the stream; a short record or a non-numeric number throws, and inited stays false.
	 */
	public void initData() {
		if(!inited) {
			String[] fields = data.split("\\|");
			
			try {
				// A decoded value is not trimmed; only the fallback raw text is.
				msong = URLDecoder.decode(fields[1], "gb2312");
				msong = escapeutf8(msong);
			} catch (Exception e) {
				msong = fields[1].trim();
				e.printStackTrace();
			}
			
			try {
				msinger = URLDecoder.decode(fields[3], "gb2312");
				msinger = escapeutf8(msinger);
			} catch (Exception e) {
				msinger = fields[3].trim();
				e.printStackTrace();
			}
			
			malbumid = Integer.valueOf(fields[4].trim());
			
			try {
				malbum = URLDecoder.decode(fields[5],"gb2312");
				malbum = escapeutf8(malbum);
			} catch (Exception e) {
				malbum = fields[5].trim();
				e.printStackTrace();
			}
			
			msize = Long.valueOf( fields[6].trim());
			minterval = Long.valueOf(fields[7].trim());
			mstream = Integer.valueOf(fields[8].trim());
			// Set last, so a failed parse is retried on the next getter call.
			inited = true;
		}
		
	}

	@Override
	public String getSinger() {
		initData();
		return msinger;
	}
	
	public String getAlbum() {
		initData();
		return malbum;
	}
	
	public long getSize() {
		initData();
		return msize;
	}
	
	public long getInterval() {
		initData();
		return minterval;
	}

	@Override
	public String getAlbumPicUrl() {
		initData();
		// The folder is the album id modulo 100, e.g. 12345 gives 45/300_albumpic_12345_0.jpg.
		return "http://qzonestyle.gtimg.cn/music/photo/album_300/" + malbumid % 100 + "/300_albumpic_" + malbumid
				+ "_0.jpg";
	}

	public String getMp3Url() {
		// Example: stream 2 and id "123" give host number 12 and file 30000123.mp3; id must be
		// numeric.
		return String.format("http://stream%d.qqmusic.qq.com/%d.mp3", 
				10 + getStream(), 30000000 + Integer.valueOf(id));
	}
	
	public int getStream() {
		initData();
		return mstream;
	}
}
