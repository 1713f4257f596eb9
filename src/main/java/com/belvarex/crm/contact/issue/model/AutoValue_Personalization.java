/*
 * Parcels a Personalization as its list of To recipients using Parcel's untyped list calls, and
 * CREATOR reads the list back to rebuild the value.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcel;

import java.util.List;

final class AutoValue_Personalization extends $AutoValue_Personalization {

  public static final Creator<AutoValue_Personalization> CREATOR = new Creator<AutoValue_Personalization>() {
    @Override
    public AutoValue_Personalization createFromParcel(Parcel in) {
      // readArrayList needs a class loader to recreate each parcelled element; the loader of
      // Personalization is used, and the list comes back as a raw ArrayList.
      return new AutoValue_Personalization(
          in.readArrayList(Personalization.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_Personalization[] newArray(int size) {
      return new AutoValue_Personalization[size];
    }
  };

  AutoValue_Personalization(
      List<To> to) {
    super(to);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeList writes each element through writeValue, so each To recipient is stored as a
    // Parcelable.
    dest.writeList(to());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
