/*
 * Parcels paging params in which offset and page may be null, so only those two fields carry an
 * int marker ahead of their value and limit is written bare between them.
 */
package com.belvarex.community.connect.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

final class AutoValue_NotificationResponse_Summary_Params extends $AutoValue_NotificationResponse_Summary_Params {

    AutoValue_NotificationResponse_Summary_Params(
        @Nullable Number offset,
        Number limit,
        @Nullable Number page) {
        super(offset, limit, page);
    }

    public static final Parcelable.Creator<AutoValue_NotificationResponse_Summary_Params> CREATOR
        = new Parcelable.Creator<AutoValue_NotificationResponse_Summary_Params>() {
        @Override
        public AutoValue_NotificationResponse_Summary_Params createFromParcel(Parcel in) {
            return new AutoValue_NotificationResponse_Summary_Params(
                in.readInt() == 0 ? (Number) in.readSerializable() : null,
                (Number) in.readSerializable(),
                in.readInt() == 0 ? (Number) in.readSerializable() : null);
        }

        @Override
        public AutoValue_NotificationResponse_Summary_Params[] newArray(int size) {
            return new AutoValue_NotificationResponse_Summary_Params[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With offset null and page 2, the parcel holds 1, the limit, 0, 2; the reader skips
        // offset on the 1 and reads page after the 0.
        if (offset() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(offset());
        }
        dest.writeSerializable(limit());
        if (page() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(page());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
