/*
 * Flattens an Arguments value into an Android Parcel and rebuilds it from one. writeToParcel
 * writes the eighteen fields in declaration order, and CREATOR.createFromParcel reads them back in
 * exactly that order. Each nullable field other than trackedItem is preceded by an int marker, 0
 * for present and 1 for null. Enums travel as their name() and are restored with valueOf, while
 * quantity and isTracked are primitives written without a marker. Adding, removing or reordering a
 * field therefore means changing the writer and the reader together.
 */
package com.belvarex.food.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.foundation.analytics.search.SearchAnalyticsHolder;

final class AutoValue_Arguments extends $AutoValue_Arguments {

    /**
     * Forwards every value unchanged to the superclass, which owns the fields and their accessors.
     */
    AutoValue_Arguments(
            String id,
            String version,
            String portionId,
            String name,
            Integer points,
            float quantity,
            String note,
            IngredientType ingredientType,
            FoodOmnitureConstants.PathTakenToTrack originPath,
            FoodOmnitureConstants.TabSelectionType tabSelectedToTrack,
            FoodSourceType sourceType,
            String recordDate,
            TrackedItem trackedItem,
            TimeOfDay timeOfDay,
            SearchAnalyticsHolder searchAnalyticsHolder,
            String searchQuery,
            Integer analyticsHolderPosition,
            boolean isTracked) {
        super(id, version, portionId, name, points, quantity, note, ingredientType,
                originPath, tabSelectedToTrack, sourceType, recordDate, trackedItem,
                timeOfDay, searchAnalyticsHolder, searchQuery, analyticsHolderPosition,
                isTracked);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<AutoValue_Arguments> CREATOR =
            new Parcelable.Creator<AutoValue_Arguments>() {
                @Override
                public AutoValue_Arguments createFromParcel(Parcel in) {
                    // Java evaluates arguments left to right, so each marker read is immediately
                    // followed by its value read, matching the write order. For example, id "a1"
                    // is written as 0 followed by "a1" and read back as "a1", while a null id is
                    // written as just 1 and no string is read. trackedItem needs no marker because
                    // Parcel's readParcelable handles null itself, and a stored enum name unknown
                    // to valueOf throws IllegalArgumentException.
                    return new AutoValue_Arguments(
                            (in.readInt() == 0) ? in.readString() : null,
                            (in.readInt() == 0) ? in.readString() : null,
                            (in.readInt() == 0) ? in.readString() : null,
                            (in.readInt() == 0) ? in.readString() : null,
                            (in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
                            in.readFloat(),
                            (in.readInt() == 0) ? in.readString() : null,
                            (in.readInt() == 0) ? IngredientType.valueOf(in.readString()) : null,
                            (in.readInt() == 0)
                                    ? FoodOmnitureConstants.PathTakenToTrack.valueOf(in.readString()) : null,
                            (in.readInt() == 0)
                                    ? FoodOmnitureConstants.TabSelectionType.valueOf(in.readString()) : null,
                            (in.readInt() == 0) ? FoodSourceType.valueOf(in.readString()) : null,
                            (in.readInt() == 0) ? in.readString() : null,
                            (TrackedItem) in.readParcelable(Arguments.class.getClassLoader()),
                            (in.readInt() == 0) ? TimeOfDay.valueOf(in.readString()) : null,
                            (in.readInt() == 0) ? (SearchAnalyticsHolder) in.readSerializable() : null,
                            (in.readInt() == 0) ? in.readString() : null,
                            (in.readInt() == 0) ? Integer.valueOf(in.readInt()) : null,
                            in.readInt() == 1);
                }

                // Required by Parcelable.Creator so that arrays of this type can be unparcelled.
                @Override
                public AutoValue_Arguments[] newArray(int size) {
                    return new AutoValue_Arguments[size];
                }
            };

    /**
     * 0 signals that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each block below must stay in the same sequence as the constructor arguments read in
     * createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker convention used throughout is 1 for null with no value written, and 0
        // followed by the value otherwise.
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        if (version() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(version());
        }
        if (portionId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(portionId());
        }
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        // points is an Integer; it is unboxed for writeInt only after the null check, which is
        // what prevents a NullPointerException.
        if (points() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(points());
        }
        // quantity is a primitive float and cannot be null, so it gets no marker.
        dest.writeFloat(quantity());
        if (note() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(note());
        }
        if (ingredientType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Only the constant's name is stored; renaming an enum constant stops older parcels
            // from being read back.
            dest.writeString(ingredientType().name());
        }
        if (originPath() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(originPath().name());
        }
        if (tabSelectedToTrack() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tabSelectedToTrack().name());
        }
        if (sourceType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(sourceType().name());
        }
        if (recordDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(recordDate());
        }
        // No marker here, because writeParcelable records null on its own and readParcelable
        // returns it as null.
        dest.writeParcelable(trackedItem(), flags);
        if (timeOfDay() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(timeOfDay().name());
        }
        if (searchAnalyticsHolder() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Written with Java serialization, so SearchAnalyticsHolder must be Serializable, and
            // the reader casts the result back.
            dest.writeSerializable(searchAnalyticsHolder());
        }
        if (searchQuery() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(searchQuery());
        }
        if (analyticsHolderPosition() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(analyticsHolderPosition());
        }
        // The boolean is stored as 1 or 0 and read back with == 1.
        dest.writeInt(isTracked() ? 1 : 0);
    }
}
