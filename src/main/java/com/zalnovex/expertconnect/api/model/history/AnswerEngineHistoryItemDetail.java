/*
 * Holds one answer-engine exchange inside a journey: identifiers, title, date, context, type, and
 * the raw request and response strings. It supplies equality, hashing and string output over all
 * eight fields. Its parcel form keeps them in a fixed order, with the date encoded as epoch
 * milliseconds.
 */
package com.zalnovex.expertconnect.api.model.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.answerengine.AnswerEngineResponse;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.Date;

public class AnswerEngineHistoryItemDetail implements Parcelable {

    private String journeyId;
    private String id;
    private String title;
    private Date date;
    private String context;
    private String type;
    private String request;
    private String response;

    /**
     * The date is the sort key for the owning journey, which orders its details by it.
     */
    public Date getDate() {
        return date;
    }

    public String getRequest() {
        return request;
    }

    /**
     * Each call wraps the stored response string in a new AnswerEngineResponse, so callers get a
     * fresh object every time rather than a cached one.
     */
    public AnswerEngineResponse getResponse() {
        return new AnswerEngineResponse(response);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnswerEngineHistoryItemDetail detail = (AnswerEngineHistoryItemDetail) o;

        // Equal only when all eight fields match, journeyId included; hashCode below uses the same
        // eight fields to stay consistent.
        return !(!Objects.equals(journeyId, detail.journeyId)
                || !Objects.equals(id, detail.id)
                || !Objects.equals(title, detail.title)
                || !Objects.equals(date, detail.date)
                || !Objects.equals(context, detail.context)
                || !Objects.equals(type, detail.type)
                || !Objects.equals(request, detail.request)
                || !Objects.equals(response, detail.response));
    }

    @Override
    public int hashCode() {
        return Objects.hash(journeyId,id, title, date, context, type, request, response);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("journeyId", journeyId)
                .field("id", id)
                .field("title", title)
                .field("date", date)
                .field("context", context)
                .field("type", type)
                .field("request", request)
                .field("response", response)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(journeyId);
        dest.writeString(id);
        dest.writeString(title);

        // -1 marks a missing date, and the constructor turns -1 back into null.
        dest.writeLong(date != null ? date.getTime() : -1);

        dest.writeString(context);
        dest.writeString(type);
        dest.writeString(request);
        dest.writeString(response);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: journeyId, id, title, date,
     * context, type, request, response. Changing one side without the other shifts every later
     * field.
     */
    private AnswerEngineHistoryItemDetail(Parcel in) {
        journeyId=in.readString();

        id = in.readString();

        title = in.readString();

        long dateMillis = in.readLong();
        date = dateMillis == -1 ? null : new Date(dateMillis);

        context = in.readString();
        type=in.readString();
        request = in.readString();
        response = in.readString();
    }

    public static final Creator<AnswerEngineHistoryItemDetail> CREATOR = new Creator<AnswerEngineHistoryItemDetail>() {
        @Override
        public AnswerEngineHistoryItemDetail createFromParcel(Parcel in) {
            return new AnswerEngineHistoryItemDetail(in);
        }

        @Override
        public AnswerEngineHistoryItemDetail[] newArray(int size) {
            return new AnswerEngineHistoryItemDetail[size];
        }
    };

    public static class Base {
    }
}
