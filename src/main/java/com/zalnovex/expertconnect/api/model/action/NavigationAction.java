/*
 * Represents a "navigation" action that holds one context string and reports it by overriding
 * Action's getNavContext. Equality, hashing and parcels combine this string with Action's own
 * state.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

public class NavigationAction extends Action implements Parcelable
{
	// ======== Attributes ========
	private String navigationContext;

	// ======== Constructors ========
	NavigationAction()
	{
		// Package-private, so only code in this package can create an empty instance; this class
		// assigns the context only in its Parcel constructor.
		super("navigation");
	}

    /**
     * AnswerEngineRateRequest calls this through an Action reference, so when a navigation action
     * is the parent, its stored context is the value used there.
     */
    @Override
    public String getNavContext()
    {
        return navigationContext;
    }

    // ======== Functionality ========
	@Override
	public String toString()
	{
		return getToStringBuilder().field("navigationContext", navigationContext).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		NavigationAction that = (NavigationAction) o;
		return super.equals(o) && Objects.equals(navigationContext, that.navigationContext);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), navigationContext);
	}

	// ======== Parcelable ========
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Written after the superclass data, and the Parcel constructor reads it from the same
		// position.
		dest.writeString(navigationContext);
	}

	private NavigationAction(Parcel in)
	{
		super(in);
		navigationContext = in.readString();
	}

	public static final Parcelable.Creator<NavigationAction> CREATOR = new Parcelable.Creator<NavigationAction>()
	{
		public NavigationAction createFromParcel(Parcel source)
		{
			return new NavigationAction(source);
		}

		public NavigationAction[] newArray(int size)
		{
			return new NavigationAction[size];
		}
	};
}
