/*
 * Abstract base for form items. It keeps the fields every item shares (id, metadata, type, label,
 * required flag, value, treatment) and the type string, which each subclass passes to the
 * constructor (CheckboxFormItem passes "checkbox"). Items can be filled from a Base or a
 * PresurveyItem, copied out to a Base, compared, printed, and parcelled. Subclasses extend the
 * Parcel layout by writing their own fields after super.writeToParcel and reading them after
 * super(in). Each subclass supplies validate, which returns a Validation holding a validity flag
 * and an error string resource.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * Classes of form items supported by the SDK.
 */
public abstract class FormItem implements Parcelable {
    protected String itemId;
    protected String metadata;

    protected String type;
    protected String label;
    protected boolean required;
    protected String value;
    protected String treatment;

    protected FormItem(String type) {
        this.type = type;
    }

    /**
     * Copy values from a FormItem.Base into this object.
     * @param base the object to copy from
     */
    public void copyFrom(Base base) {
        // Overwrites all seven fields, including type, so after the copy the type may no longer be
        // the one the subclass constructor set.
        itemId = base.itemId;
        metadata = base.metadata;
        type = base.type;
        label = base.label;
        required = base.required;
        value = base.value;
        treatment = base.treatment;
    }

    /**
     * Copy values from a PresurveyItem into this object.
     * @param item the object to copy from
     */
    public void copyFrom(PresurveyItem item) {
        // The presurvey's value becomes the label, and required is forced to true; type, value and
        // treatment keep whatever they held before. For example, an item whose value is "Your
        // name?" gives a required item labelled "Your name?".
        itemId = item.getItemId();
        metadata = item.getMetadata();
        label = item.getValue();
        required = true;
    }


    /**
     * Copies all seven fields, so intoBase followed by copyFrom on another item of the same class
     * gives it equal field values.
     */
    public Base intoBase() {
        Base item = new Base();
        item.itemId = itemId;
        item.metadata = metadata;
        item.type = type;
        item.label = label;
        item.required = required;
        item.value = value;
        item.treatment = treatment;

        return item;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public String getTreatment() {
        return treatment;
    }

    /**
     * Subclasses chain their own fields onto this builder, as CheckboxFormItem does with its
     * options, so the base fields are printed first.
     */
    protected ToStringBuilder getToStringBuilder() {
        return ToStringBuilder.from(this)
                .field("itemId", itemId)
                .field("metadata", metadata)
                .field("type", type)
                .field("label", label)
                .field("required", required)
                .field("value", value)
                .field("treatment", treatment);
    }

    @Override
    public String toString() {
        return getToStringBuilder().toString();
    }

    /**
     * Convert the form item's value into a text-only representation. This is defaulted
     * to the {@code value} field, but is overridden by checkboxes to add a bullet for
     * each one that was checked.
     * @return Textual representation of this object's values.
     */
    public CharSequence valueToText() {
        return value;
    }

    /**
     * Perform validation for this form item.
     * @return the validation result
     */
    public abstract Validation validate();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact-class check keeps items of different subclasses unequal even when all their
        // base fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FormItem otherBase = (FormItem) obj;

        return Objects.equals(required, otherBase.required)
                && Objects.equals(itemId, otherBase.itemId)
                && Objects.equals(metadata, otherBase.metadata)
                && Objects.equals(type, otherBase.type)
                && Objects.equals(label, otherBase.label)
                && Objects.equals(value, otherBase.value)
                && Objects.equals(treatment, otherBase.treatment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, metadata, type, label, required, value, treatment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: itemId, metadata, type, label, required,
        // value, treatment.
        dest.writeString(itemId);
        dest.writeString(metadata);
        dest.writeString(type);
        dest.writeString(label);
        // Stored as one byte, 1 or 0; any nonzero byte read back gives true.
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(value);
        dest.writeString(treatment);
    }

    protected FormItem(Parcel in) {
        itemId = in.readString();
        metadata = in.readString();
        type = in.readString();
        label = in.readString();
        required = in.readByte() != 0;

        value = in.readString();
        treatment = in.readString();
    }

    /**
     * Result of validating one item. errorRes is a string resource id and is 0 for a valid result.
     */
    public static class Validation {
        public final boolean isValid;

        public final int errorRes;

        public static Validation valid() {
            return new Validation(true, 0);
        }

        public static Validation invalid(int errorRes) {
            return new Validation(false, errorRes);
        }

        public static Validation invalid() {
            // The no-argument form uses the missing-required-field message.
            return invalid(R.string.expertconnect_error_missing_required);
        }

        private Validation(boolean isValid, int errorRes) {
            this.isValid = isValid;
            this.errorRes = errorRes;
        }
    }

    /**
     * Plain model holding the fields of a FormItem.
     */
    public static class Base {
        private String itemId;
        private String metadata;
        private String type;
        private String label;
        private boolean required;
        private String value;
        private String treatment;

        Base() {}

        public String getType() {
            return type;
        }
    }
}
