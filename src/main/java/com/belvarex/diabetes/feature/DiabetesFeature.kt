/*
 * Enum of three flags implementing Feature, usable wherever a Feature is expected.
 */
package com.belvarex.diabetes.feature

import com.belvarex.feature.Feature

public enum class DiabetesFeature : Feature {
    ABBOTT_INT_COMMERCIAL_MVP,
    ABBOTT_VIEW_MEAL_MYDAY,
    CONNECT_CGM_CARD,
}
