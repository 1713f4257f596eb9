/*
 * Carries a "message" action: a message text plus an email address, subject and body, all plain
 * strings with no checks. Equality, hashing and string output cover these fields together with
 * Action's own state. For parcels, the private constructor reads the four strings in the order
 * writeToParcel writes them, after the superclass data.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

public class MessageAction extends Action implements Parcelable
{
	// ======== Attributes ========
	private String messageText;
	private String email;
	private String emailSubject;
	private String emailBody;

	// ======== Constructors ========
	public MessageAction()
	{
		// Sets the Action type to "message"; the four strings start null, and this class defines
		// no setters for them.
		super("message");
	}

	// ======== Getters/Setters ========
	public String getMessageText()
	{
		return messageText;
	}

	public String getEmail()
	{
		return email;
	}

	public String getEmailSubject()
	{
		return emailSubject;
	}

	public String getEmailBody()
	{
		return emailBody;
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return getToStringBuilder().field("messageText", messageText).field("email", email).field("emailSubject", emailSubject)
		        .field("emailBody", emailBody).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		// Runtime classes must match exactly, so an instance of a subclass never equals a plain
		// MessageAction.
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		MessageAction that = (MessageAction) o;
		// super.equals is checked first, so the string comparisons are skipped whenever Action's
		// state differs.
		return super.equals(o) && Objects.equals(messageText, that.messageText) && Objects.equals(email, that.email)
		        && Objects.equals(emailSubject, that.emailSubject) && Objects.equals(emailBody, that.emailBody);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), messageText, email, emailSubject, emailBody);
	}

	// ======== Parcelable ========
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(messageText);
		dest.writeString(email);
		dest.writeString(emailSubject);
		dest.writeString(emailBody);
	}

	private MessageAction(Parcel in)
	{
		// Action's data comes first in the parcel, so it must be read before the four strings.
		super(in);
		messageText = in.readString();
		email = in.readString();
		emailSubject = in.readString();
		emailBody = in.readString();
	}

	public static final Parcelable.Creator<MessageAction> CREATOR = new Parcelable.Creator<MessageAction>()
	{
		public MessageAction createFromParcel(Parcel source)
		{
			return new MessageAction(source);
		}

		public MessageAction[] newArray(int size)
		{
			return new MessageAction[size];
		}
	};
}
