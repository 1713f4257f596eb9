/*
 * Parcelable Food subtype whose fields are inherited from Food. writeToParcel and the Parcel
 * constructor define one byte layout and must stay in step field by field. A nullable list is
 * preceded by a presence byte, 0x01 when a list follows and 0x00 for null. A nullable Boolean is
 * one byte: 0x00 false, 0x01 true, 0x02 null. sourceId uses a presence byte followed by a long,
 * and sourceType goes through writeValue.
 */
package com.belvarex.food.foods.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.food.common.FoodSourceType;

import java.util.ArrayList;

public class WWFoodItem extends Food implements Parcelable {
    public WWFoodItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field on one side only
     * shifts every later read.
     */
    protected WWFoodItem(Parcel in) {
        brandName = in.readString();
        communityPublishedDate = in.readString();
        // 0x01 means a list follows; otherwise the field becomes null. This keeps null and empty
        // lists distinct across the parcel.
        if (in.readByte() == 0x01) {
            contentCategories = new ArrayList<>();
            in.readList(contentCategories, ContentCategory.class.getClassLoader());
        } else {
            contentCategories = null;
        }
        if (in.readByte() == 0x01) {
            contentTags = new ArrayList<>();
            in.readList(contentTags, ContentTag.class.getClassLoader());
        } else {
            contentTags = null;
        }
        createdDate = in.readString();
        description = in.readString();
        foodType = in.readString();
        id = in.readString();
        if (in.readByte() == 0x01) {
            images = new ArrayList<>();
            in.readList(images, Image.class.getClassLoader());
        } else {
            images = null;
        }
        // isActive and isPowerFood are written as plain 0/1 with no null marker, so they read back
        // only as true or false.
        isActive = in.readByte() != 0x00;
        byte isCommunityFoodVal = in.readByte();
        // Three-state decode: 0x02 gives null, 0x00 gives false, any other byte gives true.
        isCommunityFood = isCommunityFoodVal == 0x02 ? null : isCommunityFoodVal != 0x00;
        isPowerFood = in.readByte() != 0x00;
        byte isRestaurantFoodVal = in.readByte();
        isRestaurantFood = isRestaurantFoodVal == 0x02 ? null : isRestaurantFoodVal != 0x00;
        byte isSearchableVal = in.readByte();
        isSearchable = isSearchableVal == 0x02 ? null : isSearchableVal != 0x00;
        byte isZeroPointsVal = in.readByte();
        isZeroPoints = isZeroPointsVal == 0x02 ? null : isZeroPointsVal != 0x00;
        market = in.readString();
        name = in.readString();
        if (in.readByte() == 0x01) {
            portions = new ArrayList<>();
            in.readList(portions, Portion.class.getClassLoader());
        } else {
            portions = null;
        }
        byte tmpSourceId = in.readByte();
        // The long is read only after a non-zero presence byte, matching writeToParcel, which
        // writes the long only after 0x01. This restores a null sourceId as null.
        sourceId = tmpSourceId == 0 ? null : in.readLong();
        sourceType = (FoodSourceType) in.readValue(FoodSourceType.class.getClassLoader());
        updatedDate = in.readString();
        versionId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(communityPublishedDate);
        // The presence byte is written before the list so the reader knows whether to read one.
        if (contentCategories == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(contentCategories);
        }
        if (contentTags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(contentTags);
        }
        dest.writeString(createdDate);
        dest.writeString(description);
        dest.writeString(foodType);
        dest.writeString(id);
        if (images == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(images);
        }
        dest.writeByte((byte) (isActive ? 0x01 : 0x00));
        // A null Boolean is written as 0x02 so the reader can tell null apart from false.
        if (isCommunityFood == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isCommunityFood ? 0x01 : 0x00));
        }
        // Written with no null branch, unlike the boxed flags around it.
        dest.writeByte((byte) (isPowerFood ? 0x01 : 0x00));
        if (isRestaurantFood == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isRestaurantFood ? 0x01 : 0x00));
        }
        if (isSearchable == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isSearchable ? 0x01 : 0x00));
        }
        if (isZeroPoints == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isZeroPoints ? 0x01 : 0x00));
        }
        dest.writeString(market);
        dest.writeString(name);
        if (portions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(portions);
        }
        // The long follows only a 0x01 presence byte. A null sourceId costs a single 0x00 byte.
        if (sourceId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(sourceId);
        }
        dest.writeValue(sourceType);
        dest.writeString(updatedDate);
        dest.writeString(versionId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<WWFoodItem> CREATOR = new Parcelable.Creator<WWFoodItem>() {
        @Override
        public WWFoodItem createFromParcel(Parcel in) {
            return new WWFoodItem(in);
        }

        @Override
        public WWFoodItem[] newArray(int size) {
            return new WWFoodItem[size];
        }
    };

    public static class Builder {
    }

}
