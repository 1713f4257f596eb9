/*
 * Holds a "form" action: a submit id, name, title, inline flag, a list of FormItem entries and a
 * submit label. It combines these with Action's own state for equality, hashing, string output and
 * Android parcels. writeToParcel writes the superclass data first and then these fields, and the
 * private Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.zalnovex.expertconnect.api.model.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.api.model.form.FormItem;
import com.zalnovex.expertconnect.util.Objects;

import java.util.List;

public class FormAction extends Action implements Parcelable
{
	// ======== Attributes ========
	private String formSubmitId;
	private String name;
	private String title;
    private boolean inline;
	/**
	 * Callers reach this list only through getFormData, which passes it to Objects.makeImmutable
	 * instead of returning the field itself.
	 */
	private List<FormItem> formData;
	private String submitText;

	// ======== Constructors ========
	public FormAction()
	{
		// Fixes the Action type as "form"; the other fields stay null or false until a setter or
		// the Parcel constructor fills them.
		super("form");
	}

	// ======== Getters/Setters ========
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<FormItem> getFormData()
	{
		return Objects.makeImmutable(formData);
	}

	public String getTitle()
	{
		return title;
	}

    public boolean isInline()
    {
        return inline;
    }

	public String getSubmitText()
	{
		return submitText;
	}

	// ======== Functionality ========
	@Override
	public String toString()
	{
		return getToStringBuilder().field("formSubmitId", formSubmitId).field("name", name).field("title", title).field("inline", inline)
		        .field("formData", formData).field("submitText", submitText).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		// Action's own state must match as well, so two forms whose only difference is in
		// inherited fields are unequal.
		if (super.equals(o) == false)
		{
			return false;
		}
		FormAction that = (FormAction) o;
		return Objects.equals(inline, that.inline) && Objects.equals(formSubmitId, that.formSubmitId) && Objects.equals(name, that.name)
		        && Objects.equals(title, that.title) && Objects.equals(formData, that.formData) && Objects.equals(submitText, that.submitText);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), formSubmitId, name, title, inline, formData, submitText);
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
		super.writeToParcel(dest, flags);
		dest.writeString(formSubmitId);
		dest.writeString(name);
		dest.writeString(title);
		// inline is written as one byte, 1 for true and 0 for false, and the Parcel constructor
		// reads any nonzero byte as true.
		dest.writeByte((byte) (inline ? 1 : 0));
		// writeList stores each element together with its type, which is why reading it back needs
		// FormItem's class loader.
		dest.writeList(formData);
		dest.writeString(submitText);
	}

	private FormAction(Parcel in)
	{
		// Reads must follow writeToParcel exactly: superclass state, then formSubmitId, name,
		// title, inline, formData and submitText.
		super(in);
		formSubmitId = in.readString();
		name = in.readString();
		title = in.readString();
		inline = in.readByte() != 0;
		formData = in.readArrayList(FormItem.class.getClassLoader());
		submitText = in.readString();
	}

	public static final Parcelable.Creator<FormAction> CREATOR = new Parcelable.Creator<FormAction>()
	{
		public FormAction createFromParcel(Parcel source)
		{
			return new FormAction(source);
		}

		public FormAction[] newArray(int size)
		{
			return new FormAction[size];
		}
	};
}
