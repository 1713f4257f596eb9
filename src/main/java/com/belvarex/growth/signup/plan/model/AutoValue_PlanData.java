/*
 * Moves a plan value of twenty-eight fields across an Android Parcel, with writeToParcel and
 * CREATOR.createFromParcel walking the fields in exactly the same order. Fields that may be absent
 * carry a leading int marker: 1 for null, or 0 followed by the value. The other strings rely on
 * writeString's own null handling. Booleans travel as ints 1 or 0, nested model objects go through
 * writeParcelable with the PlanData class loader, and the plan detail list goes through writeList
 * and readArrayList. Any field that is added, removed or reordered must be changed in both methods
 * together.
 */
package com.belvarex.growth.signup.plan.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_PlanData extends $AutoValue_PlanData {

    AutoValue_PlanData(
            final int programId,
             String salesPitch,
            final String currency,
            final int countryId,
            final String label,
            final String price,
             String period,
             String specialOffer,
            final DrupalItem promoContent,
            final DrupalItem disclaimer,
            final List<PlanDetail> planDetails,
            final boolean isAddOn,
            final PlanDetail planTotal,
            final int cspDuration,
            final boolean isSwitchable,
            final int memberCycleCount,
             String lTCRbPrice,
             Integer lTCMinTerm,
             String lTCTotalPrice,
            final String programReceiptEmailName,
            final String programReceiptEmailNameDd,
             String programDurationCount,
            final boolean paymentRequiredFlag,
            final FranchiseOwner franOwner,
            final String cspName,
            final NewProgram newProgram,
            final DrupalItem programRecurBill,
            final boolean preSelected) {
        super(programId, salesPitch, currency, countryId, label, price, period, specialOffer, promoContent, disclaimer, planDetails, isAddOn, planTotal, cspDuration, isSwitchable, memberCycleCount, lTCRbPrice, lTCMinTerm, lTCTotalPrice, programReceiptEmailName, programReceiptEmailNameDd, programDurationCount, paymentRequiredFlag, franOwner, cspName, newProgram, programRecurBill, preSelected);
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances; newArray only
     * sizes the array.
     */
    @SuppressWarnings("all")
    public static final Parcelable.Creator<AutoValue_PlanData> CREATOR = new Parcelable.Creator<AutoValue_PlanData>() {
        @Override
        public AutoValue_PlanData createFromParcel(final Parcel in) {
            // Each optional field reads its marker first and reads the value only when the marker
            // is 0. For a null salesPitch the writer put just a 1, so the reader skips the string
            // and the next readString picks up currency.
            return new AutoValue_PlanData(
          in.readInt(),
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
           (java.lang.String) in.readString(),
           in.readInt(),
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString(),
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
           (com.belvarex.growth.signup.plan.model.DrupalItem) in.readParcelable(PlanData.class.getClassLoader()),
           (com.belvarex.growth.signup.plan.model.DrupalItem) in.readParcelable(PlanData.class.getClassLoader()),
           (java.util.List<com.belvarex.growth.signup.plan.model.PlanDetail>) in.readArrayList(PlanData.class.getClassLoader()),
           in.readInt() == 1,
           (com.belvarex.growth.signup.plan.model.PlanDetail) in.readParcelable(PlanData.class.getClassLoader()),
           in.readInt(),
           in.readInt() == 1,
           in.readInt(),
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
          (in.readInt() == 0) ? (java.lang.Integer) in.readInt() : null,
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
           (java.lang.String) in.readString(),
           (java.lang.String) in.readString(),
          (in.readInt() == 0) ? (java.lang.String) in.readString() : null,
           in.readInt() == 1,
           (com.belvarex.growth.signup.plan.model.FranchiseOwner) in.readParcelable(PlanData.class.getClassLoader()),
           (java.lang.String) in.readString(),
           (com.belvarex.growth.signup.plan.model.NewProgram) in.readParcelable(PlanData.class.getClassLoader()),
           (com.belvarex.growth.signup.plan.model.DrupalItem) in.readParcelable(PlanData.class.getClassLoader()),
           in.readInt() == 1);
        }
      
        @Override
        public AutoValue_PlanData[] newArray(final int size) {
            return new AutoValue_PlanData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(programId());
                  // Marker 1 means null with nothing after it; marker 0 is followed by the string,
                  // matching the reader's == 0 test.
                  if (salesPitch() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(salesPitch());
                    }
                  // currency, label and price have no marker; writeString stores null directly, so
                  // a null here still round-trips.
                  dest.writeString(currency());
              dest.writeInt(countryId());
                    dest.writeString(label());
                    dest.writeString(price());
                  if (period() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(period());
                    }
                  if (specialOffer() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(specialOffer());
                    }
                // The nested value is written with its class name, so readParcelable needs a class
                // loader that can find it, which is why the reader passes PlanData's loader.
                dest.writeParcelable(promoContent(), flags);
                 dest.writeParcelable(disclaimer(), flags);
              // writeList writes each element with its type, and readArrayList returns an
              // ArrayList of those elements, cast back to the PlanDetail list without a check. A
              // null list is written as a length of -1 and read back as null.
              dest.writeList(planDetails());
              // true becomes 1 and false becomes 0; the reader treats only 1 as true.
              dest.writeInt((isAddOn()) ? 1 : 0);
                dest.writeParcelable(planTotal(), flags);
              dest.writeInt(cspDuration());
              dest.writeInt((isSwitchable()) ? 1 : 0);
         dest.writeInt(memberCycleCount());
                  if (lTCRbPrice() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(lTCRbPrice());
                    }
                  // lTCMinTerm is a boxed Integer, so after marker 0 it is unboxed into writeInt
                  // and reboxed by the reader. For example, 12 writes 0 then 12 and reads back as
                  // Integer 12.
                  if (lTCMinTerm() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeInt(lTCMinTerm());
                    }
                  if (lTCTotalPrice() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(lTCTotalPrice());
                    }
                  // The receipt email names use plain writeString, unlike programDurationCount
                  // just below, which carries a marker.
                  dest.writeString(programReceiptEmailName());
              dest.writeString(programReceiptEmailNameDd());
                  if (programDurationCount() == null) {
                      dest.writeInt(1);
                    } else {
                      dest.writeInt(0);
                      dest.writeString(programDurationCount());
                    }
                  dest.writeInt((paymentRequiredFlag()) ? 1 : 0);
                dest.writeParcelable(franOwner(), flags);
                  dest.writeString(cspName());
                dest.writeParcelable(newProgram(), flags);
                dest.writeParcelable(programRecurBill(), flags);
                 dest.writeInt((preSelected()) ? 1 : 0);
        }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors in the flattened contents.
        return 0;
        }
}
