/*
 * Makes the Food value type Parcelable so it can travel through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel handle the same properties in the same order, and that order is the
 * only link between them because a Parcel carries no field names. Nullable references are preceded
 * by an int flag, 0 for present and 1 for null. Primitives are written bare, booleans as 1 or 0,
 * enums by name, and the two lists through Parcel's list methods.
 */
package com.belvarex.food.foods.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;

import java.util.List;

final class AutoValue_Food extends $AutoValue_Food {
    /**
     * Rebuilds a Food from a Parcel; Android looks up this public static field named CREATOR, as
     * the Parcelable contract requires.
     */
    public static final Parcelable.Creator<AutoValue_Food> CREATOR = new Parcelable.Creator<AutoValue_Food>() {
        @Override
        public AutoValue_Food createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so each read consumes the next value in
            // writeToParcel's order. If id was null, the writer put only 1, the test 1 == 0 fails,
            // id becomes null and no string is read; for id "a" it put 0 and then "a".
            // Enum.valueOf throws IllegalArgumentException for a name the enum lacks, booleans are
            // true only for 1, and the lists use Food's class loader to resolve element classes.
            return new AutoValue_Food(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? (com.belvarex.food.common.FoodSourceType) Enum.valueOf(com.belvarex.food.common.FoodSourceType.class, in.readString()) : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readFloat(),
                    in.readInt() == 0 ? (com.belvarex.food.common.TimeOfDay) Enum.valueOf(com.belvarex.food.common.TimeOfDay.class, in.readString()) : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (com.belvarex.food.common.FoodSourceType) Enum.valueOf(com.belvarex.food.common.FoodSourceType.class, in.readString()) : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readFloat(),
                    in.readArrayList(Food.class.getClassLoader())
                    , in.readInt()==1,
                    in.readInt()==1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(Food.class.getClassLoader()));
        }

        // Allocates an array of the requested size with every slot null, as the Creator contract
        // asks.
        @Override
        public AutoValue_Food[] newArray(int size) {
            return new AutoValue_Food[size];
        }
    };

    /**
     * Package-private, so only code in this package, CREATOR included, builds instances; the
     * parameter order must match the sequence of reads in createFromParcel.
     */
    AutoValue_Food(
            String id,
            String versionId,
            String name,
            Long sourceId,
            FoodSourceType sourceType,
            boolean isFavorite,
            String favoriteEntryId,
            String portionId,
            String portionName,
            Long portionTypeId,
            Long sourcePortionId,
            boolean isActive,
            int points,
            float pointsPrecise,
            TimeOfDay timeOfDay,
            String mealName,
            String mealId,
            String mealVersionId,
            FoodSourceType mealSourceType,
            Long mealSourceId,
            String displayName,
            String servingDesc,
            String trackedDate,
            String memberId,
            String uuid,
            String memberDisplayName,
            float quantity,
            List<Portion> portions,
            boolean isZeroPoints,
            boolean isScanned,
            String ingredientName,
            List<Image> images) {
        super(id, versionId, name, sourceId, sourceType, isFavorite, favoriteEntryId, portionId, portionName, portionTypeId, sourcePortionId, isActive, points, pointsPrecise, timeOfDay, mealName, mealId, mealVersionId, mealSourceType, mealSourceId, displayName, servingDesc, trackedDate, memberId, uuid, memberDisplayName, quantity, portions, isZeroPoints, isScanned, ingredientName, images);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable property writes its flag first: a lone 1 for null, or 0 followed by the
        // value, which createFromParcel tests with readInt() == 0.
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
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (sourceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The Long is unboxed here, which the null check above makes reachable only for a
            // present value.
            dest.writeLong(sourceId());
        }
        if (sourceType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Enums travel as name(), so a value survives only if the reading side's enum has a
            // constant with that exact name.
            dest.writeString(sourceType().name());
        }
        // Booleans need no flag: 1 for true and 0 for false, read back as readInt() == 1.
        dest.writeInt(isFavorite() ? 1 : 0);
        if (favoriteEntryId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(favoriteEntryId());
        }
        if (portionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(portionId());
        }
        if (portionName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(portionName());
        }
        if (portionTypeId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(portionTypeId());
        }
        if (sourcePortionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(sourcePortionId());
        }
        dest.writeInt(isActive() ? 1 : 0);
        // points, pointsPrecise and quantity are primitives, so they take a slot with no presence
        // flag.
        dest.writeInt(points());
        dest.writeFloat(pointsPrecise());
        if (timeOfDay() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(timeOfDay().name());
        }
        if (mealName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(mealName());
        }
        if (mealId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(mealId());
        }
        if (mealVersionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(mealVersionId());
        }
        if (mealSourceType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(mealSourceType().name());
        }
        if (mealSourceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(mealSourceId());
        }
        if (displayName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(displayName());
        }
        if (servingDesc() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(servingDesc());
        }
        if (trackedDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(trackedDate());
        }
        if (memberId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(memberId());
        }
        if (uuid() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(uuid());
        }
        if (memberDisplayName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(memberDisplayName());
        }
        dest.writeFloat(quantity());
        // Lists get no flag because Parcel.writeList records a null list itself; every element
        // must be a type Parcel can write, here Portion and later Image.
        dest.writeList(portions());
        dest.writeInt(isZeroPoints() ? 1 : 0);
        dest.writeInt(isScanned()? 1 : 0);
        if (ingredientName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(ingredientName());
        }
        // images must stay the last write, matching the final readArrayList in createFromParcel.
        dest.writeList(images());
    }

    /**
     * Returns 0 because the parcel holds no file descriptors that would need special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
