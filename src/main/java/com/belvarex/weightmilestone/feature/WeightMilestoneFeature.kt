package com.belvarex.weightmilestone.feature

import com.belvarex.feature.Feature

enum class WeightMilestoneFeature : Feature {
    MyJourneyWeightMilestoneModule,
    WEIGHT_MILESTONE_UPDATES,
    ;

    /**
     * The enum constant name is the feature key, so renaming a constant changes the key.
     */
    override fun getName(): String = name
}
