/*
 * Marks a "profile" app action that has no fields of its own and passes its type and parcel data
 * straight to AppAction.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileAction extends AppAction implements Parcelable
{
	public ProfileAction()
	{
		super("profile");
	}

	@Override
	public boolean equals(Object o)
	{
		// Any two ProfileAction objects are equal whatever their superclass state, which is why
		// hashCode can return a constant 0.
		return o != null && o.getClass().equals(ProfileAction.class);
	}

	@Override
	public int hashCode()
	{
		return 0;
	}

	private ProfileAction(Parcel in)
	{
		super(in);
	}

	public static final Creator<ProfileAction> CREATOR = new Creator<ProfileAction>()
	{
		public ProfileAction createFromParcel(Parcel source)
		{
			return new ProfileAction(source);
		}

		public ProfileAction[] newArray(int size)
		{
			return new ProfileAction[size];
		}
	};
}
