package com.belvarex.myday.summary.feature

import com.belvarex.feature.Feature

enum class MyDaySummaryFeature : Feature {
    MYDAY_CLOSERING_DASHBOARD,
    ADD_MY_DAY_ROUNDING;

    /**
     * Returns the enum constant's own name, so renaming a constant changes the key it is looked up
     * by.
     */
    override fun getName(): String {
        return this.name
    }
}
