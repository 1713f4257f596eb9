/*
 * Defers to a wrapped comparator and orders by weight loss only when that comparator reports a
 * tie.
 */
package com.belvarex.weight.weightjourney.presentation

import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

class WeightLossDescendingComparator(private val previousComparator: Comparator<WeightMilestoneUIModel>) :
    Comparator<WeightMilestoneUIModel> {
    override fun compare(o1: WeightMilestoneUIModel, o2: WeightMilestoneUIModel): Int {
        val previousCompare = previousComparator.compare(o1, o2)
        return if (previousCompare == 0)
            // Arguments are swapped so larger losses come first; wrapping the tracked-date
            // comparator gives newest first, then greatest loss.
            compareValues(o2.weightLoss, o1.weightLoss)
        else
            previousCompare
    }
}
