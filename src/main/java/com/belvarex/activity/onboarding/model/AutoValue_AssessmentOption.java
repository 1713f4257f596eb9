/*
 * Concrete AssessmentOption that adds Parcel support. It writes the id and then the text, and its
 * CREATOR reads them back in that order to rebuild an equal option.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AssessmentOption extends $AutoValue_AssessmentOption {

    AutoValue_AssessmentOption(
            String optionId,
            String text) {
        super(optionId, text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(optionId());
        dest.writeString(text());
    }

    public static final Parcelable.Creator<AutoValue_AssessmentOption> CREATOR
            = new Parcelable.Creator<AutoValue_AssessmentOption>() {
        @Override
        public AutoValue_AssessmentOption createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first string read becomes optionId and
            // the second becomes text, matching writeToParcel.
            return new AutoValue_AssessmentOption(
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_AssessmentOption[] newArray(int size) {
            return new AutoValue_AssessmentOption[size];
        }
    };

}
