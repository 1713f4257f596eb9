/*
 * Holds one conversation journey: its id, title, date, active state and its list of detail
 * entries. Unlike the answer-engine journey, details are sorted oldest first, lazily on the first
 * getDetails or writeToParcel call and guarded by a transient flag. The parcel form writes the
 * details already sorted, so the rebuilt item starts with the flag set.
 */
package com.zalnovex.expertconnect.api.model.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ConversationHistoryItem implements Parcelable {
    private String journeyId;
    private String title;
    private List<ConversationHistoryItemDetail> details;
    private Date date;
    private boolean active;

    /**
     * False on any instance not built from a parcel; as a transient field it is left out of Java
     * serialization.
     */
    private transient boolean isSorted;

    public String getJourneyId() {
        return journeyId;
    }

    public String getTitle() {
        return title;
    }

    public List<ConversationHistoryItemDetail> getDetails() {
        ensureSorted();

        return Objects.makeImmutable(details);
    }

    public Date getDate() {
        return date;
    }

    /**
     * Sorts the details list in place once. Every detail needs a non-null date since the
     * comparator calls compareTo on it.
     */
    private void ensureSorted() {
        if (!isSorted) {
            isSorted = true;
            if (details != null) {
                Collections.sort(details, new Comparator<ConversationHistoryItemDetail>() {
                    @Override
                    public int compare(ConversationHistoryItemDetail o1, ConversationHistoryItemDetail o2) {
                        // Natural order gives ascending dates: details at times 30 and 10 come out
                        // as 10, then 30.
                        return o1.getDate().compareTo(o2.getDate());
                    }
                });
            }
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("journeyId", journeyId)
                .field("title", title)
                .field("details", details)
                .field("date", date)
                .field("active", active)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConversationHistoryItem that = (ConversationHistoryItem) o;

        // All five fields must match, including active; hashCode hashes the same five fields.
        return !(!Objects.equals(active, that.active)
                || !Objects.equals(journeyId, that.journeyId)
                || !Objects.equals(title, that.title)
                || !Objects.equals(details, that.details)
                || !Objects.equals(date, that.date));
    }

    @Override
    public int hashCode() {
        return Objects.hash(journeyId, title, details, date, active);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sorting first means the written list is in date order, which lets the parcel constructor
        // set isSorted without sorting.
        ensureSorted();

        dest.writeString(journeyId);

        dest.writeString(title);

        dest.writeTypedList(details);

        // -1 encodes a null date, and the constructor maps it back to null.
        dest.writeLong(date != null ? date.getTime() : -1);

        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
    }

    private ConversationHistoryItem(Parcel in) {
        // Reads back in write order: journeyId, title, details, date, active.
        journeyId = in.readString();

        title = in.readString();

        details = new ArrayList<>();
        in.readTypedList(details, ConversationHistoryItemDetail.CREATOR);

        long dateMillis = in.readLong();
        date = dateMillis == -1 ? null : new Date(dateMillis);

        active = in.readByte() != 0;

        isSorted = true;
    }

    public static final Creator<ConversationHistoryItem> CREATOR = new Creator<ConversationHistoryItem>() {
        @Override
        public ConversationHistoryItem createFromParcel(Parcel in) {
            return new ConversationHistoryItem(in);
        }

        @Override
        public ConversationHistoryItem[] newArray(int size) {
            return new ConversationHistoryItem[size];
        }
    };
}
