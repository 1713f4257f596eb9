/*
 * Parcelable value type for a member's points profile. It holds a weight and its date, the
 * tracking and swapping modes, and integer counters for daily and weekly targets, allowances,
 * adjustments, remaining, used and earned amounts. Every accessor is nullable, so any field may be
 * missing from a response. typeAdapter supplies the Gson adapter used to read the profile.
 */
package com.belvarex.food.profile.model;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.food.common.model.TrackingMode;

@AutoValue
public abstract class PointsProfile implements Parcelable {

    /**
     * Boxed Double rather than double, so an absent weight stays null instead of defaulting to
     * zero.
     */
    @Nullable
    public abstract Double weight();

    @Nullable
    public abstract String weightDate();

    @Nullable
    public abstract TrackingMode trackingMode();

    /**
     * Parsed from the strings declared on SwappingMode's constants.
     */
    @Nullable
    public abstract SwappingMode swappingMode();

    /**
     * The counters are boxed Integers, so callers must null-check them before unboxing or doing
     * arithmetic.
     */
    @Nullable
    public abstract Integer dailyPointPlusTarget();

    @Nullable
    public abstract Integer dailyPointPlusTargetAdjustment();

    @Nullable
    public abstract Integer dailyPointPlusRemaining();

    @Nullable
    public abstract Integer dailyPointPlusUsed();

    @Nullable
    public abstract Integer weeklyPointsPlusAllowance();

    @Nullable
    public abstract Integer weeklyPointsPlusAllowanceAdjustment();

    @Nullable
    public abstract Integer weeklyPointsPlusAllowanceRemaining();

    @Nullable
    public abstract Integer weeklyPointPlusUsed();

    @Nullable
    public abstract Integer dailyActivityPointsPlusRemaining();

    @Nullable
    public abstract Integer dailyActivityPointsPlusUsed();

    @Nullable
    public abstract Integer dailyActivityPointsPlusEarned();

    @Nullable
    public abstract Integer weeklyActivityPointsPlusRemaining();

    @Nullable
    public abstract Integer weeklyActivityPointsPlusUsed();

    @Nullable
    public abstract Integer weeklyActivityPointPlusEarned();

    public static TypeAdapter<PointsProfile> typeAdapter(Gson gson) {
        return new $AutoValue_PointsProfile.GsonTypeAdapter(gson);
    }

    public abstract static class Builder {
    }
}
