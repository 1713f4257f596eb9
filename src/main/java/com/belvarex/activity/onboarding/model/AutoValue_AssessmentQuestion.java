/*
 * Concrete AssessmentQuestion that adds Parcel support by writing the id, text and parts list and
 * reading them back in the same order.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AssessmentQuestion extends $AutoValue_AssessmentQuestion {

    AutoValue_AssessmentQuestion(
            String questionId,
            String text,
            List<AssessmentPart> parts) {
        super(
                questionId,
                text,
                parts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId());
        dest.writeString(text());
        // Each part is written as a Parcelable element of the list, so on reading it is rebuilt by
        // that part's own CREATOR.
        dest.writeList(parts());
    }

    public static final Parcelable.Creator<AutoValue_AssessmentQuestion> CREATOR
            = new Parcelable.Creator<AutoValue_AssessmentQuestion>() {
        @Override
        public AutoValue_AssessmentQuestion createFromParcel(Parcel in) {
            // Reads run left to right, so the constructor order of id, text and parts must match
            // the write order exactly.
            return new AutoValue_AssessmentQuestion(
                    in.readString(),
                    in.readString(),
                    in.readArrayList(AssessmentQuestion.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_AssessmentQuestion[] newArray(int size) {
            return new AutoValue_AssessmentQuestion[size];
        }
    };

}
