/*
 * Parcelable form of a supported card entry: an int id followed by a name, read back in that
 * order.
 */
package com.belvarex.growth.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Rule_Data_SupportedCc extends $AutoValue_Rule_Data_SupportedCc {

  AutoValue_Rule_Data_SupportedCc(
      int id,
      String name) {
    super(id, name);
  }

  public static final Parcelable.Creator<AutoValue_Rule_Data_SupportedCc> CREATOR
      = new Parcelable.Creator<AutoValue_Rule_Data_SupportedCc>() {
    @Override
    public AutoValue_Rule_Data_SupportedCc createFromParcel(Parcel in) {
      // id is read first because writeToParcel writes it first. A null name survives the round
      // trip, since writeString and readString carry null through.
      return new AutoValue_Rule_Data_SupportedCc(
        in.readInt(),
        (String) in.readString());
    }

    @Override
    public AutoValue_Rule_Data_SupportedCc[] newArray(int size) {
      return new AutoValue_Rule_Data_SupportedCc[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id());
    dest.writeString(name());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
