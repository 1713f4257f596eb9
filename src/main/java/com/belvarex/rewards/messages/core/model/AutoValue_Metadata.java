/*
 * Makes Metadata values Parcelable by writing viewed, clicked and deleted in that order as ints, 1
 * for true and 0 for false.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Metadata extends $AutoValue_Metadata {

    public static final Parcelable.Creator<AutoValue_Metadata> CREATOR = new Parcelable.Creator<AutoValue_Metadata>() {

        @Override
        public AutoValue_Metadata createFromParcel(Parcel parcel) {
            // Reads in write order; any int other than 1 becomes false.
            return new AutoValue_Metadata(
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1);
        }

        @Override
        public AutoValue_Metadata[] newArray(int size) {
            return new AutoValue_Metadata[size];
        }
    };

    AutoValue_Metadata(
            final boolean viewed,
            final boolean clicked,
            final boolean deleted) {
        super(viewed, clicked, deleted);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.viewed() ? 1 : 0);
        dest.writeInt(this.clicked() ? 1 : 0);
        dest.writeInt(this.deleted() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
