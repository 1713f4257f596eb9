/*
 * Formats its timeoutSeconds value into the expertconnect_timeout_warning string resource. Its
 * only constructor is private and reads a parcel, so in this class instances come from CREATOR. It
 * reports no sender and owner 0.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

@SuppressWarnings("unused")
public class ChannelTimeoutWarning extends ConversationEvent implements Parcelable, StatusMessage {
    /**
     * This is kept as a string and passed unchanged as the format argument; it is never parsed as
     * a number.
     */
    private String timeoutSeconds;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ChannelTimeoutWarning that = (ChannelTimeoutWarning) o;

        return Objects.equals(timeoutSeconds, that.timeoutSeconds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), timeoutSeconds);
    }

    @Override
    public String toString() {
        // This builder starts from this object alone, so inherited event fields do not appear in
        // the output.
        return ToStringBuilder.from(this)
                .field("timeoutSeconds", timeoutSeconds)
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields come first, mirroring super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.timeoutSeconds);
    }

    private ChannelTimeoutWarning(Parcel in) {
        super(in);
        this.timeoutSeconds = in.readString();
    }

    public static final Parcelable.Creator<ChannelTimeoutWarning> CREATOR = new Parcelable.Creator<ChannelTimeoutWarning>() {
        @Override
        public ChannelTimeoutWarning createFromParcel(Parcel source) {return new ChannelTimeoutWarning(source);}

        @Override
        public ChannelTimeoutWarning[] newArray(int size) {return new ChannelTimeoutWarning[size];}
    };

    @Override
    public CharSequence getText(Resources res) {
        // getString(id, args) substitutes timeoutSeconds into the resource's format string for the
        // current locale.
        return res.getString(R.string.expertconnect_timeout_warning, timeoutSeconds);
    }

    @Override
    public String getFrom() {
        return null;
    }

    @Override
    public int getOwner() {
        return 0;
    }
}
