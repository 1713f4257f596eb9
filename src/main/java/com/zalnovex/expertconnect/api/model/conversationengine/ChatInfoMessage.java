/*
 * Status message whose text is a fixed string returned without any resource lookup; it has no
 * sender, owner 0, and parcels that single string.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * This class contains an information message shown in the chat.
 */
@SuppressWarnings("unused")
public class ChatInfoMessage implements StatusMessage{
    private String message;

    public ChatInfoMessage(String message) {
        this.message = message;
    }

    @Override
    public String getFrom() {
        return null;
    }

    @Override
    public CharSequence getText(Resources res) {
        // The Resources argument is ignored; the stored text is returned exactly as given,
        // including null.
        return message;
    }

    @Override
    public int getOwner() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super is Object here, so its identity check is not used; two distinct messages with
        // equal text are equal, and their hash codes match.

        ChatInfoMessage that = (ChatInfoMessage) o;

        return Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this).field("message", message).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole parcel format, which ChatInfoMessage(Parcel) reads back.
        dest.writeString(this.message);
    }

    private ChatInfoMessage(Parcel in) {
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ChatInfoMessage> CREATOR = new Parcelable.Creator<ChatInfoMessage>() {
        @Override
        public ChatInfoMessage createFromParcel(Parcel source) {return new ChatInfoMessage(source);}

        @Override
        public ChatInfoMessage[] newArray(int size) {return new ChatInfoMessage[size];}
    };
}
