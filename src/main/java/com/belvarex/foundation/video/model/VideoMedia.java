/*
 * Parcelable holder for a video's poster and thumbnail image URIs; only the thumbnail has a
 * getter.
 */
package com.belvarex.foundation.video.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoMedia implements Parcelable {

    private Uri poster;
    private Uri thumbnail;

    /**
     * Reads poster then thumbnail, the order writeToParcel writes them; the two must stay in step.
     */
    protected VideoMedia(Parcel in) {
        poster = in.readParcelable(getClass().getClassLoader());
        thumbnail = in.readParcelable(getClass().getClassLoader());
    }

    public Uri getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(poster, 0);
        parcel.writeParcelable(thumbnail, 0);
    }

    public static final Creator<VideoMedia> CREATOR = new Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel in) {
            return new VideoMedia(in);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };
}
