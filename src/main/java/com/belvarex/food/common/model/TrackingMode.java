/*
 * Single-constant enum; Gson maps TRACKING to and from the JSON string "count".
 */
package com.belvarex.food.common.model;

import com.google.gson.annotations.SerializedName;

public enum TrackingMode {
    @SerializedName("count")
    TRACKING
}
