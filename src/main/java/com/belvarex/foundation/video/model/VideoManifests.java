/*
 * Parcelable holder for a video's stream manifest URIs and pixel size. It gives the HLS manifest
 * and the height-to-width ratio.
 */
package com.belvarex.foundation.video.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoManifests implements Parcelable {

    private int width;
    private int height;

    public float getAspectRatio() {
        // Width is raised to at least 1 to avoid dividing by zero. A width of 1920 and height of
        // 1080 give 0.5625, and width 0 with height 1080 gives 1080.
        return (float) height / (float) Math.max(width, 1);
    }

    private Uri dash;
    private Uri hls;

    /**
     * Reads in the exact order writeToParcel writes: dash, hls, width, height. Changing one side
     * needs the same change on the other.
     */
    protected VideoManifests(Parcel in) {
        this.dash = in.readParcelable(Uri.class.getClassLoader());
        this.hls = in.readParcelable(Uri.class.getClassLoader());
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Uri getManifest() {
        // Never returns null: without an HLS URI it returns Uri.EMPTY.
        return hls != null ? hls : Uri.EMPTY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(dash, flags);
        parcel.writeParcelable(hls, flags);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoManifests> CREATOR = new Creator<VideoManifests>() {
        @Override
        public VideoManifests createFromParcel(Parcel in) {
            return new VideoManifests(in);
        }

        @Override
        public VideoManifests[] newArray(int size) {
            return new VideoManifests[size];
        }
    };
}
