/*
 * A single timeline card as Gson reads it. It holds the identifiers, name, origin, display and
 * event times, the nested Content and Metadata, the viewed and clicked flags and the type string.
 * Fields are public, and getters expose the same values; only name, viewType and the two flags
 * have setters. The Parcelable code carries the nested Content and Metadata as parcelables inside
 * the card's parcel. Every field except viewType takes part in equals and hashCode. viewType is
 * filled in after loading and has to be set again after the card is rebuilt from a parcel.
 */
package com.belvarex.journey.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.belvarex.journey.ui.model.TimelineViewType;
import com.belvarex.rewards.messages.core.model.Metadata;

/**
 * Contains POJO correlating to a Cmx Timeline Card.
 */
public class TimelineCard implements Parcelable {

    @Expose
    public String cardId;

    @Expose
    public String userId;

    @Expose
    public String name;

    @Expose
    public String origin;

    @Expose
    public String displayDateTime;

    @Expose
    public String eventId;

    @Expose
    public String eventDateTime;

    @Expose
    public Content content;

    @Expose
    public Metadata metadata;

    @Expose
    public Boolean viewed;

    @Expose
    public Boolean clicked;

    @Expose
    public String type;

    // How the card is shown in the timeline; not serialized or parcelled
    private TimelineViewType viewType;

    /**
     * Lets Gson create an empty card before it sets the exposed fields.
     */
    public TimelineCard() {
    }

    public String getCardId() {
        return cardId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDisplayDateTime() {
        return displayDateTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventDateTime() {
        return eventDateTime;
    }

    public Content getContent() {
        return content;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public String getType() {
        return type;
    }

    public TimelineViewType getViewType() {
        return viewType;
    }

    /**
     * viewType is outside equals, hashCode and the parcel, so changing it never affects equality.
     */
    public void setViewType(TimelineViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * Maps null to false, but equals compares the raw field, so a card with clicked null and one
     * with clicked false read the same here yet are not equal.
     */
    public Boolean isClicked() {
        return clicked != null && clicked;
    }

    public void setClicked(Boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * Like isClicked, this treats null as false, while equals and hashCode still tell null and
     * false apart.
     */
    public Boolean isViewed() {
        return viewed != null && viewed;
    }

    public void setViewed(Boolean viewed) {
        this.viewed = viewed;
    }

    @Override
    public String toString() {
        return "TimelineCard{" +
                "cardId='" + cardId + '\'' +
                ", userId='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", origin='" + origin + '\'' +
                ", displayDateTime='" + displayDateTime + '\'' +
                ", eventId='" + eventId + '\'' +
                ", eventDateTime='" + eventDateTime + '\'' +
                ", content=" + content +
                ", metadata=" + metadata +
                ", viewed=" + viewed +
                ", clicked=" + clicked +
                ", type='" + type + '\'' +
                ", viewType=" + viewType +
                '}';
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof TimelineCard)) {
            return false;
        }

        // A card whose cardId or name is null never equals another object, because reaching this
        // point means the two are not the same instance.
        TimelineCard that = (TimelineCard) o;

        if (this.getCardId() == null || this.getName() == null) {
            return false;
        }

        // Every remaining getter on this card is dereferenced directly, so userId, origin,
        // displayDateTime, eventId, eventDateTime, content, metadata and type must be non-null or
        // this throws NullPointerException.
        if (!this.getCardId().equals(that.getCardId())) return false;
        if (!this.getUserId().equals(that.getUserId())) return false;
        if (!this.getName().equals(that.getName())) return false;
        if (!this.getOrigin().equals(that.getOrigin())) return false;
        if (!this.getDisplayDateTime().equals(that.getDisplayDateTime())) return false;
        if (!this.getEventId().equals(that.getEventId())) return false;
        if (!this.getEventDateTime().equals(that.getEventDateTime())) return false;
        if (!this.getContent().equals(that.getContent())) return false;
        if (!this.getMetadata().equals(that.getMetadata())) return false;
        // The raw fields are used here, so null and false count as different values.
        if (this.viewed != null ? !this.viewed.equals(that.viewed) : that.viewed != null) return false;
        if (this.clicked != null ? !this.clicked.equals(that.clicked) : that.clicked != null) return false;

        return this.getType().equals(that.getType());
    }

    @Override
    public int hashCode() {

        // Unlike equals, there is no guard for a null cardId or name, so every field except viewed
        // and clicked must be non-null before a card is hashed or put in a hash-based collection.
        int result = this.getCardId().hashCode();

        result = 31 * result + this.getUserId().hashCode();
        result = 31 * result + this.getName().hashCode();
        result = 31 * result + this.getOrigin().hashCode();
        result = 31 * result + this.getDisplayDateTime().hashCode();
        result = 31 * result + this.getEventId().hashCode();
        result = 31 * result + this.getEventDateTime().hashCode();
        result = 31 * result + this.getContent().hashCode();
        result = 31 * result + this.getMetadata().hashCode();
        result = 31 * result + (this.viewed != null ? this.viewed.hashCode() : 0);
        result = 31 * result + (this.clicked != null ? this.clicked.hashCode() : 0);
        result = 31 * result + this.getType().hashCode();

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that the Parcel constructor reads back; content and
        // metadata go in as nested parcelables.
        dest.writeString(this.cardId);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.origin);
        dest.writeString(this.displayDateTime);
        dest.writeString(this.eventId);
        dest.writeString(this.eventDateTime);
        dest.writeParcelable(this.content, flags);
        dest.writeParcelable(this.metadata, flags);
        dest.writeValue(this.viewed);
        dest.writeValue(this.clicked);
        dest.writeString(this.type);
    }

    /**
     * viewType is not read back, so a card restored from a parcel has a null viewType until
     * setViewType is called.
     */
    protected TimelineCard(Parcel in) {
        this.cardId = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.origin = in.readString();
        this.displayDateTime = in.readString();
        this.eventId = in.readString();
        this.eventDateTime = in.readString();
        // The class loaders of Content and Metadata are passed so that each nested parcelable can
        // be rebuilt.
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.metadata = in.readParcelable(Metadata.class.getClassLoader());
        this.viewed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.clicked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<TimelineCard>
            CREATOR = new Parcelable.Creator<TimelineCard>() {
        @Override
        public TimelineCard createFromParcel(Parcel source) {
            return new TimelineCard(source);
        }

        @Override
        public TimelineCard[] newArray(int size) {
            return new TimelineCard[size];
        }
    };
}
