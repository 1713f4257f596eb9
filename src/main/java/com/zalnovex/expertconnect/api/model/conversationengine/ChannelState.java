/*
 * Carries a channel's state string plus the estimated wait, disconnect reason and who terminated
 * it, on top of the ConversationEvent data. In this class only timeout(Channel) creates an
 * instance locally, and it sets the state alone. The other fields keep their defaults unless the
 * object is rebuilt from a parcel. Parceling writes the superclass fields first, then these four,
 * matching the order the Parcel constructor reads them.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

/**
 * This class represents the state of the Channel.
 */
@SuppressWarnings("unused")
public class ChannelState extends ConversationEvent implements Parcelable {
    private String state;
    private int estimatedWait;
    private String disconnectReason;
    private String terminatedBy;

    /**
     * Creates a channel timeout state.
     *
     * @param channel the {@link Channel}.
     * @return the timeout state.
     */
    public static ChannelState timeout(Channel channel) {
        // estimatedWait stays 0, and disconnectReason and terminatedBy stay null on a timeout
        // state.
        ChannelState channelState = new ChannelState(channel);
        channelState.state = "timeout";
        return channelState;
    }

    private ChannelState(Channel channel) {
        super(channel);
    }

    public String getState() {
        return state;
    }

    public int getEstimatedWait() {
        return estimatedWait;
    }

    public String getDisconnectReason() {
        return disconnectReason;
    }

    public String getTerminatedBy() {
        return terminatedBy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited event fields must match before the four local fields are compared.
        if (!super.equals(o)) return false;

        ChannelState that = (ChannelState) o;

        return Objects.equals(estimatedWait, that.estimatedWait) &&
                Objects.equals(state, that.state) &&
                Objects.equals(disconnectReason, that.disconnectReason) &&
                Objects.equals(terminatedBy, that.terminatedBy);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), state, estimatedWait, disconnectReason, terminatedBy);
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("state", state)
                .field("estimatedWait", estimatedWait)
                .field("disconnectReason", disconnectReason)
                .field("terminatedBy", terminatedBy)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because ChannelState(Parcel) calls super(in) before
        // reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.state);
        dest.writeInt(this.estimatedWait);
        dest.writeString(this.disconnectReason);
        dest.writeString(this.terminatedBy);
    }

    private ChannelState(Parcel in) {
        // Consumes the superclass portion first, leaving the parcel positioned at state.
        super(in);
        this.state = in.readString();
        this.estimatedWait = in.readInt();
        this.disconnectReason = in.readString();
        this.terminatedBy = in.readString();
    }

    public static final Parcelable.Creator<ChannelState> CREATOR = new Parcelable.Creator<ChannelState>() {
        @Override
        public ChannelState createFromParcel(Parcel source) {return new ChannelState(source);}

        @Override
        public ChannelState[] newArray(int size) {return new ChannelState[size];}
    };

}
