/*
 * Wraps a list of Action objects, which callers get only through Objects.makeImmutable. The list
 * is also used for equality, hashing, string output and parcels.
 */
package com.zalnovex.expertconnect.api.model.answerengine;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.List;

public class AnswerEngineRateResponse implements Parcelable
{
	// ======== Attributes ========
	private List<Action> actions;

	// ======== Constructors ========
	AnswerEngineRateResponse()
	{

	}

	// ======== Getters/Setters ========
	public List<Action> getActions()
	{
		return Objects.makeImmutable(actions);
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return ToStringBuilder.from(this).field("actions", actions).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		AnswerEngineRateResponse that = (AnswerEngineRateResponse) o;
		return Objects.equals(actions, that.actions);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(actions);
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
		// writeList stores each element with its type, so reading it back restores the concrete
		// Action subclasses rather than a single fixed type.
		dest.writeList(actions);
	}

	private AnswerEngineRateResponse(Parcel in)
	{
		// Action's class loader must be able to load those subclasses; readArrayList returns a raw
		// ArrayList, which is assigned to the generic field without a check.
		actions = in.readArrayList(Action.class.getClassLoader());
	}

	public static final Parcelable.Creator<AnswerEngineRateResponse> CREATOR = new Parcelable.Creator<AnswerEngineRateResponse>()
	{
		public AnswerEngineRateResponse createFromParcel(Parcel source)
		{
			return new AnswerEngineRateResponse(source);
		}

		public AnswerEngineRateResponse[] newArray(int size)
		{
			return new AnswerEngineRateResponse[size];
		}
	};
}
