/*
 * Action of type answerengine that holds a default question, a list of top questions in HTML,
 * nested actions and a context string. withQuestion makes a copy carrying a given default
 * question. getTopQuestions converts the HTML questions into styled text. All four added fields
 * take part in equals, hashCode, toString and the parcel, where they follow the base Action
 * fields.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.zalnovex.expertconnect.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class AnswerEngineAction extends Action implements Parcelable {
    private String defaultQuestion;
    private List<String> topQuestions;
    private List<CharSequence> cachedHtmlTopQuestions;
    private List<Action> actions;
    private String answerEngineContext;

    public AnswerEngineAction() {
        super("answerengine");
    }

    /**
     * Copies the base fields plus topQuestions, actions and the context by reference.
     * defaultQuestion is left null and the HTML cache is not copied.
     */
    public AnswerEngineAction(AnswerEngineAction action) {
        super(action);
        this.topQuestions = action.topQuestions;
        this.actions = action.actions;
        this.answerEngineContext = action.answerEngineContext;
    }

    public String getDefaultQuestion() {
        return defaultQuestion;
    }

    /**
     * Rebuilds the styled list on every call while topQuestions is set, so a change made through
     * setTopQuestions shows on the next call. If topQuestions is null, the last built list is
     * returned, or null if none was built.
     */
    public List<CharSequence> getTopQuestions() {
        if (topQuestions != null) {
            cachedHtmlTopQuestions = new ArrayList<>(topQuestions.size());

            for (String question: topQuestions) {
                cachedHtmlTopQuestions.add(Html.fromHtml(question));
            }
        }

        return Objects.makeImmutable(cachedHtmlTopQuestions);
    }

    public String getAnswerEngineContext() {
        return answerEngineContext;
    }

    public void setAnswerEngineContext(String answerEngineContext) {
        this.answerEngineContext = answerEngineContext;
    }

    public void setTopQuestions(List<String> topQuestions) {
        this.topQuestions = topQuestions;
    }

    /**
     * Returns a new action and leaves this one unchanged, and the copy shares this action's lists.
     * For example, withQuestion("hours?") on an action with three top questions gives a copy with
     * the same three and defaultQuestion "hours?".
     */
    public AnswerEngineAction withQuestion(String question) {
        AnswerEngineAction action = new AnswerEngineAction(this);
        action.defaultQuestion = question;

        return action;
    }

    @Override
    public String toString() {
        return
                getToStringBuilder()
                .field("defaultQuestion", defaultQuestion)
                .field("topQuestions", topQuestions)
                .field("actions", actions)
                .field("answerEngineContext", answerEngineContext)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        AnswerEngineAction that = (AnswerEngineAction) o;
        return super.equals(o) &&
                Objects.equals(defaultQuestion, that.defaultQuestion) &&
                Objects.equals(topQuestions, that.topQuestions) &&
                Objects.equals(actions, that.actions) &&
                Objects.equals(answerEngineContext, that.answerEngineContext);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), defaultQuestion, topQuestions, actions, answerEngineContext);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must come first, because the Parcel constructor calls super(in) before it
        // reads these.
        super.writeToParcel(dest, flags);
        dest.writeString(defaultQuestion);
        dest.writeStringList(topQuestions);
        dest.writeList(actions);
        dest.writeString(answerEngineContext);
    }

    private AnswerEngineAction(Parcel in) {
        super(in);
        defaultQuestion = in.readString();
        // readStringList fills an existing list, so the list is created first.
        topQuestions = new ArrayList<>();
        in.readStringList(topQuestions);
        // Nested actions are recreated with Action's class loader so that each one keeps its own
        // subclass.
        actions = in.readArrayList(Action.class.getClassLoader());
        answerEngineContext = in.readString();
    }

    public static final Parcelable.Creator<AnswerEngineAction> CREATOR = new Parcelable.Creator<AnswerEngineAction>() {
        public AnswerEngineAction createFromParcel(Parcel in) {
            return new AnswerEngineAction(in);
        }

        public AnswerEngineAction[] newArray(int size) {
            return new AnswerEngineAction[size];
        }
    };
}
