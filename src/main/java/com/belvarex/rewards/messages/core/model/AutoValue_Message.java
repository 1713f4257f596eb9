/*
 * Makes Message values Parcelable. writeToParcel writes the fourteen properties in declaration
 * order, and CREATOR reads them back in that same order, so the two sides must change together.
 * Optional strings carry a leading marker int. Content and Metadata go through writeParcelable,
 * booleans travel as ints, and viewType travels as its enum name.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.rewards.messages.ui.model.MessageViewType;

import javax.annotation.Nullable;

final class AutoValue_Message extends $AutoValue_Message {

    public static final Parcelable.Creator<AutoValue_Message> CREATOR = new Parcelable.Creator<AutoValue_Message>() {

        @Override
        public AutoValue_Message createFromParcel(Parcel parcel) {
            // Each nullable string is read as a marker int, then as the string only when the
            // marker is 0. name has no marker and is read directly. Booleans are true only for 1.
            return new AutoValue_Message(
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readString(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readParcelable(Message.class.getClassLoader()),
                    parcel.readParcelable(Message.class.getClassLoader()),
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    Enum.valueOf(MessageViewType.class, parcel.readString()),
                    parcel.readInt() == 1);
        }

        @Override
        public AutoValue_Message[] newArray(int size) {
            return new AutoValue_Message[size];
        }
    };

    AutoValue_Message(
            @Nullable final String cardId,
            @Nullable final String userId,
            final String name,
            @Nullable final String origin,
            @Nullable final String displayDateTime,
            @Nullable final String eventId,
            @Nullable final String eventDateTime,
            @Nullable final Content content,
            @Nullable final Metadata metadata,
            final boolean viewed,
            final boolean clicked,
            @Nullable final String type,
            final MessageViewType viewType,
            boolean ignoreDisplayDateTime) {
        super(cardId, userId, name, origin, displayDateTime, eventId, eventDateTime, content, metadata, viewed, clicked, type, viewType, ignoreDisplayDateTime);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every optional string below uses the same marker rule: write 1 alone for null, or 0
        // followed by the value. A cardId of "c1" writes 0 then "c1"; a null cardId writes just 1.
        if (this.cardId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.cardId());
        }

        if (this.userId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.userId());
        }

        // name gets no marker, matching the plain readString in CREATOR.
        dest.writeString(this.name());

        if (this.origin() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.origin());
        }

        if (this.displayDateTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.displayDateTime());
        }

        if (this.eventId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.eventId());
        }

        if (this.eventDateTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.eventDateTime());
        }

        // writeParcelable stores the object's class name with it, which is why CREATOR passes a
        // class loader to readParcelable. Parcel handles a null content or metadata by itself.
        dest.writeParcelable(this.content(), flags);
        dest.writeParcelable(this.metadata(), flags);
        dest.writeInt(this.viewed() ? 1 : 0);
        dest.writeInt(this.clicked() ? 1 : 0);

        if (this.type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.type());
        }
        // Stored by name and restored with Enum.valueOf, so renaming a MessageViewType constant
        // stops parcels that hold the old name from being read.
        dest.writeString(this.viewType().name());
        // Written last and read last; a new field must go in at the same position on both sides.
        dest.writeInt(this.ignoreDisplayDateTime()? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
