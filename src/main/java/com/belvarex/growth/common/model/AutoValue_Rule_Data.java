/*
 * Parcelable form of the rule configuration record. The constructor passes seven values to the
 * base class $AutoValue_Rule_Data, and writeToParcel writes them in a fixed order that
 * createFromParcel reads back in exactly that order.
 */
package com.belvarex.growth.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Rule_Data extends $AutoValue_Rule_Data {

  AutoValue_Rule_Data(
      com.belvarex.growth.common.model.Rule.Data.Validation validations,
      boolean addressValidationSvcEnabled,
      boolean taxSvcEnabled,
      boolean taxAddonSvcEnabled,
      String addressFormat,
      List<com.belvarex.growth.common.model.Rule.Data.Product> products,
      Payment payment) {
    super(validations, addressValidationSvcEnabled, taxSvcEnabled, taxAddonSvcEnabled, addressFormat, products, payment);
  }

  public static final Parcelable.Creator<AutoValue_Rule_Data> CREATOR
      = new Parcelable.Creator<AutoValue_Rule_Data>() {
    @Override
    public AutoValue_Rule_Data createFromParcel(Parcel in) {
      // Reads mirror writeToParcel one for one. The Rule.Data class loader resolves the nested
      // parcelables and the list elements, and products comes back as an ArrayList.
      return new AutoValue_Rule_Data(
        (com.belvarex.growth.common.model.Rule.Data.Validation) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.class.getClassLoader()),
        in.readInt() == 1,
        in.readInt() == 1,
        in.readInt() == 1,
        (String) in.readString(),
        in.readArrayList(com.belvarex.growth.common.model.Rule.Data.class.getClassLoader()),
        (Payment) in.readParcelable(com.belvarex.growth.common.model.Rule.Data.class.getClassLoader()));
    }

    @Override
    public AutoValue_Rule_Data[] newArray(int size) {
      return new AutoValue_Rule_Data[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(validations(), flags);
    // Each flag is stored as 1 or 0 and the reader compares with 1, so true writes 1 and reads
    // back as true.
    dest.writeInt(addressValidationSvcEnabled() ? 1 : 0);
    dest.writeInt(taxSvcEnabled() ? 1 : 0);
    dest.writeInt(taxAddonSvcEnabled() ? 1 : 0);
    dest.writeString(addressFormat());
    dest.writeList(products());
    dest.writeParcelable(payment(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
