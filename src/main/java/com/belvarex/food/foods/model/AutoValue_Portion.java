/*
 * Makes Portion Parcelable by writing its properties in a fixed order that CREATOR reads back the
 * same way. Strings and the boxed Integer, Float and Long values carry a 0 flag before the value,
 * or a lone 1 for null. Booleans are written as 1 or 0, and nutrition is nested as its own
 * Parcelable.
 */
package com.belvarex.food.foods.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Portion extends $AutoValue_Portion {
    public static final Parcelable.Creator<AutoValue_Portion> CREATOR = new Parcelable.Creator<AutoValue_Portion>() {
        @Override
        public AutoValue_Portion createFromParcel(Parcel in) {
            // Arguments are evaluated in order, and each one consumes the next written value. For
            // points == 7 the writer put 0 and then 7, so the flag test passes and readInt returns
            // 7; for null it put only 1 and the result is null. nutrition is read with Portion's
            // class loader so the class recorded in the parcel can be loaded, and the result is
            // then cast to Nutrition.
            return new AutoValue_Portion(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    (com.belvarex.food.foods.model.Nutrition) in.readParcelable(Portion.class.getClassLoader()),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readFloat() : null,
                    in.readInt() == 0 ? in.readFloat() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readFloat() : null,
                    in.readInt()==1,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_Portion[] newArray(int size) {
            return new AutoValue_Portion[size];
        }
    };

    /**
     * Boxed types let points, pointsPrecise, size, portionTypeId, sourceId and weight be null,
     * which is why each needs a flag in writeToParcel; isDefault, isActive and displayWeight are
     * primitives and cannot be null.
     */
    AutoValue_Portion(
            String internalName,
            String internalDisplayName,
            String internalServingDesc,
            boolean isDefault,
            boolean isActive,
            String id,
            Nutrition nutrition,
            Integer points,
            Float pointsPrecise,
            Float size,
            Long portionTypeId,
            Long sourceId,
            Float weight,
            boolean displayWeight,
            String weightType) {
        super(internalName, internalDisplayName, internalServingDesc, isDefault, isActive, id, nutrition, points, pointsPrecise, size, portionTypeId, sourceId, weight, displayWeight, weightType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (internalName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(internalName());
        }
        if (internalDisplayName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(internalDisplayName());
        }
        if (internalServingDesc() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(internalServingDesc());
        }
        // Both booleans are written as bare ints, 1 for true, and read back with readInt() == 1,
        // so any other value reads as false.
        dest.writeInt(isDefault() ? 1 : 0);
        dest.writeInt(isActive() ? 1 : 0);
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        // No flag is needed here: writeParcelable records a null object itself and readParcelable
        // returns null for it, and flags is passed through to Nutrition's own writing.
        dest.writeParcelable(nutrition(), flags);
        if (points() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Unboxing happens only after the null check, so a missing value never reaches
            // writeInt and cannot cause a NullPointerException.
            dest.writeInt(points());
        }
        if (pointsPrecise() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(pointsPrecise());
        }
        if (size() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(size());
        }
        if (portionTypeId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(portionTypeId());
        }
        if (sourceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(sourceId());
        }
        if (weight() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(weight());
        }
        dest.writeInt(displayWeight() ? 1 : 0);
        if (weightType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(weightType());
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
