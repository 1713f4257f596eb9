/*
 * Flattens a seven-field franchise owner value into an Android Parcel and rebuilds it from one.
 * The int id is written first, then six strings, in one fixed order that createFromParcel reads
 * back in the same order.
 */
package com.belvarex.growth.signup.plan.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FranchiseOwner extends $AutoValue_FranchiseOwner {

    AutoValue_FranchiseOwner(
            final int id,
            final String name,
            final String phoneNumber,
            final String franchiseUrl,
            final String pricingUrl,
            final String contactName,
            final String pageId) {
        super(id, name, phoneNumber, franchiseUrl, pricingUrl, contactName, pageId);
    }

    @SuppressWarnings("all")
    public static final Parcelable.Creator<AutoValue_FranchiseOwner> CREATOR = new Parcelable.Creator<AutoValue_FranchiseOwner>() {
        @Override
        public AutoValue_FranchiseOwner createFromParcel(final Parcel in) {
            // Arguments are evaluated left to right, so each read consumes the slot that
            // writeToParcel wrote for that position; reordering either side shifts every later
            // field.
            return new AutoValue_FranchiseOwner(
          in.readInt(),
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString());
        }
      
        @Override
        public AutoValue_FranchiseOwner[] newArray(final int size) {
            return new AutoValue_FranchiseOwner[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id());
              // Strings go in without a null marker because Parcel.writeString and readString
              // carry null themselves.
              dest.writeString(name());
                  dest.writeString(phoneNumber());
                 dest.writeString(franchiseUrl());
                 dest.writeString(pricingUrl());
                  dest.writeString(contactName());
                  dest.writeString(pageId());
        }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors in the flattened contents.
        return 0;
        }
}
