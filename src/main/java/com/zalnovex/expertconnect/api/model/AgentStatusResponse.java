/*
 * Parcelable value holding whether an agent is available and the away message to show, with
 * equality, hashing and a debug string over those two fields.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.action.MessageAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class AgentStatusResponse implements Parcelable {

    private boolean available;
    private MessageAction awayMessage;

    /**
     * Package-private no-argument constructor; fields keep their defaults, false and null, until
     * something sets them.
     */
    AgentStatusResponse() {
        super();
    }

    public MessageAction getAwayMessage() {
        return awayMessage;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = ToStringBuilder.from(this);
        builder.field("available", available);
        builder.field("awayMessage", awayMessage);
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AgentStatusResponse other = (AgentStatusResponse)obj;
        // Compares both fields, so two responses with the same availability but different away
        // messages are not equal.
        return (Objects.equals(available, other.available) && Objects.equals(awayMessage, other.awayMessage));
    }

    @Override
    public int hashCode() {
        return Objects.hash(available, awayMessage);
    }

// Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel lacks a boolean write here, so availability is stored as one byte, 1 or 0,
        // followed by the nested parcelable. The reading constructor must consume them in this
        // same order.
        dest.writeByte(available ? (byte)(1) : (byte)(0));
        dest.writeParcelable(awayMessage, flags);
    }

    public static final Creator<AgentStatusResponse> CREATOR = new Creator<AgentStatusResponse>() {
        @Override
        public AgentStatusResponse createFromParcel(Parcel source) {
            return new AgentStatusResponse(source);
        }

        @Override
        public AgentStatusResponse[] newArray(int size) {
            return new AgentStatusResponse[size];
        }
    };

    /**
     * Any non-zero byte reads back as true. MessageAction's class loader is passed so the nested
     * object can be rebuilt.
     */
    private AgentStatusResponse(Parcel in) {
        this.available = in.readByte() != 0;
        this.awayMessage = in.readParcelable(MessageAction.class.getClassLoader());
    }
}
