/*
 * Holds one question for the answer engine. Instances come only from the nested Builder, which
 * takes the default question and context from an AnswerEngineAction, or from a Parcel through
 * CREATOR. The parent action is transient, so Gson leaves it out of the JSON body. It still
 * travels through the Parcel and still counts in equals and hashCode. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.zalnovex.expertconnect.api.model.answerengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.api.model.action.AnswerEngineAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * The request used to Q and A.
 *
 */
public class AnswerEngineRequest implements Parcelable {

    /**
     * Transient, so Gson skips it when serialising, but writeToParcel still writes it.
     */
    private final transient Action parent;
    private final String context;
    private final String question;
    private final int questionCount;
    /**
     * Sent under the JSON key "typeahead" rather than the Java field name.
     */
    @SerializedName("typeahead")
    private final boolean typeAhead;
    private final String customData;

    /**
     * Private, so callers must go through Builder; the Parcel constructor is the only other way to
     * build one.
     */
    private AnswerEngineRequest(String context, Action parent, String question, int questionCount, String customData, boolean typeAhead) {
        this.parent = parent;
        this.context = context;
        this.question = question;
        this.questionCount = questionCount;
        this.customData = customData;
        this.typeAhead = typeAhead;
    }

    public Action getParent() {
        return parent;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("parent", parent)
                .field("context", context)
                .field("question", question)
                .field("questionCount", questionCount)
                .field("customData", customData)
                .field("typeAhead", typeAhead)
                .toString();
    }


    @Override
    public boolean equals(Object o) {
        // getClass() rather than instanceof, so an instance of a subclass is never equal to an
        // instance of this class.
        if (o == null || getClass() != o.getClass())
            return false;

        final AnswerEngineRequest that = (AnswerEngineRequest) o;

        return Objects.equals(this.parent, that.parent)
                && Objects.equals(this.context, that.context)
                && Objects.equals(this.question, that.question)
                && Objects.equals(this.questionCount, that.questionCount)
                && Objects.equals(this.typeAhead, that.typeAhead)
                && Objects.equals(this.customData, that.customData);
    }


    @Override
    public int hashCode() {
        return Objects.hash(parent, context, question, questionCount, customData, typeAhead);
    }



    @Override public int describeContents() { return 0; }

    /**
     * Writes parent, context, question, questionCount, typeAhead and customData in that order. The
     * Parcel constructor reads them in the same order, so a change to one needs the same change to
     * the other.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.parent, flags);
        dest.writeString(this.context);
        dest.writeString(this.question);
        dest.writeInt(this.questionCount);
        // The boolean is written as an int. The reader treats only 1 as true.
        dest.writeInt(this.typeAhead ? 1 : 0);
        dest.writeString(this.customData);
    }

    private AnswerEngineRequest(Parcel in) {
        // Passing Action's class loader lets the Parcel find the concrete Parcelable class that
        // was written for parent.
        this.parent = in.readParcelable(Action.class.getClassLoader());
        this.context = in.readString();
        this.question = in.readString();
        this.questionCount = in.readInt();
        this.typeAhead = in.readInt() == 1;
        this.customData = in.readString();
    }

    public static final Creator<AnswerEngineRequest> CREATOR = new Creator<AnswerEngineRequest>() {
        @Override public AnswerEngineRequest createFromParcel(Parcel source) { return new AnswerEngineRequest(source); }

        @Override public AnswerEngineRequest[] newArray(int size) { return new AnswerEngineRequest[size]; }
    };


    /**
     * Builder for the AnswerEngineRequest.
     */
    public static class Builder {

        private final String context;
        private final Action parent;
        private String question;
        /**
         * Default values: one question and no typeahead. customData has no setter, so built
         * requests always carry null there.
         */
        private int questionCount = 1;
        private String customData;
        private boolean typeAhead = false;

        /**
         * Copies the question and context out of the action when the builder is created. Later
         * changes to the action do not reach this builder.
         */
        public Builder(AnswerEngineAction parent) {
            this.parent = parent;
            this.question = parent.getDefaultQuestion();
            this.context = parent.getAnswerEngineContext();
        }

        public Builder setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
            return this;
        }

        public Builder setTypeAhead(boolean typeAhead) {
            this.typeAhead = typeAhead;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public AnswerEngineRequest build() {
            return new AnswerEngineRequest(context, parent, question, questionCount, customData, typeAhead);
        }
    }


}
