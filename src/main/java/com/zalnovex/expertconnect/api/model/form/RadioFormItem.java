/*
 * Models a single-choice form item whose answer is one string from a list of options, kept in the
 * inherited value field. Validation, equality, hashing and string output extend the base FormItem
 * behaviour with the option list. The parcel form appends the options after the base fields.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class RadioFormItem extends FormItem implements Parcelable {
    private List<String> options;

    public RadioFormItem() {
        super("radio");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getOptions() {
        return Objects.makeImmutable(options);
    }

    @Override
    public Validation validate() {
        // An empty option list passes even when the item is required, so required-ness is only
        // enforced when there is something to pick.
        if (getOptions().isEmpty())
            return Validation.valid();

        if (isRequired() && TextUtils.isEmpty(value)) {
            return Validation.invalid();
        }

        return Validation.valid();
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("options", options)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        RadioFormItem that = (RadioFormItem) o;

        return super.equals(o)
                && Objects.equals(options, that.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), options);
    }

    public static final Creator<RadioFormItem> CREATOR = new Creator<RadioFormItem>() {
        @Override
        public RadioFormItem createFromParcel(Parcel in) {
            return new RadioFormItem(in);
        }

        @Override
        public RadioFormItem[] newArray(int size) {
            return new RadioFormItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Options must be written after the base fields, matching the read order in the parcel
        // constructor.
        dest.writeStringList(options);
    }

    private RadioFormItem(Parcel in) {
        super(in);
        // readStringList fills an existing list, so a fresh one is created first and the options
        // come back in written order.
        options = new ArrayList<>();
        in.readStringList(options);
    }
}
