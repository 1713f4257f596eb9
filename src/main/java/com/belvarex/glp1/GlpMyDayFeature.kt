/*
 * Feature flag enum with a single My Day rounding entry.
 */
package com.belvarex.glp1

import com.belvarex.feature.Feature

public enum class GlpMyDayFeature : Feature {
    ADD_MY_DAY_ROUNDING,
    ;
}
