/*
 * Conversation event carrying a free-text message and its sender, exposed as a TextMessage whose
 * text is the message itself. It compares, hashes and parcels its two fields on top of the
 * superclass's state, writing and reading message before from.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class AssociateInfoCommand extends ConversationEvent implements TextMessage {
    private String message;
    private String from;

    @Override
    public int getOwner() {
        return 0;
    }

    @Override
    public CharSequence getText(final Resources res) {
        // The resources are ignored and the stored message is returned unchanged; it is null if
        // the parcel held no string.
        return message;
    }

    @Override
    public int getTextType() {
        return 2;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                              .field("message", message)
                              .field("from", from)
                              .toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass state must also match, and hashCode mixes in super.hashCode() to stay
        // consistent with this.
        if (!super.equals(o)) return false;
        AssociateInfoCommand command = (AssociateInfoCommand) o;
        return Objects.equals(this.message, command.message) &&
               Objects.equals(this.from, command.from);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), message, from);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, matching the super(in) call at the top of the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(message);
        dest.writeString(from);
    }

    public static final Parcelable.Creator<AssociateInfoCommand> CREATOR = new Parcelable.Creator<AssociateInfoCommand>() {
        @Override
        public AssociateInfoCommand createFromParcel(Parcel in) {
            return new AssociateInfoCommand(in);
        }

        public AssociateInfoCommand[] newArray(int size) {
            return new AssociateInfoCommand[size];
        }
    };

    /**
     * Reads message and then from, the order in which writeToParcel wrote them.
     */
    private AssociateInfoCommand(Parcel in) {
        super(in);
        message = in.readString();
        from = in.readString();
    }
}
