/*
 * Represents a "web" action that holds a single URL and is built either empty or through fromUrl.
 * Equality, hashing, string output and parcel handling combine the URL with Action's own state.
 * The URL is written and read after the superclass data.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

public class WebAction extends Action implements Parcelable
{
	// ======== Attributes ========
	private String url;

	// ======== Constructors ========
	public static WebAction fromUrl(String url)
	{
		// Sets the field directly, since the class has no URL setter; the value is stored as
		// given, and null is accepted.
		WebAction action = new WebAction();
		action.url = url;
		return action;
	}

	public WebAction()
	{
		super("web");
	}

	// ======== Getters/Setters ========
	public String getUrl()
	{
		return url;
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return getToStringBuilder().field("url", url).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		WebAction webAction = (WebAction) o;
		return super.equals(o) && Objects.equals(url, webAction.url);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), url);
	}

	// ======== Parcelable ========
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(url);
	}

	private WebAction(Parcel in)
	{
		super(in);
		url = in.readString();
	}

	public static final Parcelable.Creator<WebAction> CREATOR = new Parcelable.Creator<WebAction>()
	{
		public WebAction createFromParcel(Parcel source)
		{
			return new WebAction(source);
		}

		public WebAction[] newArray(int size)
		{
			return new WebAction[size];
		}
	};
}
