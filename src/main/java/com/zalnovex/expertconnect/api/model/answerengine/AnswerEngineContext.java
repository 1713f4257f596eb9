/*
 * Holds the answer engine's opening content: a welcome message, a default question, a list of top
 * questions and a list of UnknownAction entries. Only the action list has a getter, and it returns
 * the list through Objects.makeImmutable. writeToParcel writes the two strings, then the string
 * list, then the typed action list. The private constructor rebuilds both lists fresh in that same
 * order, using UnknownAction.CREATOR for the actions.
 */
package com.zalnovex.expertconnect.api.model.answerengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.action.UnknownAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class AnswerEngineContext implements Parcelable
{
	// ======== Attributes ========
	private String welcomeMessage;
	private String defaultQuestion;
	/**
	 * Both lists start out empty, so a context built with the default constructor does not hold
	 * null lists.
	 */
	private List<String> topQuestions = new ArrayList<>();
	private List<UnknownAction> actions = new ArrayList<>();

	// ======== Constructors ========
	AnswerEngineContext()
	{

	}

	// ======== Getters/Setters ========
	public List<UnknownAction> getActions()
	{
		return Objects.makeImmutable(actions);
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return ToStringBuilder.from(this).field("welcomeMessage", welcomeMessage).field("defaultQuestion", defaultQuestion)
		        .field("topQuestions", topQuestions).field("actions", actions).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		AnswerEngineContext that = (AnswerEngineContext) o;
		return Objects.equals(welcomeMessage, that.welcomeMessage) && Objects.equals(defaultQuestion, that.defaultQuestion)
		        && Objects.equals(topQuestions, that.topQuestions) && Objects.equals(actions, that.actions);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(welcomeMessage, defaultQuestion, topQuestions, actions);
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
		dest.writeString(welcomeMessage);
		dest.writeString(defaultQuestion);
		dest.writeStringList(topQuestions);
		// writeTypedList stores each element without its class name, so reading must use one fixed
		// creator, and every entry comes back as an UnknownAction.
		dest.writeTypedList(actions);
	}

	private AnswerEngineContext(Parcel in)
	{
		welcomeMessage = in.readString();
		defaultQuestion = in.readString();
		// New lists are created first because readStringList and readTypedList fill an existing
		// list and do not create one.
		topQuestions = new ArrayList<>();
		in.readStringList(topQuestions);
		actions = new ArrayList<>();
		in.readTypedList(actions, UnknownAction.CREATOR);
	}

	public static final Parcelable.Creator<AnswerEngineContext> CREATOR = new Parcelable.Creator<AnswerEngineContext>()
	{
		public AnswerEngineContext createFromParcel(Parcel source)
		{
			return new AnswerEngineContext(source);
		}

		public AnswerEngineContext[] newArray(int size)
		{
			return new AnswerEngineContext[size];
		}
	};
}
