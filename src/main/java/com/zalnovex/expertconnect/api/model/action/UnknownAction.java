/*
 * An Action with a null type and no fields of its own. It can be created only within this package
 * or from a Parcel, and AnswerEngineContext reads its action list with this CREATOR.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

public class UnknownAction extends Action implements Parcelable
{
	UnknownAction()
	{
		// The cast selects Action's String constructor, because a bare null would also match the
		// Parcel constructor.
		super((String) null);
	}

	private UnknownAction(Parcel in)
	{
		super(in);
	}

	public static final Creator<UnknownAction> CREATOR = new Creator<UnknownAction>()
	{
		public UnknownAction createFromParcel(Parcel source)
		{
			return new UnknownAction(source);
		}

		public UnknownAction[] newArray(int size)
		{
			return new UnknownAction[size];
		}
	};
}
