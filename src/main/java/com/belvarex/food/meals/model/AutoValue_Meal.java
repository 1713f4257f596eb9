/*
 * Flattens a Meal value into an Android Parcel and rebuilds it from one. writeToParcel emits every
 * property in one fixed sequence, and the CREATOR reads them back in exactly that sequence,
 * passing them straight into the constructor. No field names are recorded, so position alone
 * identifies each value. Adding, removing or reordering a property means changing the write order,
 * the read order and the constructor parameter order together.
 */
package com.belvarex.food.meals.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.foods.model.Image;

import java.util.List;

/**
 * Adds only parcel support: the values and their accessors come from the superclass, and this
 * class declares no instance fields of its own.
 */
final class AutoValue_Meal extends $AutoValue_Meal {

    /**
     * Parameter order is the wire order: CREATOR passes its reads to this constructor by position,
     * so the n-th value read must match the n-th parameter.
     */
    AutoValue_Meal(
            String id,
            String versionId,
            String name,
            Long sourceId,
            FoodSourceType sourceType,
            boolean favorite,
            String favoriteEntryId,
            String portionId,
            String portionName,
            Long portionTypeId,
            Long sourcePortionId,
            boolean active,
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
            String note,
            List<MealItem> items,
            String description,
            boolean author,
            List<Image> images,
            String swap,
            String flavorBoost,
            String restaurantTip) {
        super(id, versionId, name, sourceId, sourceType, favorite, favoriteEntryId, portionId, portionName, portionTypeId, sourcePortionId, active, points, pointsPrecise, timeOfDay, mealName, mealId, mealVersionId, mealSourceType, mealSourceId, displayName, servingDesc, trackedDate, memberId, note, items, description, author, images, swap, flavorBoost, restaurantTip);
    }

    // Nullable values are prefixed with a marker int: 0 = present, 1 = null
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // A sourceId of 42 writes int 0 followed by long 42; null writes only int 1, and the
        // reader then yields null without consuming a long, so both sides stay aligned.
        if (sourceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(sourceId().longValue());
        }
        if (sourceType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Enums travel as their constant name; on the read side valueOf throws
            // IllegalArgumentException for a name the enum does not contain.
            dest.writeString(sourceType().name());
        }
        // Booleans get no null marker: true is written as 1 and false as 0, and they are read back
        // as readInt() == 1, so any other value decodes as false.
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
            dest.writeLong(portionTypeId().longValue());
        }
        if (sourcePortionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(sourcePortionId().longValue());
        }
        dest.writeInt(isActive() ? 1 : 0);
        // points and pointsPrecise are primitives, so they are written raw with no marker and must
        // be read back with readInt and readFloat at this same position.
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
            dest.writeLong(mealSourceId().longValue());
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
        if (note() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(note());
        }
        // The list gets no marker from this code; writeList writes a size followed by each element
        // through Parcel.writeValue, so every MealItem must be a type Parcel can write, and
        // readArrayList rebuilds it on the other side.
        dest.writeList(items());
        if (description() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(description());
        }
        dest.writeInt(isAuthor() ? 1 : 0);
        // Image elements are read back with Meal's class loader, so that loader must be able to
        // find the Image class.
        dest.writeList(images());
        if (swap() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(swap());
        }
        if (flavorBoost() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(flavorBoost());
        }
        if (restaurantTip() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(restaurantTip());
        }
    }

    /**
     * Zero declares that the flattened contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding parcelled instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_Meal> CREATOR = new Parcelable.Creator<AutoValue_Meal>() {
        @Override
        public AutoValue_Meal createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, which is what makes these inline
            // reads consume the parcel in the order writeToParcel produced it. A value is read
            // right after its marker only when that marker is 0.
            return new AutoValue_Meal(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() == 0 ? FoodSourceType.valueOf(in.readString()) : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() == 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() == 1,
                    in.readInt(),
                    in.readFloat(),
                    in.readInt() == 0 ? TimeOfDay.valueOf(in.readString()) : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? FoodSourceType.valueOf(in.readString()) : null,
                    in.readInt() == 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(Meal.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readArrayList(Meal.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        // Supplies a typed array when Parcel reads an array of these values; its entries start out
        // null.
        @Override
        public AutoValue_Meal[] newArray(int size) {
            return new AutoValue_Meal[size];
        }
    };
}
