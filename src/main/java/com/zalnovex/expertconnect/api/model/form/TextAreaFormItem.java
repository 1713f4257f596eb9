/*
 * Models a multi-line text form item whose answer is a free string in the inherited value field,
 * with an optional hint. The hint joins the base fields in equality, hashing, string output and
 * the parcel form.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.util.Objects;

public class TextAreaFormItem extends FormItem implements Parcelable {
    /**
     * Optional hint, possibly null; writeString carries null through the parcel.
     */
    private String hint;

    public TextAreaFormItem() {
        super("textarea");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    @Override
    public Validation validate() {
        // A required item fails when its value is null or the empty string, per TextUtils.isEmpty,
        // while a value of only spaces still passes.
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

        TextAreaFormItem that = (TextAreaFormItem) o;

        return super.equals(o)
                && Objects.equals(hint, that.hint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), hint);
    }

    public static final Creator<TextAreaFormItem> CREATOR = new Creator<TextAreaFormItem>() {
        @Override
        public TextAreaFormItem createFromParcel(Parcel in) {
            return new TextAreaFormItem(in);
        }

        @Override
        public TextAreaFormItem[] newArray(int size) {
            return new TextAreaFormItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The hint is written after the base fields and read back in the same position by the
        // parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(hint);
    }

    private TextAreaFormItem(Parcel in) {
        super(in);

        hint = in.readString();
    }
}
