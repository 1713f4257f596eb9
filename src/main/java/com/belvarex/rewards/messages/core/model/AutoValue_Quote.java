/*
 * Makes Quote values Parcelable by writing text and then author as plain strings, which CREATOR
 * reads back in the same order.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Quote extends $AutoValue_Quote {

    public static final Parcelable.Creator<AutoValue_Quote> CREATOR = new Parcelable.Creator<AutoValue_Quote>() {

        @Override
        public AutoValue_Quote createFromParcel(Parcel parcel) {
            // There are no null markers here; Parcel's readString returns null for a string that
            // was written as null.
            return new AutoValue_Quote(
                    parcel.readString(),
                    parcel.readString());
        }

        @Override
        public AutoValue_Quote[] newArray(int size) {
            return new AutoValue_Quote[size];
        }
    };

    AutoValue_Quote(
            final String text,
            final String author) {
        super(text, author);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text());
        dest.writeString(this.author());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
