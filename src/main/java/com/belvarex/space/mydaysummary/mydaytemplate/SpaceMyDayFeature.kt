package com.belvarex.space.mydaysummary.mydaytemplate

import com.belvarex.feature.Feature

enum class SpaceMyDayFeature : Feature {
    MYDAY_WDS_2023,
    MY_DAY_CACHE,
    ;

    /**
     * Returns the enum constant name, so renaming a constant changes the name the feature is
     * looked up by.
     */
    override fun getName(): String {
        return name
    }
}
