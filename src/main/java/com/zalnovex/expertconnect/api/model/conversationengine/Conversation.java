/*
 * Models a conversation resource that is read from JSON and passed between Android components in a
 * Parcel. Its id and journey ID are exposed directly, and named links are looked up by relation
 * through getLink. An embedded list of channels sits in a nested Parcelable. Location, device ID
 * and state have no getters but still count in equality, hashing, printing and parceling. The
 * outer and nested classes each write and read their fields in one fixed order.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Conversation implements Parcelable {
    private String id;
    private String journeyId;
    private String location;
    private String deviceId;
    private String state;
    /**
     * Gson's SerializedName maps the JSON keys _embedded and _links onto these two fields.
     */
    @SerializedName("_embedded")
    private Embedded embedded;
    @SerializedName("_links")
    private Map<String, Link> links;

    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    /**
     * Leaves every field null. The class has no setters, so apart from the Parcel constructor,
     * fields can only be filled by reflection, as Gson does.
     */
    Conversation() {
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when rel is null or no links were loaded, and also when the map has no entry
     * for rel. So getLink("self") on a conversation without links gives null rather than throwing.
     */
    public Link getLink(String rel) {
        if (rel == null || links == null) {
            return null;
        } else {
            return links.get(rel);

        }
    }

    public String journeyId() {
        return journeyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Conversation that = (Conversation) o;

        if (!Objects.equals(id, that.id)) return false;
        if (!Objects.equals(journeyId, that.journeyId)) return false;
        if (!Objects.equals(location, that.location)) return false;
        if (!Objects.equals(deviceId, that.deviceId)) return false;
        if (!Objects.equals(state, that.state)) return false;
        if (!Objects.equals(embedded, that.embedded)) return false;
        return Objects.equals(links, that.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, journeyId, location, deviceId, state, embedded, links);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("id", id)
                .field("journeyId", journeyId)
                .field("location", location)
                .field("deviceId", deviceId)
                .field("state", state)
                .field("embedded", embedded)
                .field("links", links)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(journeyId);
        dest.writeString(location);
        dest.writeString(deviceId);
        dest.writeString(state);
        // Embedded is written as a Parcelable, so a null embedded reads back as null.
        dest.writeParcelable(embedded, flags);
        // writeMap stores each key with its Link value, and the constructor reads them back with
        // Link's class loader so the Parcelable values can be recreated.
        dest.writeMap(links);
    }

    private Conversation(Parcel in) {
        id = in.readString();
        journeyId = in.readString();
        location = in.readString();
        deviceId = in.readString();
        state = in.readString();
        embedded = in.readParcelable(Embedded.class.getClassLoader());
        // readHashMap returns a raw HashMap, which is assigned here to the typed links field.
        links = in.readHashMap(Link.class.getClassLoader());
    }

    /**
     * Wraps the channel list found under the _embedded key. It is private, so only Conversation
     * reaches it.
     */
    private static class Embedded implements Parcelable {
        private List<Channel> channels;

        public static final Creator<Embedded> CREATOR = new Creator<Embedded>() {
            @Override
            public Embedded createFromParcel(Parcel in) {
                return new Embedded(in);
            }

            @Override
            public Embedded[] newArray(int size) {
                return new Embedded[size];
            }
        };

        Embedded() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Embedded embedded = (Embedded) o;

            return Objects.equals(channels, embedded.channels);
        }

        @Override
        public int hashCode() {
            return Objects.hash(channels);
        }

        @Override
        public String toString() {
            return ToStringBuilder.from(this)
                    .field("channels", channels)
                    .toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(channels);
        }

        private Embedded(Parcel in) {
            // readList appends into an existing list, so a fresh ArrayList has to be created
            // first.
            channels = new ArrayList<>();
            in.readList(channels, Channel.class.getClassLoader());
        }
    }
}
