/*
 * Wraps a list of answer strings that contain HTML and hands them out as styled text. getAnswers
 * converts the strings with Html.fromHtml on its first call and keeps the result. Equality,
 * hashing, toString and parceling use only the raw strings and never the cache.
 */
package com.zalnovex.expertconnect.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class QuestionsResponse implements Parcelable {
    private List<String> answers;
    private List<CharSequence> cachedHtmlAnswers;

    QuestionsResponse() {
    }

    @SuppressWarnings("WeakerAccess")
    public QuestionsResponse(List<String> answers) {
        this.answers = answers;
    }

    public List<CharSequence> getAnswers() {
        // The answers are converted once and cached, and later calls reuse the cache. With null
        // answers nothing is built, and the null cache is passed to makeImmutable.
        if (answers != null && cachedHtmlAnswers == null) {
            cachedHtmlAnswers = new ArrayList<>(answers.size());

            for (String answer: answers) {
                cachedHtmlAnswers.add(Html.fromHtml(answer));
            }
        }

        return Objects.makeImmutable(cachedHtmlAnswers);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("answers", answers)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        QuestionsResponse questionsResponse = (QuestionsResponse) o;
        return Objects.equals(answers, questionsResponse.answers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(answers);
    }

    /**
     * The cache is not parceled, so a recreated instance converts the answers again on its first
     * getAnswers call.
     */
    private QuestionsResponse(Parcel in) {
        answers = new ArrayList<>();
        in.readStringList(answers);
    }

    public static final Parcelable.Creator<QuestionsResponse> CREATOR = new Parcelable.Creator<QuestionsResponse>() {
        public QuestionsResponse createFromParcel(Parcel in) {
            return new QuestionsResponse(in);
        }

        public QuestionsResponse[] newArray(int size) {
            return new QuestionsResponse[size];
        }
    };
}
