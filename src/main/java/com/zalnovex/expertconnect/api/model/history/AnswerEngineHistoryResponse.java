/*
 * Wraps the list of answer-engine journeys and flattens it into one history list of details.
 * Journeys are sorted newest first on the first call to getHistory or writeToParcel, guarded by a
 * transient flag. Each journey sorts its own details the same way when asked for them. A response
 * rebuilt from a parcel is treated as already sorted.
 */
package com.zalnovex.expertconnect.api.model.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnswerEngineHistoryResponse implements Parcelable {
    private List<AnswerEngineHistoryItem> journeys = new ArrayList<>();

    private transient boolean isSorted;

    /**
     * The result lists the newest journey's details first, each journey's own details newest
     * first. For example, journey A at time 100 with details at 10 and 30, and journey B at 200
     * with one detail at 50, give 50, 30, 10.
     */
    public List<AnswerEngineHistoryItemDetail> getHistory() {
        ensureSorted();

        // A null journeys field yields an empty list instead of failing.
        if (journeys == null)
            return Collections.emptyList();

        List<AnswerEngineHistoryItemDetail> items = new ArrayList<>();

        for (AnswerEngineHistoryItem journey : journeys) {
            items.addAll(journey.getDetails());
        }
        return Collections.unmodifiableList(items);
    }

    private void ensureSorted() {
        if (!isSorted) {
            isSorted = true;
            if (journeys != null) {
                Collections.sort(journeys, new Comparator<AnswerEngineHistoryItem>() {
                    @Override
                    public int compare(AnswerEngineHistoryItem o1, AnswerEngineHistoryItem o2) {
                        return o2.getDate().compareTo(o1.getDate());
                    }
                });
            }
        }
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("journeys", journeys)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        AnswerEngineHistoryResponse that = (AnswerEngineHistoryResponse) o;

        return Objects.equals(journeys, that.journeys);
    }

    @Override
    public int hashCode() {
        return Objects.hash(journeys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ensureSorted();

        dest.writeTypedList(journeys);
    }

    private AnswerEngineHistoryResponse(Parcel in) {
        // The initialised journeys list is filled in place. The flag is set because writeToParcel
        // sorted the list before writing it.
        in.readTypedList(journeys, AnswerEngineHistoryItem.CREATOR);
        isSorted = true;
    }

    public static final Creator<AnswerEngineHistoryResponse> CREATOR = new Creator<AnswerEngineHistoryResponse>() {
        @Override
        public AnswerEngineHistoryResponse createFromParcel(Parcel in) {
            return new AnswerEngineHistoryResponse(in);
        }

        @Override
        public AnswerEngineHistoryResponse[] newArray(int size) {
            return new AnswerEngineHistoryResponse[size];
        }
    };
}
