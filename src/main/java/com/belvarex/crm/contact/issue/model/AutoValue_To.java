/*
 * Parcels a To recipient as its single email string, and CREATOR rebuilds it from that string.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcel;

final class AutoValue_To extends $AutoValue_To {

  public static final Creator<AutoValue_To> CREATOR = new Creator<AutoValue_To>() {
    @Override
    public AutoValue_To createFromParcel(Parcel in) {
      // Only one string is read, which matches the single writeString in writeToParcel.
      return new AutoValue_To(
          in.readString()
      );
    }

    @Override
    public AutoValue_To[] newArray(int size) {
      return new AutoValue_To[size];
    }
  };

  AutoValue_To(
      String email) {
    super(email);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email());
  }

  @Override
  public int describeContents() {
    // Zero, because no file descriptors are written.
    return 0;
  }

}
