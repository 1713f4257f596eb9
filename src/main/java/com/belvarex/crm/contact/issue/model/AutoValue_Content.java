/*
 * Parcels a Content value by writing its type and then its value as strings, and CREATOR rebuilds
 * it by reading them back in that same order.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcel;

final class AutoValue_Content extends $AutoValue_Content {

  public static final Creator<AutoValue_Content> CREATOR = new Creator<AutoValue_Content>() {
    @Override
    public AutoValue_Content createFromParcel(Parcel in) {
      // Reads must follow the order used by writeToParcel, type first and then value; reversing
      // one side would swap the two fields.
      return new AutoValue_Content(
          in.readString(),
          in.readString()
      );
    }

    @Override
    public AutoValue_Content[] newArray(int size) {
      return new AutoValue_Content[size];
    }
  };

  AutoValue_Content(
      String type,
      String value) {
    super(type, value);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type());
    dest.writeString(value());
  }

  @Override
  public int describeContents() {
    // Zero, because no file descriptors are written.
    return 0;
  }

}
