/*
 * Immutable value holding a channel, a sender string and a content Uri for a media upload, with
 * value equality over all three fields and Parcelable support so it can be passed between Android
 * components. The parcel layout is channel, sender, Uri, and writeToParcel and the private Parcel
 * constructor must keep that order in step.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class MediaUpload implements Parcelable {

    private Channel channel;
    private String from;
    private Uri uri;

    public MediaUpload(Channel channel, String from, Uri uri) {
        this.channel = channel;
        this.from = from;
        this.uri = uri;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getFrom() {
        return from;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaUpload that = (MediaUpload) o;

        // Each field is compared in a null-tolerant way, and hashCode hashes the same three
        // fields, so equal uploads hash alike.
        return Objects.equals(channel, that.channel)
                && Objects.equals(from, that.from)
                && Objects.equals(uri, that.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channel, from, uri);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("channel", channel)
                .field("from", from)
                .field("uri", uri)
                .toString();
    }

    /*
      Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(channel, 0);
        dest.writeString(from);
        dest.writeParcelable(uri, 0);
    }

    private MediaUpload(Parcel in) {
        // Fields are read in write order, and each nested Parcelable is read with its own class's
        // loader so the concrete type can be found.
        channel = in.readParcelable(Channel.class.getClassLoader());
        from = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field to rebuild single
     * instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<MediaUpload> CREATOR = new Parcelable.Creator<MediaUpload>() {
        public MediaUpload createFromParcel(Parcel source) {
            return new MediaUpload(source);
        }

        public MediaUpload[] newArray(int size) {
            return new MediaUpload[size];
        }
    };
}
