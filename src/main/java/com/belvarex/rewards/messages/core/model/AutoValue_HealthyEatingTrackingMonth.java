/*
 * Makes HealthyEatingTrackingMonth values Parcelable: writeToParcel writes dpt, monthName and the
 * days list in order, and CREATOR rebuilds the value from them in the same order.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_HealthyEatingTrackingMonth extends $AutoValue_HealthyEatingTrackingMonth {

    public static final Parcelable.Creator<AutoValue_HealthyEatingTrackingMonth> CREATOR = new Parcelable.Creator<AutoValue_HealthyEatingTrackingMonth>() {
        @SuppressWarnings("unchecked")
        @Override
        public AutoValue_HealthyEatingTrackingMonth createFromParcel(Parcel in) {
            // readArrayList gets this package's class loader so it can recreate the day objects
            // that writeList stored. The unchecked warning is suppressed because the raw ArrayList
            // is passed on as List<HealthyEatingTrackingDay>.
            return new AutoValue_HealthyEatingTrackingMonth(
                in.readInt(),
                in.readString(),
                in.readArrayList(HealthyEatingTrackingMonth.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_HealthyEatingTrackingMonth[] newArray(int size) {
            return new AutoValue_HealthyEatingTrackingMonth[size];
        }
    };

    AutoValue_HealthyEatingTrackingMonth(
        final int dpt,
        final String monthName,
        final List<HealthyEatingTrackingDay> days)
    {
        super(dpt, monthName, days);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dpt());
        dest.writeString(this.monthName());
        // Each day is written through Parcel's generic value writing, which accepts it because
        // HealthyEatingTrackingDay is Parcelable.
        dest.writeList(this.days());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
