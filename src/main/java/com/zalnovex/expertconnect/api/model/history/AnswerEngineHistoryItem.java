/*
 * Holds one answer-engine journey: a title, a date and its detail entries, which are sorted newest
 * first on demand. The first call to getDetails or writeToParcel sorts them and sets a transient
 * flag so later calls skip the work. An item rebuilt from a parcel is already sorted and starts
 * with the flag set.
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

public class AnswerEngineHistoryItem implements Parcelable {
    private String title;
    private Date date;
    private List<AnswerEngineHistoryItemDetail> details;

    /**
     * Transient, so Java serialization skips it; it starts false except in the parcel constructor.
     */
    private transient boolean isSorted;

    public Date getDate(){
        return date;
    }

    public List<AnswerEngineHistoryItemDetail> getDetails() {
        ensureSorted();

        return Objects.makeImmutable(details);
    }

    /**
     * The flag is set before sorting, and the list is sorted in place, so the details list itself
     * changes order. Every detail needs a non-null date because the comparator calls compareTo on
     * it.
     */
    private void ensureSorted() {
        if (!isSorted) {
            isSorted = true;
            if (details != null) {
                Collections.sort(details, new Comparator<AnswerEngineHistoryItemDetail>() {
                    @Override
                    public int compare(AnswerEngineHistoryItemDetail o1, AnswerEngineHistoryItemDetail o2) {
                        // The arguments are reversed to get descending order: details at times 30
                        // and 10 come out as 30, then 10.
                        return o2.getDate().compareTo(o1.getDate());
                    }
                });
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnswerEngineHistoryItem that = (AnswerEngineHistoryItem) o;

        return !(!Objects.equals(title, that.title)
                || !Objects.equals(date, that.date)
                || !Objects.equals(details, that.details));

    }

    @Override
    public int hashCode() {
        return Objects.hash(title, date, details);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("title", title)
                .field("date", date)
                .field("details", details)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sorting before writing lets the parcel constructor mark the copy as already sorted.
        ensureSorted();

        dest.writeString(title);

        // -1 stands for a null date, and the parcel constructor maps -1 back to null.
        dest.writeLong(date != null ? date.getTime() : -1);

        dest.writeTypedList(details);
    }

    private AnswerEngineHistoryItem(Parcel in) {
        title = in.readString();

        long dateMillis = in.readLong();
        date = dateMillis == -1 ? null : new Date(dateMillis);

        details = new ArrayList<>();
        in.readTypedList(details, AnswerEngineHistoryItemDetail.CREATOR);

        isSorted = true;
    }

    public static final Creator<AnswerEngineHistoryItem> CREATOR = new Creator<AnswerEngineHistoryItem>() {
        @Override
        public AnswerEngineHistoryItem createFromParcel(Parcel in) {
            return new AnswerEngineHistoryItem(in);
        }

        @Override
        public AnswerEngineHistoryItem[] newArray(int size) {
            return new AnswerEngineHistoryItem[size];
        }
    };
}
