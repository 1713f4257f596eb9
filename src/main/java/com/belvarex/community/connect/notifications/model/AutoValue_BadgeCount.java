/*
 * Carries a single unread-notification count across a Parcel as one int, written by writeToParcel
 * and read back from the same position by CREATOR.
 */
package com.belvarex.community.connect.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BadgeCount extends $AutoValue_BadgeCount {

    AutoValue_BadgeCount(
        int unreadNotifications) {
        super(unreadNotifications);
    }

    public static final Parcelable.Creator<AutoValue_BadgeCount> CREATOR
        = new Parcelable.Creator<AutoValue_BadgeCount>() {
        @Override
        public AutoValue_BadgeCount createFromParcel(Parcel in) {
            return new AutoValue_BadgeCount(
                in.readInt());
        }

        @Override
        public AutoValue_BadgeCount[] newArray(int size) {
            return new AutoValue_BadgeCount[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field, so the parcel holds exactly one int, and createFromParcel must
        // read exactly one int to match.
        dest.writeInt(unreadNotifications());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
