/*
 * Holds an image URL and a decoded bitmap for each of four sizes: small, medium, large and extra
 * large. URLs start as empty strings and bitmaps as null. The bitmap accessors lock on a static
 * object shared by every WWImages instance, while the URL accessors take no lock.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

public class WWImages {
    /**
     * Because the lock is static, bitmap access on one WWImages waits for bitmap access on any
     * other instance to finish.
     */
    private static final Object mLock = new Object();
    
    private String smallurl = "";
    private Bitmap smallbmp = null;
	private String mediumurl = "";
    private Bitmap mediumbmp = null;
    private String largeurl = "";
    private Bitmap largebmp = null;
    private String xlargeurl = "";
    private Bitmap xlargebmp = null;

    /**
     * Not synchronized, and it stores the string as given, including null.
     */
    public void setSmallurl(String smallurl) {
        this.smallurl = smallurl;
    }
    public String getSmallurl() {
        return this.smallurl;
    }
	/**
	 * Null is accepted, and it is also the starting value, so getSmallbmp can return null until a
	 * bitmap has been set.
	 */
	public void setSmallbmp(Bitmap smallbmp) {
    	synchronized (mLock) {
    		this.smallbmp = smallbmp;
    	}
    }
	public Bitmap getSmallbmp() {
    	synchronized (mLock) {
        	return smallbmp;
    	}
    }
    public void setMediumurl(String mediumurl) {
        this.mediumurl = mediumurl;
    }
    public String getMediumurl() {
        return this.mediumurl;
    }
	public void setMediumbmp(Bitmap mediumbmp) {
    	synchronized (mLock) {
    		this.mediumbmp = mediumbmp;
    	}
    }
	public Bitmap getMediumbmp() {
    	synchronized (mLock) {
        	return mediumbmp;
    	}
    }
    public void setLargeurl(String largeurl) {
        this.largeurl = largeurl;
    }
    public String getLargeurl() {
        return this.largeurl;
    }
	public void setLargebmp(Bitmap largebmp) {
    	synchronized (mLock) {
    		this.largebmp = largebmp;
    	}
    }
	public Bitmap getLargebmp() {
    	synchronized (mLock) {
        	return largebmp;
    	}
    }
    public void setXlargeurl(String xlargeurl) {
        this.xlargeurl = xlargeurl;
    }
    public String getXlargeurl() {
        return this.xlargeurl;
    }
	public void setXlargebmp(Bitmap xlargebmp) {
    	synchronized (mLock) {
    		this.xlargebmp = xlargebmp;
    	}
    }
	public Bitmap getXlargebmp() {
    	synchronized (mLock) {
        	return xlargebmp;
    	}
    }
}
