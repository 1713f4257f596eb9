/*
 * Parcels a response summary made of a nullable count and its request params, with a leading int
 * marker that tells the reader whether the count is present.
 */
package com.belvarex.community.connect.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NotificationResponse_Summary extends $AutoValue_NotificationResponse_Summary {

    AutoValue_NotificationResponse_Summary(
        Number count,
        NotificationResponse.Summary.Params params) {
        super(count, params);
    }

    public static final Parcelable.Creator<AutoValue_NotificationResponse_Summary> CREATOR
        = new Parcelable.Creator<AutoValue_NotificationResponse_Summary>() {
        @Override
        public AutoValue_NotificationResponse_Summary createFromParcel(Parcel in) {
            return new AutoValue_NotificationResponse_Summary(
                in.readInt() == 0 ? (Number) in.readSerializable() : null,
                in.readParcelable(NotificationResponse.Summary.class.getClassLoader()));
        }

        @Override
        public AutoValue_NotificationResponse_Summary[] newArray(int size) {
            return new AutoValue_NotificationResponse_Summary[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a count of 20 is written as 0 and then the Serializable number, while a
        // missing count is written as just 1.
        if (count() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(count());
        }
        dest.writeParcelable(params(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
