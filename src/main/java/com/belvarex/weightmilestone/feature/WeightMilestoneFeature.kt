/*
 * Declares two feature keys for weight milestones, and WEIGHT_MILESTONE_UPDATES gates the
 * milestone-earned in-app message.
 */
package com.belvarex.weightmilestone.feature

import com.belvarex.feature.Feature

enum class WeightMilestoneFeature : Feature {
    MyJourneyWeightMilestoneModule,
    WEIGHT_MILESTONE_UPDATES,
}
