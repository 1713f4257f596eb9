/*
 * Parcels a From value as its single email string, and CREATOR reads that string back to rebuild
 * it.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcel;

final class AutoValue_From extends $AutoValue_From {

  public static final Creator<AutoValue_From> CREATOR = new Creator<AutoValue_From>() {
    @Override
    public AutoValue_From createFromParcel(Parcel in) {
      return new AutoValue_From(
          in.readString()
      );
    }

    @Override
    public AutoValue_From[] newArray(int size) {
      return new AutoValue_From[size];
    }
  };

  AutoValue_From(
      String email) {
    super(email);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parcel.writeString accepts null, so a null email comes back as null.
    dest.writeString(email());
  }

  @Override
  public int describeContents() {
    // Zero, because nothing special such as a file descriptor is held.
    return 0;
  }

}
