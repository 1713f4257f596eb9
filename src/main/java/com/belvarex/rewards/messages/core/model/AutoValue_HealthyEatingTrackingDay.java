/*
 * Makes HealthyEatingTrackingDay values Parcelable by writing date, dptMin, dptMax, pointsUsed,
 * the zone flag and the optional contentDescription in a fixed order. CREATOR reads them back in
 * that same order.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_HealthyEatingTrackingDay extends $AutoValue_HealthyEatingTrackingDay {

    public static final Parcelable.Creator<AutoValue_HealthyEatingTrackingDay> CREATOR = new Parcelable.Creator<AutoValue_HealthyEatingTrackingDay>() {

        @Override
        public AutoValue_HealthyEatingTrackingDay createFromParcel(Parcel parcel) {
            // The zone flag is true only when its int is 1; contentDescription is read only when
            // its marker int is 0, otherwise it stays null.
            return new AutoValue_HealthyEatingTrackingDay(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() == 1,
                    parcel.readInt() == 0 ? parcel.readString() : null);
        }

        @Override
        public AutoValue_HealthyEatingTrackingDay[] newArray(int size) {
            return new AutoValue_HealthyEatingTrackingDay[size];
        }
    };

    AutoValue_HealthyEatingTrackingDay(
            final String date,
            final int dptMin,
            final int dptMax,
            final int pointsUsed,
            final boolean inHealthyEatingZone,
            final String contentDescription) {
        super(date, dptMin, dptMax, pointsUsed, inHealthyEatingZone, contentDescription);
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date());
        dest.writeInt(this.dptMin());
        dest.writeInt(this.dptMax());
        dest.writeInt(this.pointsUsed());
        dest.writeInt(this.inHealthyEatingZone() ? 1 : 0);
        // A marker int comes before the optional string: 1 means null and nothing follows, 0 means
        // the string comes next. So a null description adds just the int 1.
        if (this.contentDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.contentDescription());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
