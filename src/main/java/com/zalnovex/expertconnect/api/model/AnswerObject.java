/*
 * Parcelable value pairing a question with an answer id and answer text, with field-by-field
 * equality, hashing and a debug string.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class AnswerObject implements Parcelable {

    private String question;
    private String answerId;
    private String answer;

    @Override
    public String toString() {
        final ToStringBuilder builder = ToStringBuilder.from(this);
        builder.field("question", question);
        builder.field("answerId", answerId);
        builder.field("answer", answer);
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AnswerObject other = (AnswerObject) obj;
        return (Objects.equals(question, other.question) &&
                Objects.equals(answerId, other.answerId) &&
                Objects.equals(answer, other.answer));
    }

    @Override
    public int hashCode() {
        return Objects.hash(question, answerId, answer);
    }


// Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in a fixed order, and the Parcel constructor below reads
        // them back in that order. Adding a field means changing both places at the same position.
        // Null strings round-trip as null.
        dest.writeString(question);
        dest.writeString(answerId);
        dest.writeString(answer);
    }

    public static final Creator<AnswerObject> CREATOR = new Creator<AnswerObject>() {
        @Override
        public AnswerObject createFromParcel(Parcel source) {
            return new AnswerObject(source);
        }

        @Override
        public AnswerObject[] newArray(int size) {
            return new AnswerObject[size];
        }
    };

    /**
     * The only constructor declared here, so in the shown code fields are set only from a parcel.
     */
    private AnswerObject(Parcel in) {
        this.question = in.readString();
        this.answerId = in.readString();
        this.answer = in.readString();
    }
}
