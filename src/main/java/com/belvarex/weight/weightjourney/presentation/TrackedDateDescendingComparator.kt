/*
 * Orders milestone models newest first by comparing tracked dates with the arguments swapped, so
 * with compareValues any null dates sort last.
 */
package com.belvarex.weight.weightjourney.presentation

import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

class TrackedDateDescendingComparator : Comparator<WeightMilestoneUIModel> {
    override fun compare(o1: WeightMilestoneUIModel, o2: WeightMilestoneUIModel): Int =
        compareValues(o2.trackedDate, o1.trackedDate)
}
