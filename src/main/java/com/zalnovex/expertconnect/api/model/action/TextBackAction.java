/*
 * A concrete "textback" reply action that adds no fields. Its CREATOR rebuilds instances through
 * ReplyBackAction's Parcel constructor, which reads Action's data, the agent skill and the agent
 * id.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

public class TextBackAction extends ReplyBackAction
{
	// ======== Constructors ========
	public TextBackAction()
	{
		super("textback");
	}

	// ======== Parcelable ========
	protected TextBackAction(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<TextBackAction> CREATOR = new Parcelable.Creator<TextBackAction>()
	{
		@Override
		public TextBackAction createFromParcel(Parcel source)
		{
			return new TextBackAction(source);
		}

		@Override
		public TextBackAction[] newArray(int size)
		{
			return new TextBackAction[size];
		}
	};
}
