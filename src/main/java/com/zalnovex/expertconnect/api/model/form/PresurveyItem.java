/*
 * One presurvey answer, holding an item id, a value and metadata, which can be compared, printed,
 * parcelled as three strings in a fixed order, and turned into a form item. intoFormItem relies on
 * FormItem.copyFrom(PresurveyItem), which decides how the three fields land on the new item.
 */
package com.zalnovex.expertconnect.api.model.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnovex.expertconnect.util.Objects;
import com.zalnovex.expertconnect.util.ToStringBuilder;

/**
 * Model for a presurvey question response.
 */
public class PresurveyItem implements Parcelable {
    private String itemId;
    private String value;

    private String metadata;

    public String getItemId() {
        return itemId;
    }

    public String getValue() {
        return value;
    }

    public String getMetadata() {
        return metadata;
    }

    /**
     * Builds a TextFormItem through copyFrom, so this item's value becomes the new item's label,
     * its id and metadata carry over, and the new item is always marked required.
     */
    public FormItem intoFormItem() {
        TextFormItem item = new TextFormItem();
        item.copyFrom(this);
        return item;
    }

    @Override
    public String toString() {
        return ToStringBuilder.from(this)
                .field("itemId", itemId)
                .field("value", value)
                .field("metadata", metadata)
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

        PresurveyItem other = (PresurveyItem) obj;

        return Objects.equals(itemId, other.itemId)
                && Objects.equals(value, other.value)
                && Objects.equals(metadata, other.metadata);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, value, metadata);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.value);
        dest.writeString(this.metadata);
    }

    /**
     * Reads itemId, value and metadata in the same order writeToParcel writes them; only CREATOR
     * can call it.
     */
    private PresurveyItem(Parcel in) {
        this.itemId = in.readString();
        this.value = in.readString();
        this.metadata = in.readString();
    }


    public static final Parcelable.Creator<PresurveyItem> CREATOR = new Parcelable.Creator<PresurveyItem>() {
        @Override
        public PresurveyItem createFromParcel(Parcel source) {
            return new PresurveyItem(source);
        }

        @Override
        public PresurveyItem[] newArray(int size) {
            return new PresurveyItem[size];
        }
    };
}
