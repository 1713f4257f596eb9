package com.belvarex.food.settings.model;

import com.google.gson.annotations.SerializedName;

/**
 * Nursing status, serialized with the given values.
 */
public enum NursingMother {
    /**
     * NOT_NURSING serializes to an empty string rather than a word value.
     */
    @SerializedName("")
    NOT_NURSING,
    @SerializedName("yes")
    NURSING,
    @SerializedName("withSolids")
    NURSING_WITH_SOLIDS
}
