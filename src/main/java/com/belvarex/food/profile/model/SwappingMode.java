/*
 * Swapping modes. Each constant is read and written by Gson as its SerializedName string rather
 * than its Java name.
 */
package com.belvarex.food.profile.model;

import com.google.gson.annotations.SerializedName;

public enum SwappingMode {
    @SerializedName("apDaily")
    DAILY_ACTIVITY_FIRST,

    @SerializedName("noSwapping")
    NO_SWAPPING,

    @SerializedName("apAfterWPAWeekly")
    WEEKLY_SMARTPOINTS_FIRST,

    @SerializedName("apBeforeWPAWeekly")
    FITPOINTS_FIRST
}
