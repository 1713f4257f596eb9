/*
 * Models a slider form item with an integer range and a text label for each end, storing its
 * answer as a string in the inherited value field. An unset slider reads as the middle of its
 * range. The range and labels extend the base equality, hashing, string output and parcel form.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;

public class SliderFormItem extends FormItem implements Parcelable {
    private int minValue;
    private int maxValue;
    private String minLabel;
    private String maxLabel;

    public SliderFormItem() {
        super("slider");
    }

    /**
     * The midpoint is computed as min plus half the span with integer division, so for min 1 and
     * max 4 the half span 3/2 truncates to 1 and the result is 2.
     */
    public int getValue() {
        // An unset value falls back to the midpoint of the range; for min 10 and max 20 this
        // gives 15.
        return value == null ? minValue + (maxValue - minValue) / 2 : Integer.parseInt(value);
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

    public String getMinLabel() {
        return minLabel;
    }

    public String getMaxLabel() {
        return maxLabel;
    }

    /**
     * Returns valid in every case, including a required item with no stored value; reads of such
     * an item get the midpoint.
     */
    @Override
    public Validation validate() {
        return Validation.valid();
    }

    @Override
    public String toString() {
        return getToStringBuilder()
                .field("minValue", minValue)
                .field("maxValue", maxValue)
                .field("minLabel", minLabel)
                .field("maxLabel", maxLabel)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;

        SliderFormItem that = (SliderFormItem) o;

        return super.equals(o)
                && Objects.equals(minValue, that.minValue)
                && Objects.equals(maxValue, that.maxValue)
                && Objects.equals(minLabel, that.minLabel)
                && Objects.equals(maxLabel, that.maxLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), minValue, maxValue, minLabel, maxLabel);
    }

    public static final Creator<SliderFormItem> CREATOR = new Creator<SliderFormItem>() {
        @Override
        public SliderFormItem createFromParcel(Parcel in) {
            return new SliderFormItem(in);
        }

        @Override
        public SliderFormItem[] newArray(int size) {
            return new SliderFormItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written base first, then min, max, minLabel and maxLabel. The parcel
        // constructor reads them back in exactly this order, and either label may be null.
        super.writeToParcel(dest, flags);
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
        dest.writeString(minLabel);
        dest.writeString(maxLabel);
    }

    private SliderFormItem(Parcel in) {
        super(in);

        minValue = in.readInt();
        maxValue = in.readInt();
        minLabel = in.readString();
        maxLabel = in.readString();
    }
}
