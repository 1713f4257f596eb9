/*
 * Takes a snapshot of a Channel for a post-survey call: how many agent interactions it had and, if
 * it has an action, that action's navigation context. Equality and hash depend on just those two
 * values. The object can be sent through a Parcel.
 */
package com.zalnovex.expertconnect.api.model.answerengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.conversationengine.Channel;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * The request used for the PostSurvey resource.
 *
 */
public class PostSurveyRequest implements Parcelable {
    private int agentInteractionCount;
    private String navigationContext;

    /**
     * Reads the channel once when the request is built, so later changes to the channel do not
     * reach it. navigationContext stays null when the channel has no action.
     */
    public PostSurveyRequest(Channel channel) {
        this.agentInteractionCount = channel.getAgentInteractionCount();
        if(null != channel.getAction()) {
            this.navigationContext = channel.getAction().getNavContext();
        }
    }

    @Override
    public boolean equals(Object o) {
        // The same instance always counts as equal, so the field comparison is skipped.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PostSurveyRequest that = (PostSurveyRequest) o;

        // The double negation comes down to: equal only when both the count and the navigation
        // context match.
        return !(!Objects.equals(this.agentInteractionCount, that.agentInteractionCount)
                || !Objects.equals(this.navigationContext, that.navigationContext));
    }


    @Override
    public int hashCode() {
        return Objects.hash(agentInteractionCount, navigationContext);
    }


    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("agentInteractionCount", agentInteractionCount)
                .field("navigationContext", navigationContext)
                .toString();
    }


    @Override public int describeContents() { return 0; }

    /**
     * Writes the int first and then the string. The Parcel constructor reads them back in that
     * order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.agentInteractionCount);
        dest.writeString(this.navigationContext);
    }

    private PostSurveyRequest(Parcel in) {
        this.agentInteractionCount = in.readInt();
        this.navigationContext = in.readString();
    }

    public static final Creator<PostSurveyRequest> CREATOR = new Creator<PostSurveyRequest>() {
        @Override public PostSurveyRequest createFromParcel(Parcel source) { return new PostSurveyRequest(source); }

        @Override public PostSurveyRequest[] newArray(int size) { return new PostSurveyRequest[size]; }
    };
}
