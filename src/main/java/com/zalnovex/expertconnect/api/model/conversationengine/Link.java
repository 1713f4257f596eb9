/*
 * Wraps one link target string, such as the values in a conversation's named links, and can travel
 * in a Parcel.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

public class Link implements Parcelable {
    private String href;

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    public Link(String href) {
        this.href = href;
    }

    /**
     * Parses on every call rather than caching. A null href yields Uri.EMPTY instead of null, so
     * callers can use the result directly.
     */
    public Uri getHref() {
        return href == null ? Uri.EMPTY : Uri.parse(href);
    }

    @Override
    public String toString() {
        // Returns the raw string, unlike getHref, so the result is null when href is null.
        return href;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Link link = (Link) o;

        return Objects.equals(href, link.href);
    }

    @Override
    public int hashCode() {
        return Objects.hash(href);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole parcel format, and the private constructor reads it
        // back.
        dest.writeString(href);
    }

    private Link(Parcel in) {
        href = in.readString();
    }
}
