/*
 * Immutable question with an id, text and ordered parts, read through Gson and passed between
 * components as a Parcelable.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class AssessmentQuestion implements  Parcelable {
    public abstract String questionId();

    public abstract String text();
    public abstract List<AssessmentPart> parts();

    public static TypeAdapter<AssessmentQuestion> typeAdapter(final Gson gson) {
        return new $AutoValue_AssessmentQuestion.GsonTypeAdapter(gson);
    }

    /**
     * Builds a copy whose parts list holds only the first part, with the answer attached to it.
     * Any later parts are dropped, and an empty parts list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public AssessmentQuestion createWithAnswer(String answer){
        return toBuilder().parts(Arrays.asList(parts().get(0).createWithAnswer(answer))).build();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder{
        public abstract Builder questionId(String questionId);
        public abstract Builder text(String text);
        public abstract Builder parts(List<AssessmentPart> parts);
        public abstract AssessmentQuestion build();
    }

}
