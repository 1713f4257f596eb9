/*
 * Holds one profile image's id, caption, thread id, small and large URLs and the decoded bitmaps,
 * with plain getters and setters and no checks.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

public class MyProfileImage {

	private int id;
	private String caption;
	private String smallUrl;
	private String largeUrl;
	private int threadid;
	
	/**
	 * Bitmaps are kept next to their URLs; they remain null until their setters are called.
	 */
	private Bitmap smallImage;
	private Bitmap largeImage;
	
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public String getCaption() {
		return caption;
	}

	public void setSmallUrl(String url) {
		this.smallUrl = url;
	}
	public String getSmallUrl() {
		return smallUrl;
	}
	
	public void setLargeUrl(String url) {
		this.largeUrl = url;
	}
	public String getLargeUrl() {
		return largeUrl;
	}
	
	public void setSmallImage(Bitmap bm) {
		this.smallImage = bm;
	}
	public Bitmap getSmallImage() {
		return smallImage;
	}

	public void setLargeImage(Bitmap bm) {
		this.largeImage = bm;
	}
	public Bitmap getLargeImage() {
		return largeImage;
	}

	public void setThreadid(int threadid) {
		this.threadid = threadid;
	}
	public int getThreadid() {
		return threadid;
	}
	
}
