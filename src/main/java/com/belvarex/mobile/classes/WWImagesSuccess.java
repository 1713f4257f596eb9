/*
 * Holds five image slots, each a URL string paired with a Bitmap: gateway-after, after,
 * gateway-before, before and thumbnail. The URL setters and getters are plain unsynchronized field
 * access. Every Bitmap setter and getter takes the static mLock, so bitmap reads and writes are
 * serialized across all instances of the class, not just within one object.
 */
package com.belvarex.mobile.classes;

import android.graphics.Bitmap;

public class WWImagesSuccess {

    /**
     * URLs start as empty strings rather than null, so callers can test them without a null check
     * until a setter stores null.
     */
    private String gatewayafterurl = "";
    /**
     * Bitmaps start null; a null from a getter means no image has been stored yet, or one was
     * cleared by passing null.
     */
    private Bitmap gatewayafterbmp = null;
    private String afterurl = "";
    private Bitmap afterbmp = null;
    private String gatewaybeforeurl = "";
    private Bitmap gatewaybeforebmp = null;
    private String beforeurl = "";
    private Bitmap beforebmp = null;
    private String thumbnailurl = "";
    private Bitmap thumbnailbmp = null;
    /**
     * Static, so one lock is shared by every instance, and a thread holding it for one object
     * blocks bitmap access on all others. It guards only the reference swap, not the Bitmap's own
     * pixel data.
     */
    private static final Object mLock = new Object();

    public void setGatewayafterurl(String gatewayafterurl) {
        this.gatewayafterurl = gatewayafterurl;
    }

    public String getGatewayafterurl() {
        return gatewayafterurl;
    }
    public void setGatewayafterbmp(Bitmap gatewayafterbmp) {
        synchronized (mLock) {
            this.gatewayafterbmp = gatewayafterbmp;
        }
    }

    /**
     * Returns the stored reference itself, so the caller and this object share the same Bitmap.
     */
    public Bitmap getGatewayafterbmp() {
        synchronized (mLock) {
            return gatewayafterbmp;
        }
    }
    public void setAfterurl(String afterurl) {
        this.afterurl = afterurl;
    }

    public String getAfterurl() {
        return afterurl;
    }
    public void setAfterbmp(Bitmap afterbmp) {
        synchronized (mLock) {
            this.afterbmp = afterbmp;
        }
    }

    public Bitmap getAfterbmp() {
        synchronized (mLock) {
            return afterbmp;
        }
    }
    public void setGatewaybeforeurl(String gatewaybeforeurl) {
        this.gatewaybeforeurl = gatewaybeforeurl;
    }

    public String getGatewaybeforeurl() {
        return gatewaybeforeurl;
    }
    public void setGatewaybeforebmp(Bitmap gatewaybeforebmp) {
        synchronized (mLock) {
            this.gatewaybeforebmp = gatewaybeforebmp;
        }
    }

    public Bitmap getGatewaybeforebmp()    {
        synchronized (mLock) {
            return gatewaybeforebmp;
        }
    }
    public void setBeforeurl(String beforeurl) {
        this.beforeurl = beforeurl;
    }

    public String getBeforeurl() {
        return beforeurl;
    }
    public void setBeforebmp(Bitmap beforebmp) {
        synchronized (mLock) {
            this.beforebmp = beforebmp;
        }
    }

    public Bitmap getBeforebmp() {
        synchronized (mLock) {
            return beforebmp;
        }
    }
    public void setThumbnailurl(String thumbnailurl) {
        this.thumbnailurl = thumbnailurl;
    }

    public String getThumbnailurl() {
        return thumbnailurl;
    }
    public void setThumbnailbmp(Bitmap thumbnailbmp)    {
        synchronized (mLock) {
            this.thumbnailbmp = thumbnailbmp;
        }
    }

    public Bitmap getThumbnailbmp() {
        synchronized (mLock) {
            return thumbnailbmp;
        }
    }
}
