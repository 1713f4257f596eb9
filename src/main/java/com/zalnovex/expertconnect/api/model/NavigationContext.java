/*
 * Parcelable navigation model: a title plus an ordered list of sections, each section parcelled
 * with its own creator, with equality and hashing over both fields.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class NavigationContext implements Parcelable {

    private String title;
    /**
     * Initialized here so the list already exists when the Parcel constructor runs. readTypedList
     * fills a list it is given and does not create one.
     */
    private List<NavigationSection> sections = new ArrayList<>();

    NavigationContext() {
        super();
    }

    /**
     * Returns the object's own list, not a copy, so a caller's changes alter this object and its
     * equals and hashCode results.
     */
    public List<NavigationSection> getSections() {
        return sections;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = ToStringBuilder.from(this);
        builder.field("title", title);
        builder.field("sections", sections);

        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final NavigationContext other = (NavigationContext)obj;
        return (Objects.equals(title, other.title) && Objects.equals(sections, other.sections));
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, sections);
    }

// Parcelable

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(sections);
    }

    public static final Creator<NavigationContext> CREATOR = new Creator<NavigationContext>() {
        @Override
        public NavigationContext createFromParcel(Parcel source) {
            return new NavigationContext(source);
        }

        @Override
        public NavigationContext[] newArray(int size) {
            return new NavigationContext[size];
        }
    };

    private NavigationContext(Parcel in) {
        title = in.readString();
        // Fills the field's existing list, which the initializer created before this body runs.
        in.readTypedList(sections, NavigationSection.CREATOR);

    }
}
