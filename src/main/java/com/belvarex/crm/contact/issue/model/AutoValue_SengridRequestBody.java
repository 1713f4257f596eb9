/*
 * Parcels a SengridRequestBody as four entries in a fixed order: the personalization list, the
 * sender, the subject and the content list. CREATOR reads them back in that same order, so both
 * sides must change together whenever a field is added or moved.
 */
package com.belvarex.crm.contact.issue.model;

import android.os.Parcel;

import java.util.List;

final class AutoValue_SengridRequestBody extends $AutoValue_SengridRequestBody {

  public static final Creator<AutoValue_SengridRequestBody> CREATOR = new Creator<AutoValue_SengridRequestBody>() {
    @Override
    public AutoValue_SengridRequestBody createFromParcel(Parcel in) {
      // The arguments follow the write order exactly; the two lists come back through the untyped
      // readArrayList, and the sender comes back through readParcelable.
      return new AutoValue_SengridRequestBody(
          in.readArrayList(SengridRequestBody.class.getClassLoader()),
          in.readParcelable(SengridRequestBody.class.getClassLoader()),
          in.readString(),
          in.readArrayList(SengridRequestBody.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_SengridRequestBody[] newArray(int size) {
      return new AutoValue_SengridRequestBody[size];
    }
  };

  AutoValue_SengridRequestBody(
      List<Personalization> personalizations,
      From from,
      String subject,
      List<Content> content) {
    super(personalizations, from, subject, content);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(personalizations());
    // The sender is nested through its own writeToParcel and is given the same flags.
    dest.writeParcelable(from(), flags);
    dest.writeString(subject());
    dest.writeList(content());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
