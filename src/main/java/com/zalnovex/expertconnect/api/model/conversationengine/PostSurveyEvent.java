/*
 * Adds the post-survey actions to the fields ConversationEvent carries, and extends equality,
 * hashing, the string form and parceling with that list, each time after the superclass part.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.List;

/**
 * The server's answer to a post-survey request: the actions to show once the chat ends.
 */
public class PostSurveyEvent extends ConversationEvent implements Parcelable {
    private List<Action> actions;

    PostSurveyEvent() {
        // Passes nulls to the superclass and leaves actions null.
        super((String) null, null);
    }

    public List<Action> getActions() {
        return Objects.makeImmutable(actions);
    }

    @Override
    protected ToStringBuilder getToStringBuilder() {
        return super.getToStringBuilder().field("actions", actions);
    }

    @Override
    public boolean equals(Object o) {
        // The cast only runs when super.equals has returned true.
        return super.equals(o) && Objects.equals(actions, ((PostSurveyEvent) o).actions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), actions);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first and the list follows; the Parcel constructor reads them in
        // the same order, and the two must stay in step.
        super.writeToParcel(dest, flags);
        dest.writeList(actions);
    }

    private PostSurveyEvent(Parcel in) {
        super(in);
        // Items are read with the class loader of Action.
        actions = in.readArrayList(Action.class.getClassLoader());
    }

    public static final Parcelable.Creator<PostSurveyEvent> CREATOR = new Parcelable.Creator<PostSurveyEvent>() {
        @Override
        public PostSurveyEvent createFromParcel(Parcel source) {
            return new PostSurveyEvent(source);
        }

        @Override
        public PostSurveyEvent[] newArray(int size) {
            return new PostSurveyEvent[size];
        }
    };
}
