/*
 * Activity intensity levels; Gson uses the names low, med and high, while toString gives lowercase
 * enum names.
 */
package com.belvarex.onboarding.assessment.fitness.model;

import com.google.gson.annotations.SerializedName;

public enum ActivityIntensity {

    @SerializedName("low") LOW,
    @SerializedName("med") MED,
    @SerializedName("high") HIGH;

    @Override public String toString() {
        return name().toLowerCase();
    }
}
