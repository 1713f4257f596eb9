/*
 * Lists four feature flags for this area as Feature values.
 */
package com.belvarex.myday.flag

import com.belvarex.feature.Feature

enum class MyDayFeature : Feature {
    CALCIUM, SATURATED_FAT, ZPF_REFINEMENT, MACRO_GUIDELINES;
}
