/*
 * Parcelable navigation section with a title, a type string and a list of Action items, compared
 * and hashed over all three. The list is handed out through Objects.makeImmutable rather than as
 * the field itself.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.List;

public class NavigationSection implements Parcelable {
    private String sectionTitle;
    private String sectionType;
    private List<Action> items;

    NavigationSection() {
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSectionType() {
        return sectionType;
    }

    /**
     * Unlike NavigationContext.getSections, this passes the list through Objects.makeImmutable
     * instead of returning the field directly.
     */
    public List<Action> getItems() {
        return Objects.makeImmutable(items);
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = ToStringBuilder.from(this);
        builder.field("sectionTitle", sectionTitle);
        builder.field("sectionType", sectionType);
        builder.field("items", items);

        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final NavigationSection other = (NavigationSection)obj;
        return (Objects.equals(sectionTitle, other.sectionTitle) &&
                Objects.equals(sectionType, other.sectionType) &&
                Objects.equals(items, other.items));
    }

    @Override
    public int hashCode() {
        return Objects.hash(sectionTitle, sectionType, items);
    }

// Parcelable

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionTitle);
        dest.writeString(sectionType);
        // writeList stores each element with Parcel.writeValue, so every Action in the list must
        // be a type Parcel can write, such as a Parcelable. A null list is written as a null
        // marker.
        dest.writeList(items);
    }

    public static final Creator<NavigationSection> CREATOR = new Creator<NavigationSection>() {
        @Override
        public NavigationSection createFromParcel(Parcel source) {
            return new NavigationSection(source);
        }

        @Override
        public NavigationSection[] newArray(int size) {
            return new NavigationSection[size];
        }
    };

    /**
     * readArrayList returns a raw ArrayList, hence the unchecked suppression when assigning it to
     * List<Action>.
     */
    @SuppressWarnings("unchecked")
    private NavigationSection(Parcel in) {
        this.sectionTitle = in.readString();
        this.sectionType = in.readString();
        // Action's class loader lets Parcel find the concrete Action classes that were written. A
        // list written as null comes back as null.
        this.items = in.readArrayList(Action.class.getClassLoader());
    }
}
