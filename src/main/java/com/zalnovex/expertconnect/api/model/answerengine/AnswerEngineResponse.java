/*
 * Holds the answer engine's reply: an answer, ids, flags, follow-up actions and suggested
 * questions. The fields are not final. The SerializedName keys mean Gson fills them from JSON, or
 * the Parcel constructor restores them. The public constructor sets only the answer text. Both
 * list getters return the list through Objects.makeImmutable rather than the field itself.
 */
package com.zalnovex.expertconnect.api.model.answerengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The response from Q and A.
 *
 */
@SuppressWarnings("unused")
public class AnswerEngineResponse implements Parcelable {

    /**
     * JSON uses "inquiryID" and "answerID", so the annotations map those keys onto the camel-case
     * fields.
     */
    @SerializedName("inquiryID") private String inquiryId;
    private boolean answersQuestion;
    private boolean requestRating;
    private List<Action> actions;
    @SerializedName("answerID") private String answerId;
    private String answer;
    private List<String> suggestedQuestions;

    /**
     * Sets only the answer. The id and list fields stay null and both flags stay false.
     */
    public AnswerEngineResponse(String answer){
        this.answer = answer;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    /**
     * Returns whether the engine reported that this reply answers the question.
     */
    public boolean answersQuestion() {
        return answersQuestion;
    }

    public boolean isRequestRating() {
        return requestRating;
    }

    /**
     * Returns the list wrapped by Objects.makeImmutable, so callers cannot edit the stored list
     * through it.
     */
    public List<Action> getActions() {
        return Objects.makeImmutable(actions);
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public List<String> getSuggestedQuestions() {
        return Objects.makeImmutable(suggestedQuestions);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("inquiryId", inquiryId)
                .field("answersQuestion", answersQuestion)
                .field("requestRating", requestRating)
                .field("actions", actions)
                .field("answerId", answerId)
                .field("answer", answer)
                .field("suggestedQuestions", suggestedQuestions)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;

        final AnswerEngineResponse that = (AnswerEngineResponse) o;

        return Objects.equals(this.inquiryId, that.inquiryId)
                && Objects.equals(this.answersQuestion, that.answersQuestion)
                && Objects.equals(this.requestRating, that.requestRating)
                && Objects.equals(this.actions, that.actions)
                && Objects.equals(this.answerId, that.answerId)
                && Objects.equals(this.answer, that.answer)
                && Objects.equals(this.suggestedQuestions, that.suggestedQuestions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inquiryId, answersQuestion, requestRating, actions, answerId, answer, suggestedQuestions);
    }

    @Override public int describeContents() { return 0; }

    /**
     * Writes the fields in this order: inquiryId, the two flags as bytes, actions, answerId,
     * answer, suggestedQuestions. The Parcel constructor must read them in exactly the same
     * sequence.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inquiryId);
        // Each flag is stored as one byte, 1 or 0. The reader takes any nonzero byte as true.
        dest.writeByte(this.answersQuestion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.requestRating ? (byte) 1 : (byte) 0);
        // writeList writes each Action with writeValue. That lets readArrayList rebuild them using
        // Action's class loader.
        dest.writeList(this.actions);
        dest.writeString(this.answerId);
        dest.writeString(this.answer);
        dest.writeStringList(this.suggestedQuestions);
    }

    private AnswerEngineResponse(Parcel in) {
        this.inquiryId = in.readString();
        this.answersQuestion = in.readByte() != 0;
        this.requestRating = in.readByte() != 0;
        // readArrayList returns a raw ArrayList, so it is assigned to List<Action> without a type
        // check.
        this.actions = in.readArrayList(Action.class.getClassLoader());
        this.answerId = in.readString();
        this.answer = in.readString();
        // readStringList fills a list that the caller supplies instead of returning one, so an
        // empty ArrayList must exist first.
        this.suggestedQuestions = new ArrayList<>();
        in.readStringList(this.suggestedQuestions);
    }

    public static final Creator<AnswerEngineResponse> CREATOR = new Creator<AnswerEngineResponse>() {
        @Override public AnswerEngineResponse createFromParcel(Parcel source) { return new AnswerEngineResponse(source); }

        @Override public AnswerEngineResponse[] newArray(int size) { return new AnswerEngineResponse[size]; }
    };


}
