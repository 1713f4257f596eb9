/*
 * Concrete AssessmentPart that adds Parcel support. writeToParcel writes the two strings, then
 * each nullable field as a presence marker followed by its value, and then the answer and option
 * lists. CREATOR reads the same sequence back and passes it to the constructor, whose argument
 * order must stay in line with the read order.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AssessmentPart extends $AutoValue_AssessmentPart {

    AutoValue_AssessmentPart(
            String partId,
            String answerType,
            Boolean required,
            Integer min,
            Integer max,
            Integer step,
            List<String> answers,
            List<AssessmentOption> options) {
        super(
                partId,
                answerType,
                required,
                min,
                max,
                step,
                answers,
                options
                );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partId());
        dest.writeString(answerType());
        // A marker of 1 means null and nothing follows it. A marker of 0 is followed by the value,
        // so a null flag takes one int and true takes two ints, 0 then 1.
        if (required() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(required() ? 1 : 0);
        }
        // For min 5 this writes 0 and then 5, and reading those back yields 5 again.
        if (min() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(min());
        }
        if (max() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(max());
        }

        if (step() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(step());
        }

        // writeList records each element's type, so option objects are stored as Parcelables; a
        // null list is stored so that it reads back as null.
        dest.writeList(answers());
        dest.writeList(options());
    }

    public static final Parcelable.Creator<AutoValue_AssessmentPart> CREATOR
            = new Parcelable.Creator<AutoValue_AssessmentPart>() {
        @Override
        public AutoValue_AssessmentPart createFromParcel(Parcel in) {
            String partId = in.readString();
            String answerType= in.readString();
            Boolean required;
            Integer min;
            Integer max;
            Integer step;

            // Only a marker of 0 means a value follows; any other marker leaves the field null and
            // reads nothing more for it.
            if (in.readInt() == 0) {
                // Only a stored 1 reads as true, and any other stored value gives false.
                required = in.readInt() == 1;
            } else {
                required = null;
            }

            if (in.readInt() == 0) {
                min = in.readInt();
            } else {
                min = null;
            }

            if (in.readInt() == 0) {
                max = in.readInt();
            } else {
                max = null;
            }

            if (in.readInt() == 0) {
                step = in.readInt();
            } else {
                step = null;
            }

            // The class loader lets the Parcel resolve the element classes, so each stored option
            // is recreated through its own CREATOR.
            List<String> answers = in.readArrayList(AssessmentPart.class.getClassLoader());
            List<AssessmentOption> options = in.readArrayList(AssessmentPart.class.getClassLoader());

            return new AutoValue_AssessmentPart(partId,
                    answerType,
                    required,
                    min,
                    max,
                    step,
                    answers,
                    options);
        }

        @Override
        public AutoValue_AssessmentPart[] newArray(int size) {
            return new AutoValue_AssessmentPart[size];
        }
    };

}
