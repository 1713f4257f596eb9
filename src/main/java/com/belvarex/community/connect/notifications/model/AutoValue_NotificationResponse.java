/*
 * Moves a notification page response through a Parcel: the summary as a nested Parcelable, then
 * the notification list, both read back in the same order by CREATOR.
 */
package com.belvarex.community.connect.notifications.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_NotificationResponse extends $AutoValue_NotificationResponse {

    AutoValue_NotificationResponse(
        NotificationResponse.Summary summary,
        List<Notification> notifications) {
        super(summary, notifications);
    }

    public static final Parcelable.Creator<AutoValue_NotificationResponse> CREATOR
        = new Parcelable.Creator<AutoValue_NotificationResponse>() {
        @Override
        public AutoValue_NotificationResponse createFromParcel(Parcel in) {
            return new AutoValue_NotificationResponse(
                in.readParcelable(NotificationResponse.class.getClassLoader()),
                in.readArrayList(NotificationResponse.class.getClassLoader()));
        }

        @Override
        public AutoValue_NotificationResponse[] newArray(int size) {
            return new AutoValue_NotificationResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(summary(), flags);
        dest.writeList(notifications());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
