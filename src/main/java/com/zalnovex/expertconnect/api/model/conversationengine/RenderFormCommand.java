/*
 * Conversation event asking the user to fill out a form, holding the sender, a form name, the form
 * contents and a local submitted flag. getText and getTextType switch on that flag: before
 * submission they prompt the user or show the form title, and afterwards they show the first
 * field's answer for inline forms or a submitted notice. Only a Parcel builds an instance, and the
 * flag travels in the parcel as a trailing byte.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.form.Form;
import com.zalnovex.expertconnect.util.Objects;

public class RenderFormCommand extends ConversationEvent implements TextMessage {

    /**
     * transient keeps the flag out of Java serialization only; writeToParcel still carries it, and
     * equals and hashCode ignore it.
     */
    private transient boolean isSubmitted;
    private String from;
    private String formName;
    private Form formContents;

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public int getOwner() {
        return 0;
    }

    public Form getFormContents() {
        return formContents;
    }

    /**
     * Requires formContents to be non-null.
     */
    public boolean isInline() {
        return formContents.isInline();
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    @Override
    public CharSequence getText(Resources resources) {
        // There are four cases. Submitted inline with at least one field shows that field's value
        // as text, and submitted otherwise shows the submitted notice. Unsubmitted inline, or
        // unsubmitted with an empty title, shows the tap-to-respond prompt, and unsubmitted
        // otherwise shows the form title.
        if (isSubmitted) {
            if (isInline() && !getFormContents().getFormData().isEmpty()) {
                return getFormContents().getFormData().get(0).valueToText();
            } else {
                return resources.getString(R.string.expertconnect_form_submitted);
            }
        } else {
            if (isInline() || TextUtils.isEmpty(formContents.getTitle())) {
                return resources.getString(R.string.expertconnect_tap_to_respond);
            } else {
                return formContents.getTitle();
            }
        }
    }

    @Override
    public int getTextType() {
        // Switches from 1 to 0 once setSubmitted(true) is called.
        if (isSubmitted) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RenderFormCommand that = (RenderFormCommand) o;

        return Objects.equals(from, that.from)
                && Objects.equals(formName, that.formName)
                && Objects.equals(formContents, that.formContents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), from, formName, formContents);
    }

    /**
     * @return String representation of the form request.
     */
    @Override
    public String toString() {
        return getToStringBuilder()
                .field("from", from)
                .field("formName", formName)
                .field("formContents", formContents)
                .toString();
    }

    /*
      Parcelable
     */

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(from);
        out.writeString(formName);
        out.writeParcelable(formContents, 0);
        // Written last as one byte, 1 or 0, and read last in the Parcel constructor, where any
        // non-zero value means submitted.
        out.writeByte(isSubmitted ? (byte) 1 : (byte) 0);
    }

    private RenderFormCommand(Parcel in) {

        super(in);
        this.from = in.readString();
        this.formName = in.readString();
        this.formContents = in.readParcelable(Form.class.getClassLoader());
        this.isSubmitted = in.readByte() != 0;

    }

    /**
     * Returns the first form field's label only for inline forms with a non-empty field list, and
     * null otherwise.
     */
    public String getInlineQuestion() {
        if (!isInline()) {
            return null;
        } else {
            if (formContents != null && formContents.getFormData() != null && !formContents.getFormData().isEmpty()) {
                return formContents.getFormData().get(0).getLabel();
            } else {
                return null;
            }
        }
    }

    public static final Parcelable.Creator<RenderFormCommand> CREATOR
            = new Parcelable.Creator<RenderFormCommand>() {
        public RenderFormCommand createFromParcel(Parcel in) {
            return new RenderFormCommand(in);
        }

        public RenderFormCommand[] newArray(int size) {
            return new RenderFormCommand[size];
        }
    };
}
