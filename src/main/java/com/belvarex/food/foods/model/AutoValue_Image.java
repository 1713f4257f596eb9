/*
 * Makes Image Parcelable. altTag, url and imageType are each written as a 0 flag followed by the
 * value, or as a lone 1 for null, and CREATOR reads them back in the same order.
 */
package com.belvarex.food.foods.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Image extends $AutoValue_Image {
    public static final Parcelable.Creator<AutoValue_Image> CREATOR = new Parcelable.Creator<AutoValue_Image>() {
        @Override
        public AutoValue_Image createFromParcel(Parcel in) {
            // imageType is rebuilt from its stored name with Enum.valueOf, which throws if the
            // name matches no ImageType constant.
            return new AutoValue_Image(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (com.belvarex.food.foods.model.Image.ImageType) Enum.valueOf(com.belvarex.food.foods.model.Image.ImageType.class, in.readString()) : null);
        }

        @Override
        public AutoValue_Image[] newArray(int size) {
            return new AutoValue_Image[size];
        }
    };

    AutoValue_Image(
            String altTag,
            String url,
            ImageType imageType) {
        super(altTag, url, imageType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (altTag() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(altTag());
        }
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
        if (imageType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The enum is stored by name(), the form that Enum.valueOf expects on the reading
            // side.
            dest.writeString(imageType().name());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
