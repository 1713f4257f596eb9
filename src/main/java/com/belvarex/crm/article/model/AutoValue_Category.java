/*
 * Lets Category, whose only value is a title, travel through an Android Parcel, writing a presence
 * flag before the title so that a null title survives the round trip.
 */
package com.belvarex.crm.article.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Category extends $AutoValue_Category {

  public static final Parcelable.Creator<AutoValue_Category> CREATOR = new Parcelable.Creator<AutoValue_Category>() {

    @Override
    public AutoValue_Category createFromParcel(Parcel in) {
      return new AutoValue_Category(
          in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_Category[] newArray(int size) {
      return new AutoValue_Category[size];
    }
  };

  AutoValue_Category(
      String title) {
    super(title);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Flag 0 means a string follows and 1 means null; createFromParcel reads the int before the
    // string, so both sides must keep this order.
    if (title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(title());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
