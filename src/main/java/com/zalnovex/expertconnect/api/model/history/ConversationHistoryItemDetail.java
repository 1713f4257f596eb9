/*
 * Holds one entry of a conversation's history and moves it between Android components as a
 * Parcelable. The entry has identifying fields, a date, a context string, and a request and a
 * response event. It is filled either through copyFrom, which merges a Base holding the shared
 * fields with the two events, or by the private Parcel constructor that CREATOR calls.
 * writeToParcel and that constructor must handle the fields in the same order. getEvent gives
 * callers the request when there is one, otherwise the response.
 */
package com.zalnovex.expertconnect.api.model.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.conversationengine.ConversationEvent;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.Date;

public class ConversationHistoryItemDetail implements Parcelable
{
    /**
     * Carries the shared fields without the two events; copyFrom reads its private fields
     * directly, which Java allows for a nested class.
     */
    public static class Base
    {
        private String journeyId;
        private String id;
        private String title;
        private Date   date;
        private String context;
        private String type;

        public String getType() { return type; }
    }

    private String            journeyId;
    private String            id;
    private String            title;
    private Date              date;
    private String            context;
    private ConversationEvent request;
    private ConversationEvent response;
    private String type;

    public ConversationHistoryItemDetail(){

    }

    public Date getDate()
    {
        return date;
    }

    public ConversationEvent getRequest()
    {
        return request;
    }

    /**
     * Returns the request if set, otherwise the response, which may itself be null; a detail with
     * both set yields only the request.
     */
    public ConversationEvent getEvent(){
        if(request!=null) return request;
        else return response;
    }

    /**
     * Overwrites every field, including type, from base and the two events; base must not be null,
     * since its fields are read without a check.
     */
    public void copyFrom(Base base, ConversationEvent request, ConversationEvent
            response)
    {
        this.journeyId = base.journeyId;
        this.id = base.id;
        this.title = base.title;
        this.date = base.date;
        this.context = base.context;
        this.type = base.type;
        this.request = request;
        this.response = response;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;
        ConversationHistoryItemDetail that = (ConversationHistoryItemDetail) o;
        return Objects.equals(journeyId, that.journeyId) &&
               Objects.equals(id, that.id) &&
               Objects.equals(title, that.title) &&
               Objects.equals(date, that.date) &&
               Objects.equals(context, that.context) &&
               Objects.equals(request, that.request) &&
               Objects.equals(response, that.response);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(journeyId, id, title, date, context, request, response);
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.from(this)
                              .field("journeyId", journeyId)
                              .field("id", id)
                              .field("title", title)
                              .field("date", date)
                              .field("context", context)
                              .field("request", request)
                              .field("response", response)
                              .toString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(journeyId);
        out.writeString(id);
        out.writeString(title);
        // A null date is written as the sentinel -1 in place of milliseconds since the epoch; the
        // Parcel constructor turns -1 back into null.
        out.writeLong(date != null ? date.getTime() : -1);
        out.writeString(context);
        // Events are written through their own Parcelable implementation with flags 0; a null
        // event is written as a null marker and read back as null.
        out.writeParcelable(request, 0);
        out.writeParcelable(response, 0);
    }

    public static final Parcelable.Creator<ConversationHistoryItemDetail> CREATOR
            = new Parcelable.Creator<ConversationHistoryItemDetail>()
    {
        public ConversationHistoryItemDetail createFromParcel(Parcel in)
        {
            return new ConversationHistoryItemDetail(in);
        }

        public ConversationHistoryItemDetail[] newArray(int size)
        {
            return new ConversationHistoryItemDetail[size];
        }
    };

    private ConversationHistoryItemDetail(Parcel in)
    {
        journeyId = in.readString();
        id = in.readString();
        title = in.readString();
        long date = in.readLong();
        this.date = date == -1 ? null : new Date(date);
        context = in.readString();
        // The ConversationEvent class loader lets the framework find the concrete event subclass
        // that was written.
        request = in.readParcelable(ConversationEvent.class.getClassLoader());
        response = in.readParcelable(ConversationEvent.class.getClassLoader());
    }
}
