/*
 * Describes one input part of a question: its id, answer type, optional flag and numeric bounds,
 * the chosen answers and any choices. Instances are immutable, so a changed copy is made through
 * toBuilder, and createWithAnswer uses that to attach one answer while keeping every other
 * property.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class AssessmentPart implements Parcelable {

    public abstract String partId();
    public abstract String answerType();

    /**
     * Nullable boxed types let a missing field stay null instead of becoming false or zero.
     */
    public abstract @Nullable Boolean required();
    public abstract @Nullable Integer  min();
    public abstract @Nullable Integer  max();
    public abstract @Nullable Integer  step();

    public abstract @Nullable List<String> answers();

    public abstract @Nullable List<AssessmentOption> options();


    public static TypeAdapter<AssessmentPart> typeAdapter(final Gson gson) {
        return new $AutoValue_AssessmentPart.GsonTypeAdapter(gson);
    }

    /**
     * Replaces any existing answers with a fixed-size one-element list; for answer "3" the copy's
     * answers() is ["3"].
     */
    public AssessmentPart createWithAnswer(String answer){
        return toBuilder().answers(Arrays.asList(answer)).build();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder{
        public abstract Builder partId(String partId);
        public abstract Builder answerType(String answerType);
        public abstract Builder required(Boolean required);
        public abstract Builder min(Integer min);
        public abstract Builder max(Integer max);
        public abstract Builder step(Integer step);
        public abstract Builder answers(final List<String> answers);
        public abstract Builder options(List<AssessmentOption> options);
        public abstract AssessmentPart build();
    }

}
