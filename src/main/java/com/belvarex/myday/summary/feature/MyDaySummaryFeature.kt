/*
 * Feature flags that gate My Day summary behaviour.
 */
package com.belvarex.myday.summary.feature

import com.belvarex.feature.Feature

enum class MyDaySummaryFeature : Feature {
    MYDAY_CLOSERING_DASHBOARD,
    ADD_MY_DAY_ROUNDING
}
