/*
 * Holds the source type, favorite and active state shared by food models, with Gson's @Expose
 * marking these fields for JSON and Parcelable carrying them between Android components. The
 * Parcel constructor reads the four fields in the order writeToParcel writes them, and CREATOR
 * uses that constructor to rebuild instances.
 */
package com.belvarex.food.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.belvarex.food.common.FoodSourceType;

public class BaseModel implements Parcelable {

    private final static String TAG = BaseModel.class.getSimpleName();

    @Expose protected FoodSourceType sourceType;
    @Expose protected boolean isFavorite;
    @Expose protected String favoriteEntryId;
    @Expose protected boolean isActive;

    public BaseModel() {
    }

    public FoodSourceType getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(FoodSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public String getFavoriteEntryId() {
        // A missing id comes back as an empty string, so callers get a non-null value even before
        // setFavoriteEntryId runs or after it is given null.
        return favoriteEntryId == null ? "" : favoriteEntryId;
    }

    public void setFavoriteEntryId(String favoriteEntryId) {
        this.favoriteEntryId = favoriteEntryId;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean active) {
        this.isActive = active;
    }

    protected BaseModel(Parcel in) {
        sourceType = (FoodSourceType) in.readValue(FoodSourceType.class.getClassLoader());
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isFavorite = in.readByte() != 0;
        favoriteEntryId = in.readString();
        isActive = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, which lets readValue restore the enum or a
        // null.
        dest.writeValue(sourceType);
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeString(favoriteEntryId);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    public static final Parcelable.Creator<BaseModel> CREATOR = new Parcelable.Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel in) {
            return new BaseModel(in);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
