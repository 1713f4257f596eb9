/*
 * Holds a media URI and a thumbnail URI and passes them between Android components as a
 * Parcelable, writing and reading the fields in the same order, url then thumb_135.
 */
package com.belvarex.community.connect.media.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.community.common.baseclasses.model.BaseModel;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Media extends BaseModel implements Parcelable {

    private Uri url;
    private Uri thumb_135;

    public Uri getUrl() {
        return url;
    }

    public void setUrl(Uri url) {
        this.url = url;
    }

    public Uri getThumb_135() {
        return thumb_135;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.url, 0);
        dest.writeParcelable(this.thumb_135, 0);
    }

    protected Media(Parcel in) {
        this.url = in.readParcelable(getClass().getClassLoader());
        this.thumb_135 = in.readParcelable(getClass().getClassLoader());
    }

    // Sets only url; thumb_135 has no setter and is filled only when read back from a Parcel, so
    // it stays null here.
    public Media(Uri uri) {
        super();
        this.url = uri;
    }

    // Parcelable requires this static CREATOR to rebuild instances through the Parcel constructor.
    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
