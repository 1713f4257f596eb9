/*
 * Models a rating form item whose answer is an integer held as a string in the inherited value
 * field, with minValue and maxValue bounds. The bounds join the base fields in equality, hashing,
 * string output and the parcel form.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnovex.expertconnect.util.Objects;

public class RatingFormItem extends FormItem implements Parcelable {
    private int minValue;
    private int maxValue;

    public RatingFormItem() {
        super("rating");
    }

    /**
     * An unset value reads as 0. Otherwise the stored string is parsed, so setValue(4) followed by
     * getValue() yields 4, while a non-numeric string would make Integer.parseInt throw
     * NumberFormatException.
     */
    public int getValue() {
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void setValue(int value) {
        this.value = Integer.toString(value);
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public Validation validate() {
        // Only presence is checked; a stored value is not compared against minValue or maxValue.
        if (isRequired() && TextUtils.isEmpty(value)) {
            return Validation.invalid();
        }

        return Validation.valid();
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("minValue", minValue)
                .field("maxValue", maxValue)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        RatingFormItem that = (RatingFormItem) o;

        return super.equals(o)
                && Objects.equals(minValue, that.minValue)
                && Objects.equals(maxValue, that.maxValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), minValue, maxValue);
    }

    public static final Creator<RatingFormItem> CREATOR = new Creator<RatingFormItem>() {
        @Override
        public RatingFormItem createFromParcel(Parcel in) {
            return new RatingFormItem(in);
        }

        @Override
        public RatingFormItem[] newArray(int size) {
            return new RatingFormItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and the two ints follow in min-then-max order, which the parcel
        // constructor reads in the same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
    }

    private RatingFormItem(Parcel in) {
        super(in);
        minValue = in.readInt();
        maxValue = in.readInt();
    }
}
