/*
 * Moves the first GoalWeightLoss item of a milestone UI list to index 0, keeping the others in
 * their order.
 */
package com.belvarex.weightmilestone.domain.usecase

import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

class ReorderGoalWeightMilestonesUseCase {
    fun reorderGoalMilestoneToBeFirst(weightMileStoneList: List<WeightMilestoneUIModel>): List<WeightMilestoneUIModel> {
        val goalMilestone =
            weightMileStoneList.firstOrNull { weightMileStoneUIModel -> weightMileStoneUIModel is WeightMilestoneUIModel.GoalWeightLoss }

        goalMilestone?.let {
            return weightMileStoneList.toMutableList().also {
                it.remove(goalMilestone)
                // The goal item is removed before it is re-inserted, so the copy holds it once and
                // keeps the input's size.
                it.add(0, goalMilestone)
            }
        }
        // With no goal item, the input list instance itself is returned, not a copy.
        return weightMileStoneList
    }
}
