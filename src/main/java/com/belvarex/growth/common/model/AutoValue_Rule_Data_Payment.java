/*
 * Parcelable form of the payment rule, holding the allowed modes and the supported cards as two
 * lists.
 */
package com.belvarex.growth.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Rule_Data_Payment extends $AutoValue_Rule_Data_Payment {

  AutoValue_Rule_Data_Payment(
      List<String> modes,
      List<Rule.Data.SupportedCc> supportedCcs) {
    super(modes, supportedCcs);
  }

  public static final Parcelable.Creator<AutoValue_Rule_Data_Payment> CREATOR
      = new Parcelable.Creator<AutoValue_Rule_Data_Payment>() {
    @SuppressWarnings("unchecked") // Only ever writing the values we read.
    @Override
    public AutoValue_Rule_Data_Payment createFromParcel(Parcel in) {
      // The first readArrayList fills modes and the second fills supportedCcs, mirroring the write
      // order. Each returns a raw ArrayList whose elements are whatever writeList stored.
      return new AutoValue_Rule_Data_Payment(
        in.readArrayList(com.belvarex.growth.common.model.Rule.Data.Payment.class.getClassLoader()),
        in.readArrayList(com.belvarex.growth.common.model.Rule.Data.Payment.class.getClassLoader()));
    }

    @Override
    public AutoValue_Rule_Data_Payment[] newArray(int size) {
      return new AutoValue_Rule_Data_Payment[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // modes must be written first. Swapping the order on this side alone would hand the card list
    // to modes when it is read back.
    dest.writeList(modes());
    dest.writeList(supportedCcs());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
