/*
 * Makes HealthyEatingNoCountDay values Parcelable: writeToParcel writes date, wpa, wpaUsed and
 * weekDiff in that order, and CREATOR reads them back in the same order to rebuild the value.
 */
package com.belvarex.rewards.messages.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_HealthyEatingNoCountDay extends $AutoValue_HealthyEatingNoCountDay {

  public static final Parcelable.Creator<AutoValue_HealthyEatingNoCountDay> CREATOR = new Parcelable.Creator<AutoValue_HealthyEatingNoCountDay>() {

    @Override
    public AutoValue_HealthyEatingNoCountDay createFromParcel(Parcel parcel) {
      // Reads must match the write order exactly; changing the order or adding a field on one side
      // only shifts every later read.
      return new AutoValue_HealthyEatingNoCountDay(
          parcel.readString(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readInt());
    }

    @Override
    public AutoValue_HealthyEatingNoCountDay[] newArray(int size) {
      return new AutoValue_HealthyEatingNoCountDay[size];
    }
  };

  AutoValue_HealthyEatingNoCountDay(
      final String date,
      final int wpa,
      final int wpaUsed,
      final int weekDiff) {
    super(date, wpa, wpaUsed, weekDiff);
  }



  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.date());
    dest.writeInt(this.wpa());
    dest.writeInt(this.wpaUsed());
    dest.writeInt(this.weekDiff());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
