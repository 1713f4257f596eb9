/*
 * Conversation event that asks for a new channel, carrying a sender, a media type and a suggested
 * address, and rendering itself as text through the TextMessage contract. Its text is not taken
 * from a payload; it is chosen from string resources according to the media type. It parcels its
 * three strings after whatever the superclass writes, and the private parcel constructor reads
 * them back in the same order, so both sides must change together.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class AddChannelCommand extends ConversationEvent implements TextMessage {

    private String from;
    private String mediaType;
    private String suggestedAddress;

    @Override
    public int getOwner() {
        return 0;
    }

    @Override
    public int getTextType() {
        return 1;
    }

    @Override
    public String getFrom() {
        return from;
    }

    public String getMediaType() {
        return mediaType;
    }

    @Override
    public CharSequence getText(final Resources res) {
        // The match is exact and case-sensitive, so a null or any other media type, such as "sms"
        // or "Voice", falls through to the SMS request string. Calling equals on the literal
        // avoids a null dereference when mediaType is unset.
        if ("voice".equals(mediaType)) {
            return res.getString(R.string.expertconnect_request_call);
        } else {
            return res.getString(R.string.expertconnect_request_sms);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The superclass's state must match as well as the three fields here, and hashCode folds
        // in super.hashCode() for the same reason, so equal events hash alike.
        if (!super.equals(o)) return false;
        AddChannelCommand that = (AddChannelCommand) o;
        return Objects.equals(this.from, that.from) &&
               Objects.equals(this.mediaType, that.mediaType) &&
               Objects.equals(this.suggestedAddress, that.suggestedAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), from, mediaType, suggestedAddress);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                              .field("from", from)
                              .field("mediaType", mediaType)
                              .field("suggestedAddress", suggestedAddress)
                              .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first because the parcel constructor calls super(in) before reading
        // these strings.
        super.writeToParcel(dest, flags);
        dest.writeString(from);
        dest.writeString(mediaType);
        dest.writeString(suggestedAddress);
    }

    public static final Parcelable.Creator<AddChannelCommand> CREATOR = new Parcelable.Creator<AddChannelCommand>() {
        @Override
        public AddChannelCommand createFromParcel(Parcel in) {
            return new AddChannelCommand(in);
        }

        public AddChannelCommand[] newArray(int size) {
            return new AddChannelCommand[size];
        }
    };

    private AddChannelCommand(Parcel in) {
        super(in);
        from = in.readString();
        mediaType = in.readString();
        suggestedAddress = in.readString();
    }
}
