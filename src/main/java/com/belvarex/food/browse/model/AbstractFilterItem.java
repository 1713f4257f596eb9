package com.belvarex.food.browse.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A browse filter: its key (the tag shown and searched for), an optional value (a sort's tag), whether it is
 * checked, and the field it filters on (getFilterName, given by each kind of filter). Written from its callers.
 */
public abstract class AbstractFilterItem implements Parcelable {
    protected String key;
    protected String value;
    protected boolean checked;

    protected AbstractFilterItem(String key) {
        this.key = key;
    }

    protected AbstractFilterItem(Parcel in) {
        key = in.readString();
        value = in.readString();
        checked = in.readByte() != 0;
    }

    public abstract String getFilterName();

    /** The facet filter this item sends: its field and its key, e.g. contentTags.food_course.tags:Breakfast. */
    public String getFilterPayload() { return getFilterName() + ":" + key; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
