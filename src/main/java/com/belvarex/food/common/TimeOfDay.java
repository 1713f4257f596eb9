/*
 * Meal slots for tracked food, with mappings to view ids and string resources. The @SerializedName
 * values set the lowercase JSON strings Gson reads and writes for the first four constants, while
 * UNKNOWN falls back to its constant name.
 */
package com.belvarex.food.common;

import com.google.gson.annotations.SerializedName;
import com.belvarex.food.R;

public enum TimeOfDay {
    @SerializedName("morning")
    MORNING,
    @SerializedName("midday")
    MIDDAY,
    @SerializedName("evening")
    EVENING,
    @SerializedName("anytime")
    ANYTIME,
    UNKNOWN;

    /**
     * Comparing ordinals gives the same result as comparing the constants. UNKNOWN lands in the
     * final branch together with EVENING, so getTimeOfDay(UNKNOWN.getIdRes()) returns EVENING
     * rather than UNKNOWN.
     */
    public int getIdRes() {
        if (this.ordinal() == MORNING.ordinal()) {
            return R.id.morning;
        } else if (this.ordinal() == MIDDAY.ordinal()) {
            return R.id.midday;
        } else if (this.ordinal() == ANYTIME.ordinal()) {
            return R.id.anytime;
        } else {
            return R.id.evening;
        }
    }

    /**
     * The reverse of getIdRes for the four known ids; any other value, such as 0, yields UNKNOWN.
     */
    public static TimeOfDay getTimeOfDay(int idRes) {
        if (idRes == R.id.morning) {
            return MORNING;
        } else if (idRes == R.id.midday) {
            return MIDDAY;
        } else if (idRes == R.id.anytime) {
            return ANYTIME;
        } else if (idRes == R.id.evening){
            return EVENING;
        }
        return UNKNOWN;
    }

    /**
     * Maps MORNING to breakfast, MIDDAY to lunch and ANYTIME to snacks; EVENING and UNKNOWN both
     * map to dinner.
     */
    public int getStringResId() {
        if (this.ordinal() == MORNING.ordinal()) {
            return R.string.breakfast;
        } else if (this.ordinal() == MIDDAY.ordinal()) {
            return R.string.lunch;
        } else if (this.ordinal() == ANYTIME.ordinal()) {
            return R.string.snacks;
        } else {
            return R.string.dinner;
        }
    }

    /**
     * Follows the same branch order as getStringResId, picking the matching frequent-items
     * heading, with dinners as the fallback for EVENING and UNKNOWN.
     */
    public int getFrequentStringResId() {
        if (this.ordinal() == MORNING.ordinal()) {
            return R.string.foodlog_frequent_breakfasts;
        } else if (this.ordinal() == MIDDAY.ordinal()) {
            return R.string.foodlog_frequent_lunches;
        } else if (this.ordinal() == ANYTIME.ordinal()) {
            return R.string.foodlog_frequent_snacks;
        } else {
            return R.string.foodlog_frequent_dinners;
        }
    }
}
