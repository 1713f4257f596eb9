/*
 * Parcelable form of a rule product: three strings, then two flags, written and read in the same
 * order.
 */
package com.belvarex.growth.common.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Rule_Data_Product extends $AutoValue_Rule_Data_Product {

  AutoValue_Rule_Data_Product(
      String id,
      String refId,
      String name,
      boolean addressVerificationRequired,
      boolean isShippingAddressRequired) {
    super(id, refId, name, addressVerificationRequired, isShippingAddressRequired);
  }

  public static final Parcelable.Creator<AutoValue_Rule_Data_Product> CREATOR
      = new Parcelable.Creator<AutoValue_Rule_Data_Product>() {
    @Override
    public AutoValue_Rule_Data_Product createFromParcel(Parcel in) {
      // The three strings map to id, refId and name by position alone. Reordering one side only
      // would swap the values without raising any error.
      return new AutoValue_Rule_Data_Product(
        (String) in.readString(),
        (String) in.readString(),
        (String) in.readString(),
        in.readInt() == 1,
        in.readInt() == 1);
    }

    @Override
    public AutoValue_Rule_Data_Product[] newArray(int size) {
      return new AutoValue_Rule_Data_Product[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(refId());
    dest.writeString(name());
    // Flags travel as ints, 1 for true and 0 for false. The reader treats any value other than 1
    // as false.
    dest.writeInt(addressVerificationRequired() ? 1 : 0);
    dest.writeInt(isShippingAddressRequired() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
