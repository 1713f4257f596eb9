/*
 * Concrete AssessmentResponse that adds Parcel support. It writes its seven values in constructor
 * order and reads them back through CREATOR.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_AssessmentResponse extends $AutoValue_AssessmentResponse {

    /**
     * Takes questions before created, unlike the order in which the abstract class declares them.
     * Both writeToParcel and CREATOR follow this constructor order.
     */
    AutoValue_AssessmentResponse(
            String id,
            String assessmentName,
            String assessmentVersion,
            List<String> tags,
            String locale,
            List<AssessmentQuestion> questions,
            long created) {
        super(
                id,
                assessmentName,
                assessmentVersion,
                tags,
                locale,
                questions,
                created);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id());
        dest.writeString(assessmentName());
        dest.writeString(assessmentVersion());
        // Tags and questions go through writeList, which records each element's type so that the
        // question objects can be recreated on reading.
        dest.writeList(tags());
        dest.writeString(locale());
        dest.writeList(questions());
        dest.writeLong(created());
    }

    public static final Parcelable.Creator<AutoValue_AssessmentResponse> CREATOR
            = new Parcelable.Creator<AutoValue_AssessmentResponse>() {
        @Override
        public AutoValue_AssessmentResponse createFromParcel(Parcel in) {
            // Reads run left to right: three strings, the tag list, the locale, the question list
            // and last the long creation time. Moving any write without its matching read would
            // misplace every later value.
            return new AutoValue_AssessmentResponse(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(AssessmentResponse.class.getClassLoader()),
                    in.readString(),
                    in.readArrayList(AssessmentResponse.class.getClassLoader()),
                    in.readLong()
            );
        }

        @Override
        public AutoValue_AssessmentResponse[] newArray(int size) {
            return new AutoValue_AssessmentResponse[size];
        }
    };

}
