/*
 * Holds a whole assessment, with its identity, name, version, tags, locale, creation time and
 * questions, as read from JSON and passed as a Parcelable. getQuestionById finds a question by its
 * id. createWithAnswers uses it to build a new response in which each question carries one answer,
 * and the original response stays unchanged.
 */
package com.belvarex.activity.onboarding.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.belvarex.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class AssessmentResponse implements Parcelable {

    //////////////////Assessment//////////////////////////////
    public abstract String id();  // assessment id

    /** The name of the assessment. */
    @SerializedName(value = "assessmentName", alternate = "name")
    public abstract String assessmentName();

    /** Version of the assessment. */
    @SerializedName(value = "assessmentVersion", alternate = "version")
    public abstract String assessmentVersion();

    /** Keywords associated with the assessment. */
    public abstract List<String> tags();

    /** Locale string for the assessment. */
    public abstract String locale();

    //////////////////Response//////////////////////////
    public abstract long created();

    public abstract List<AssessmentQuestion> questions();


    public static TypeAdapter<AssessmentResponse> typeAdapter(final Gson gson) {
        return new $AutoValue_AssessmentResponse.GsonTypeAdapter(gson);
    }

    /**
     * Scans the questions in order and returns the first one whose id is non-empty and equal to
     * the argument, or null when none matches; a null argument never matches.
     */
    public AssessmentQuestion getQuestionById(String id){
        for(AssessmentQuestion question :questions()){
            if(!StringUtil.isEmpty(question.questionId()) && question.questionId().equals(id)){
                return question;
            }
        }
        return null;
    }

    // Question ids are 1-based and follow the order of the answers.
    public AssessmentResponse createWithAnswers(List<String> answers){
        // The new list holds only as many questions as there are answers, so questions beyond the
        // last answer are left out of the result.
        List<AssessmentQuestion> answeredQuestions = new ArrayList<>();

        for(int index =0; index < answers.size(); index++){
           // For answers ["a","b"], question "1" gets "a" and question "2" gets "b". If no
           // question has the computed id, getQuestionById returns null and this call throws
           // NullPointerException.
           answeredQuestions.add(getQuestionById(String.valueOf(index + 1))
                    .createWithAnswer(answers.get(index)));
        }

        return toBuilder().questions(answeredQuestions).build();
    }

    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder{
        public abstract Builder id(String id);
        public abstract Builder assessmentName(String assessmentName);
        public abstract Builder assessmentVersion(String assessmentVersion);
        public abstract Builder tags(List<String> tags);
        public abstract Builder locale(String locale);
        public abstract Builder created(long created);
        public abstract Builder questions(List<AssessmentQuestion> parts);
        public abstract AssessmentResponse build();
    }

}
