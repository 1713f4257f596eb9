package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.util.Joiner;
import com.zalnovex.expertconnect.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Form item specifically for showing checkbox group views.
 */
public class CheckboxFormItem extends FormItem implements Parcelable {
    private List<String> options;

    public CheckboxFormItem() {
        super("checkbox");
    }

    /**
     * Returns an empty list for a null or empty value; otherwise a list that cannot be modified.
     * For example "a,b&comma;c" gives ["a", "b,c"].
     */
    public List<String> getValue() {
        // Convert the comma delimited strings contained in the value form field
        // into an actual list. In case a comma exists as a true value,
        // it is stored as &comma;. We'll convert it back
        // to a real comma. Yes, this assumes that &comma; can never occur
        // as a plain string value.
        if (TextUtils.isEmpty(value)) {
            return Arrays.asList();
        }

        // String.split drops trailing empty strings, so "a,," gives just ["a"].
        String[] splitOptions = value.split(",");
        List<String> list = new ArrayList<>(splitOptions.length);

        for (String piece : splitOptions) {
            list.add(piece.replace("&comma;", ","));
        }

        return Collections.unmodifiableList(list);
    }

    /**
     * Does the reverse of getValue: ["a", "b,c"] becomes "a,b&comma;c". A null list throws
     * NullPointerException.
     */
    public void setResponse(List<String> newValue) {
        List<String> translatedList = new ArrayList<>(newValue.size());

        for (String piece : newValue) {
            translatedList.add(piece.replace(",", "&comma;"));
        }

        value = Joiner.join(translatedList, ',');
    }


    public List<String> getOptions() {
        return Objects.makeImmutable(options);
    }

    @Override
    public Validation validate() {
        // Only an empty or null value fails, and only when the item is required; the number of
        // checked boxes is not counted.
        return (isRequired() && (value == null || value.isEmpty()))
                ? Validation.invalid()
                : Validation.valid();
    }

    @Override
    public CharSequence valueToText() {
        List<String> valueList = getValue();
        List<String> bulletedList = new ArrayList<>(valueList.size());

        for (String item : valueList) {
            // Each checked value is prefixed with a bullet character and a space, with one item
            // per line.
            bulletedList.add("\u2022 " + item);
        }

        return Joiner.join(bulletedList, '\n');
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("options", options)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CheckboxFormItem item = (CheckboxFormItem) obj;

        return super.equals(obj)
                && Objects.equals(options, item.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), options);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the fields of the superclass, and the Parcel constructor reads them back
        // in that same order.
        dest.writeStringList(options);
    }

    public static final Parcelable.Creator<CheckboxFormItem> CREATOR = new Parcelable.Creator<CheckboxFormItem>() {
        public CheckboxFormItem createFromParcel(Parcel in) {
            return new CheckboxFormItem(in);
        }

        public CheckboxFormItem[] newArray(int size) {
            return new CheckboxFormItem[size];
        }
    };

    /**
     * The superclass fields are read first; then options is filled in place, so it is never null
     * after unparcelling.
     */
    private CheckboxFormItem(Parcel in) {
        super(in);
        options = new ArrayList<>();
        in.readStringList(options);
    }
}
