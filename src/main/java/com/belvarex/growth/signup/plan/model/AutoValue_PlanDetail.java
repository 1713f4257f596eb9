/*
 * Parcels a plan detail row of five fields, writing them in the order createFromParcel reads them.
 * The optional strings and the Boolean carry a leading int marker, 1 for null or 0 followed by the
 * value. price relies on writeString's own null handling, and savingsAsterisk travels as a nested
 * Parcelable loaded through PlanDetail's class loader.
 */
package com.belvarex.growth.signup.plan.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PlanDetail extends $AutoValue_PlanDetail {

    AutoValue_PlanDetail(
             String priceDescription,
            final String price,
             String textDecoration,
             DrupalItem savingsAsterisk,
             Boolean isTotalSavings) {
        super(priceDescription, price, textDecoration, savingsAsterisk, isTotalSavings);
    }

    @SuppressWarnings("all")
    public static final Parcelable.Creator<AutoValue_PlanDetail> CREATOR = new Parcelable.Creator<AutoValue_PlanDetail>() {
        @Override
        public AutoValue_PlanDetail createFromParcel(final Parcel in) {
            // The last argument is a three-state Boolean read as two ints. Boolean.FALSE is
            // written as 0 then 0, so marker 0 leads to reading 0, which is not 1 and yields
            // false; null is a lone 1.
            return new AutoValue_PlanDetail(
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
           (java.lang.String) in.readString(),
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
           (com.belvarex.growth.signup.plan.model.DrupalItem) in.readParcelable(PlanDetail.class.getClassLoader()),
          (in.readInt() == 0) ? (java.lang.Boolean) (in.readInt() == 1) : null);
        }
      
        @Override
        public AutoValue_PlanDetail[] newArray(final int size) {
            return new AutoValue_PlanDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                  if (priceDescription() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(priceDescription());
                    }
                  dest.writeString(price());
                  if (textDecoration() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(textDecoration());
                    }
                // A null savingsAsterisk is handled by writeParcelable itself and comes back null
                // from readParcelable.
                dest.writeParcelable(savingsAsterisk(), flags);
                  if (isTotalSavings() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeInt((isTotalSavings()) ? 1 : 0);
                    }
        }

    @Override
    public int describeContents() {
        return 0;
        }
}
