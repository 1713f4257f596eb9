/*
 * Represents a chat text event tied to a channel's conversation and channel ids, created through
 * its Builder or rebuilt from a parcel. build() hands the channel to the private constructor,
 * which passes the two ids to ConversationEvent and sets owner to 1. Unparceled messages carry
 * whatever owner was written. The channel reference is transient and never parceled, so it is null
 * after unparceling, whereas the transient owner is parceled explicitly.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

/**
 * This class represents a chat message that is sent or received.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ChatMessage extends ConversationEvent implements TextMessage {
    private transient Channel channel;
    private String to;
    private String from;
    private String body;
    private String state;
    // The initializer sets 0, local construction sets 1, and setOwner can change it later. Being
    // transient, it is skipped by Gson.
    private transient int owner = 0;

    private ChatMessage(Channel channel, String to, String from, String body) {
        // The channel must be non-null, or build() throws a NullPointerException here.
        super(channel.getConversationId(), channel.getId());
        this.channel = channel;
        this.to = to;
        this.from = from;
        this.body = body;
        this.owner = 1;
    }

    @Override
    public String getFrom() {
        return from;
    }

    public String getBody() {
        return body;
    }

    @Override
    public CharSequence getText(Resources res) {
        return body;
    }

    @Override
    public int getTextType() {
        // Constant text type 2 for every chat message.
        return 2;
    }

    @Override
    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ChatMessage that = (ChatMessage) o;

        // Owner takes part in equals but not in hashCode. Because hashCode uses only a subset of
        // the compared fields, equal messages still hash alike.
        return Objects.equals(to, that.to) &&
                Objects.equals(from, that.from) &&
                Objects.equals(body, that.body) &&
                Objects.equals(state, that.state) &&
                Objects.equals(owner, that.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), to, from, body, state);
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("to", to)
                .field("from", from)
                .field("body", body)
                .field("state", state)
                .field("owner", owner)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.to);
        dest.writeString(this.from);
        dest.writeString(this.body);
        dest.writeString(this.state);
        // transient affects Gson and Java serialization only, so owner still crosses the parcel.
        dest.writeInt(this.owner);
    }

    private ChatMessage(Parcel in) {
        super(in);
        this.to = in.readString();
        this.from = in.readString();
        this.body = in.readString();
        this.state = in.readString();
        this.owner = in.readInt();
    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {return new ChatMessage(source);}

        @Override
        public ChatMessage[] newArray(int size) {return new ChatMessage[size];}
    };

    /**
     * A builder class that helps in creating an instance of {@link ChatMessage} class.
     */
    public static class Builder {
        /**
         * There is no setter for to, so built messages always have a null to and a null state.
         */
        private Channel channel;
        private String to;
        private String from;
        private String body;

        public Builder(Channel channel, String body) {
            this.channel = channel;
            this.body = body;
        }

        public ChatMessage.Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public ChatMessage build() {
            // Passes a null channel through unchecked; the constructor then dereferences it.
            return new ChatMessage(channel, to, from, body);
        }
    }
}
