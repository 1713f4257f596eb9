/*
 * Describes a rating for an answer engine reply: the parent Action, an inquiry id, the rating with
 * its min and max bounds, a question count and a user action code the caller defines. Instances
 * come either from the Builder, which fixes min at -1 and max at 1, or from a Parcel. navContext
 * is never written to the parcel. Both constructors derive it from parent.getNavContext(), so the
 * parent is stored and the context is computed again on read.
 */
package com.zalnovex.expertconnect.api.model.answerengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

public class AnswerEngineRateRequest implements Parcelable
{
	// ======== Attributes ========
	private final transient Action parent;
	private final String inquiryId;
	private final String navContext;
	private final int rating;
	private final int min;
	private final int max;
	private final int questionCount;
	/**
	 * Identifies the type of user action. Caller may use this field however it likes - being transient,
	 * it is not part of the serialized request.
	 */
	private final transient int userAction;

	// ======== Constructors ========
	private AnswerEngineRateRequest(String inquiryId, Action parent, int rating, int min, int max, int questionCount, int userAction)
	{
		this.inquiryId = inquiryId;
		this.parent = parent;
		// parent must not be null, because its navigation context is read right away; for a
		// NavigationAction this is its stored context string.
		this.navContext = parent.getNavContext();
		this.rating = rating;
		this.min = min;
		this.max = max;
		this.questionCount = questionCount;
		this.userAction = userAction;
	}

	// ======== Getters/Setters ========
	public int getRating()
	{
		return rating;
	}

	public int getUserAction()
	{
		return userAction;
	}

	public Action getParent()
	{
		return parent;
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return ToStringBuilder.from(this).field("parent", parent).field("inquiryId", inquiryId).field("navContext", navContext)
				.field("rating", rating).field("min", min).field("max", max).field("questionCount", questionCount).field("userAction",
						userAction).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		AnswerEngineRateRequest that = (AnswerEngineRateRequest) o;
		return Objects.equals(parent, that.parent) && Objects.equals(inquiryId, that.inquiryId) && Objects.equals(navContext,
				that.navContext) && Objects.equals(rating, that.rating) && Objects.equals(min, that.min) && Objects.equals(max, that.max)
				&& Objects.equals(questionCount, that.questionCount) && Objects.equals(userAction, that.userAction);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(parent, inquiryId, navContext, rating, min, max, questionCount, userAction);
	}

	// ======== Parcelable ========
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The parent goes first so that the Parcel constructor can rebuild it before deriving
		// navContext from it.
		dest.writeParcelable(parent, flags);
		dest.writeString(inquiryId);
		dest.writeInt(rating);
		dest.writeInt(min);
		dest.writeInt(max);
		dest.writeInt(questionCount);
		dest.writeInt(userAction);
	}

	private AnswerEngineRateRequest(Parcel in)
	{
		// Action's class loader is used to find the concrete subclass's CREATOR, and the next line
		// needs a non-null parent.
		parent = in.readParcelable(Action.class.getClassLoader());
		navContext = parent.getNavContext();
		inquiryId = in.readString();
		rating = in.readInt();
		min = in.readInt();
		max = in.readInt();
		questionCount = in.readInt();
		userAction = in.readInt();
	}

	public static final Parcelable.Creator<AnswerEngineRateRequest> CREATOR = new Parcelable.Creator<AnswerEngineRateRequest>()
	{
		public AnswerEngineRateRequest createFromParcel(Parcel source)
		{
			return new AnswerEngineRateRequest(source);
		}

		public AnswerEngineRateRequest[] newArray(int size)
		{
			return new AnswerEngineRateRequest[size];
		}
	};

	// ======== Builder ========
	public static class Builder
	{
		private Action parent;
		private String inquiryId;
		private int min;
		private int max;
		private int rating;
		private int questionCount;
		private int userAction = 0;

		public Builder(Action parent, String inquiryId)
		{
			this.parent = parent;
			this.inquiryId = inquiryId;
			// The bounds default to the range -1 to 1, and no setter changes them. For example,
			// new Builder(action, id).setRating(1).build() gives rating 1, min -1, max 1,
			// questionCount 0 and userAction 0.
			this.min = -1;
			this.max = 1;
		}

		public Builder setRating(int rating)
		{
			this.rating = rating;
			return this;
		}

		public Builder setQuestionCount(int questionCount)
		{
			this.questionCount = questionCount;
			return this;
		}

		public Builder setUserAction(int userAction)
		{
			this.userAction = userAction;
			return this;
		}

		/**
		 * Each call creates a new request from the current values, so one builder can produce
		 * several requests if its setters are called in between.
		 */
		public AnswerEngineRateRequest build()
		{
			return new AnswerEngineRateRequest(inquiryId, parent, rating, min, max, questionCount, userAction);
		}
	}
}
