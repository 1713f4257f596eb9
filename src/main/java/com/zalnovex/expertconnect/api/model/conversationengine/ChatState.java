package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

/**
 * Event holding a state string, sender, recipient and optional duration, keyed through
 * ConversationEvent by a channel's conversation and channel ids. It is made with Builder, whose
 * build() reads the ids from the channel, or rebuilt from a parcel. Unlike ChatMessage, it keeps
 * no reference to the channel itself.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ChatState extends ConversationEvent {
    private String to;
    private String from;
    // Duration is written to the parcel, so it survives unparceling; equals and hashCode use it.
    private Long duration;
    private String state;

    private ChatState(Channel channel, String to, String from, Long duration, String state) {
        // The channel must be non-null; only its two ids are kept, and the channel object is
        // dropped.
        super(channel.getConversationId(), channel.getId());
        this.to = to;
        this.from = from;
        this.duration = duration;
        this.state = state;
    }

    public String getFrom() {
        return from;
    }

    public String getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ChatState chatState = (ChatState) o;

        return Objects.equals(to, chatState.to) &&
                Objects.equals(from, chatState.from) &&
                Objects.equals(duration, chatState.duration) &&
                Objects.equals(state, chatState.state);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), to, from, duration, state);
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("to", to)
                .field("from", from)
                .field("duration", duration)
                .field("state", state)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes to, from, duration and state in the order the Parcel constructor reads them.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.to);
        dest.writeString(this.from);
        // writeValue records a type tag, so a null duration round-trips as null, which writeLong
        // could not express.
        dest.writeValue(this.duration);
        dest.writeString(this.state);
    }

    private ChatState(Parcel in) {
        super(in);
        this.to = in.readString();
        this.from = in.readString();
        // The cast holds because writeValue stored either a Long or null in this slot.
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
        this.state = in.readString();
    }

    public static final Parcelable.Creator<ChatState> CREATOR = new Parcelable.Creator<ChatState>() {
        @Override
        public ChatState createFromParcel(Parcel source) {return new ChatState(source);}

        @Override
        public ChatState[] newArray(int size) {return new ChatState[size];}
    };

    // Only from, duration and state have setters, so to is always null on built states, and a
    // duration that is never set stays null.
    public static class Builder {
        private Channel channel;
        private String to;
        private String from;
        private Long duration;
        private String state;

        public Builder(Channel channel) {
            this.channel = channel;
        }

        public ChatState.Builder setFrom(String from) {
            this.from = from;
            return this;
        }

        public ChatState.Builder setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public ChatState.Builder setState(String state) {
            this.state = state;
            return this;
        }

        public ChatState build() {
            // Each call creates a new ChatState from the current builder values; a null channel
            // fails inside the constructor.
            return new ChatState(channel, to, from, duration, state);
        }
    }
}
