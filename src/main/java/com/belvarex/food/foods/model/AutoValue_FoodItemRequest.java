/*
 * Makes FoodItemRequest Parcelable. name and portions are written first with no presence flag,
 * then barcode, id, versionId and sourceId each follow a 0/1 null flag. CREATOR reads them back in
 * that same order.
 */
package com.belvarex.food.foods.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_FoodItemRequest extends $AutoValue_FoodItemRequest {
    public static final Parcelable.Creator<AutoValue_FoodItemRequest> CREATOR = new Parcelable.Creator<AutoValue_FoodItemRequest>() {
        @Override
        public AutoValue_FoodItemRequest createFromParcel(Parcel in) {
            // name comes back through plain readString and portions through readArrayList with
            // FoodItemRequest's class loader, so these two reads must stay first to match the
            // first two writes.
            return new AutoValue_FoodItemRequest(
                    in.readString(),
                    in.readArrayList(FoodItemRequest.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_FoodItemRequest[] newArray(int size) {
            return new AutoValue_FoodItemRequest[size];
        }
    };

    AutoValue_FoodItemRequest(
            String name,
            List<Portion> portions,
            String barcode,
            String id,
            String versionId,
            String sourceId) {
        super(name, portions, barcode, id, versionId, sourceId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name and portions get no null flag: writeString and writeList record a null themselves,
        // and readString and readArrayList return null for it.
        dest.writeString(name());
        dest.writeList(portions());
        if (barcode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(barcode());
        }
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (versionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(versionId());
        }
        if (sourceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(sourceId());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
