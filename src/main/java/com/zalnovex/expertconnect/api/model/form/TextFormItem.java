/*
 * Models a single-line text form item whose answer is a string in the inherited value field, with
 * an optional hint. It overrides the treatment so that an item whose type field is "date" reports
 * "date". It also adds the hint to the base equality, hashing, string output and parcel form.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.util.Objects;

public class TextFormItem extends FormItem implements Parcelable {
    private String hint;

    public TextFormItem() {
        super("text");
    }

    /**
     * Returns the stored string as is, null included.
     */
    public String getValue() {
        if (value == null) {
            return value;
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Any other type falls through to the inherited treatment field unchanged; for example, a type
     * of "text" returns whatever treatment holds.
     */
    @Override
    public String getTreatment() {
        final String termDate = "date";

        // A "date" type is treated as a date field regardless of its treatment
        if (termDate.equals(this.type)){
            return termDate;
        }

        return treatment;
    }

    @Override
    public Validation validate() {
        // Presence check only: null or empty fails when required, and any other string passes.
        if (isRequired() && TextUtils.isEmpty(value)) {
            return Validation.invalid();
        }
        return Validation.valid();
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("hint", hint)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        TextFormItem that = (TextFormItem) o;

        return super.equals(o)
                && Objects.equals(hint, that.hint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), hint);
    }

    public static final Creator<TextFormItem> CREATOR = new Creator<TextFormItem>() {
        @Override
        public TextFormItem createFromParcel(Parcel in) {
            return new TextFormItem(in);
        }

        @Override
        public TextFormItem[] newArray(int size) {
            return new TextFormItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The hint follows the base fields, matching the read order in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(hint);
    }

    private TextFormItem(Parcel in) {
        super(in);

        hint = in.readString();
    }
}
