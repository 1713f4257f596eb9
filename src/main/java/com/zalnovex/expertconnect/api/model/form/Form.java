/*
 * A named form made of an ordered list of form items, built from a form action or from a
 * presurvey, which can be validated and parcelled. validate walks the items in order and reports
 * the index and error resource of the first one that fails. Items are parcelled with writeList,
 * which records each item's concrete class, and are read back with readArrayList using FormItem's
 * class loader. isInline and getFormData give a filtered view of the stored flag and list rather
 * than returning them as stored.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.api.model.Presurvey;
import com.zalnovex.expertconnect.api.model.action.FormAction;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Form implements Parcelable {
    private String formSubmitId;

    private String name;
    private boolean inline;

    private List<FormItem> formData = new ArrayList<>();

    private String submitText;
    private String title;

    public Form() {

    }

    private Form(Parcel in) {
        formSubmitId = in.readString();
        name = in.readString();
        inline = in.readByte() != 0;

        // Each element is rebuilt through the CREATOR of the subclass recorded by writeList, so
        // this read must stay between the inline byte and submitText, matching writeToParcel.
        formData = in.readArrayList(FormItem.class.getClassLoader());

        submitText = in.readString();
    }

    public Form(String name, String title, List<FormItem> formData, boolean inline, String submitText) {
        this.name = name;
        this.title = title;
        // The list is kept by reference, not copied, so getFormData's removal of null entries also
        // changes the caller's list.
        this.formData = formData;
        this.inline = inline;
        this.submitText = submitText;
    }

    public static Form fromAction(FormAction action) {
        return new Form(action.getName(), action.getTitle(), action.getFormData(), action.isInline(), action.getSubmitText());
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInline() {
        // True only when the inline flag is set and the form holds exactly one item whose type is
        // "checkbox"; for example, an inline form with two checkbox items, or with one item of
        // another type, gives false.
        return inline && formData != null && formData.size() == 1 && "checkbox".equals(formData.get(0).getType());
    }

    public List<FormItem> getFormData() {
        // The contains check skips the removeAll pass when there are no nulls; when there are,
        // they are removed from the stored list itself, not just from the returned view.
        if (formData != null && formData.contains(null)) {
            // Drop null entries before exposing the list.
            formData.removeAll(Collections.singleton(null));
        }

        return Objects.makeImmutable(formData);
    }

    /**
     * Check all form items for their validity. This runs through all of {@link #formData} in order
     * until it finds an invalid form item, if one exists. It will return a {@link FormValidation}
     * object with the appropriate error and position information for the form data item.
     * @return {@link FormValidation}
     */
    public FormValidation validate() {
        // Needs a non-null list. A null entry throws NullPointerException here unless getFormData
        // has already removed it.
        for (int i = 0; i < formData.size(); i++) {
            FormItem.Validation validation = formData.get(i).validate();

            if (!validation.isValid) {
                // Stops at the first failure: if item 0 is valid and items 1 and 2 are both
                // invalid, errorIndex is 1 and item 2 is never checked.
                return new FormValidation(i, validation);
            }
        }

        return FormValidation.valid();
    }

    public String getSubmitText(Resources resources) {
        // Falls back to the string resource when submitText is null or empty; forms from
        // fromPresurvey pass null, so they always show the fallback.
        return TextUtils.isEmpty(submitText)
                ? resources.getString(R.string.expertconnect_submit)
                : submitText;
    }

    public static Form fromPresurvey(Presurvey presurvey) {
        // Presurvey forms are never inline and have no submit text of their own.
        return new Form(presurvey.getFormName(), presurvey.getFormTitle(), presurvey.getQuestions(), false, null);
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("name", name)
                .field("formSubmitId", formSubmitId)
                .field("inline", inline)
                .field("formData", formData)
                .field("submitText", submitText)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        Form otherForm = (Form) obj;

        return Objects.equals(inline, otherForm.inline)
                && Objects.equals(formSubmitId, otherForm.formSubmitId)
                && Objects.equals(name, otherForm.name)
                && Objects.equals(formData, otherForm.formData)
                && Objects.equals(submitText, otherForm.submitText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(formSubmitId, name, inline, formData, submitText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formSubmitId);
        dest.writeString(name);
        dest.writeByte((byte) (inline ? 1 : 0));
        // writeList stores each item's class name before its data, which readArrayList in the
        // Parcel constructor needs to pick the right CREATOR.
        dest.writeList(formData);
        dest.writeString(submitText);
    }

    /**
     * The Creator for this Parcelable object.
     */
    public static final Parcelable.Creator<Form> CREATOR = new Parcelable.Creator<Form>() {
        @Override
        public Form createFromParcel(Parcel source) {
            return new Form(source);
        }

        @Override
        public Form[] newArray(int size) {
            return new Form[size];
        }
    };

    /**
     * Pairs a validation result with the index of the item that produced it. valid() uses index 0
     * and error resource 0, so errorIndex has meaning only when isValid is false.
     */
    public static class FormValidation {
        public final int errorIndex;
        public final boolean isValid;

        public final int errorRes;

        public static FormValidation valid() {
            return new FormValidation(0, FormItem.Validation.valid());
        }

        FormValidation(int errorIndex, FormItem.Validation validation) {
            this.errorIndex = errorIndex;
            this.isValid = validation.isValid;
            this.errorRes = validation.errorRes;
        }
    }
}
