/*
 * Converts a domain WeightMilestone into the matching WeightMilestoneUIModel subtype by comparing
 * its name against each WeightMilestoneName entry's value. The tracked date is carried over
 * unchanged into every result. Pound milestones, kilogram milestones and the goal each get their
 * own subtype. Any name without a branch throws, so each new WeightMilestoneName entry also needs
 * a branch here.
 */
package com.belvarex.weightmilestone.ui.mapper

import com.belvarex.weightmilestone.domain.model.WeightMilestone
import com.belvarex.weightmilestone.domain.model.WeightMilestoneName
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel

/**
 * Stateless object, so this mapping can be called from anywhere without setup.
 */
object MilestoneUiModelMapper {

    /**
     * Returns one subtype per known name. A name matching no entry's value, including a
     * differently cased or empty one, ends in IllegalArgumentException("wrong milestone") rather
     * than a fallback model.
     */
    fun toWeightMilestoneUIModel(weightMilestone: WeightMilestone): WeightMilestoneUIModel {
        // Only the tracked date reaches the UI model; every other field of the milestone is
        // dropped here.
        val lastTracked = weightMilestone.trackedDate
        // Branches are checked top to bottom and compared by equality with each entry's value, so
        // the first matching entry wins.
        return when (weightMilestone.name) {
            // The goal milestone has no weight amount, so its model gets the date alone.
            WeightMilestoneName.Goal.value -> {
                WeightMilestoneUIModel.GoalWeightLoss(
                    lastTracked
                )
            }
            // From here the pound milestones run in ascending order, 5 lb up to 200 lb, each to
            // its own subtype.
            WeightMilestoneName.FivePounds.value -> {
                WeightMilestoneUIModel.FivePoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.SevenPounds.value -> {
                WeightMilestoneUIModel.SevenPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.TenPounds.value -> {
                WeightMilestoneUIModel.TenPoundsWeightLoss(
                    lastTracked
                )
            }

            // Matching is by exact name only: 14 lb and 15 lb are separate milestones, and neither
            // is derived from a weight difference.
            WeightMilestoneName.FourteenPounds.value -> {
                WeightMilestoneUIModel.FourteenPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FifteenPounds.value -> {
                WeightMilestoneUIModel.FifteenPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.TwentyPounds.value -> {
                WeightMilestoneUIModel.TwentyPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.TwentyOnePounds.value -> {
                WeightMilestoneUIModel.TwentyOnePoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.TwentyFivePounds.value -> {
                WeightMilestoneUIModel.TwentyFivePoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.ThirtyPounds.value -> {
                WeightMilestoneUIModel.ThirtyPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FortyPounds.value -> {
                WeightMilestoneUIModel.FortyPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FiftyPounds.value -> {
                WeightMilestoneUIModel.FiftyPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.SeventyFivePounds.value -> {
                WeightMilestoneUIModel.SeventyFivePoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.HundredPounds.value -> {
                WeightMilestoneUIModel.HundredPoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.HundredTwentyFivePounds.value -> {
                WeightMilestoneUIModel.HundredTwentyFivePoundsWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.HundredFiftyPounds.value -> {
                WeightMilestoneUIModel.HundredFiftyPoundsWeightLoss(
                    lastTracked
                )
            }
            // The enum entry TwoHundredsPounds maps to the subtype TwoHundredPoundsWeightLoss, so
            // the two names are spelled differently.
            WeightMilestoneName.TwoHundredsPounds.value -> {
                WeightMilestoneUIModel.TwoHundredPoundsWeightLoss(
                    lastTracked
                )
            }
            // From here the kilogram milestones run in ascending order, 3 kg up to 100 kg. They
            // are matched on the same name field as pounds, and nothing here checks the user's
            // unit.
            WeightMilestoneName.ThreeKg.value -> {
                WeightMilestoneUIModel.ThreeKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FiveKg.value -> {
                WeightMilestoneUIModel.FiveKgWeightLoss(
                    lastTracked
                )
            }
            // The number alone doesn't select the branch. TenKg and TenPounds share a number but
            // are distinct names, giving TenKgWeightLoss and TenPoundsWeightLoss.
            WeightMilestoneName.TenKg.value -> {
                WeightMilestoneUIModel.TenKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FifteenKg.value -> {
                WeightMilestoneUIModel.FifteenKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.TwentyKg.value -> {
                WeightMilestoneUIModel.TwentyKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.TwentyFiveKg.value -> {
                WeightMilestoneUIModel.TwentyFiveKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.ThirtyKg.value -> {
                WeightMilestoneUIModel.ThirtyKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.ThirtyFiveKg.value -> {
                WeightMilestoneUIModel.ThirtyFiveKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FortyKg.value -> {
                WeightMilestoneUIModel.FortyKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.FiftyKg.value -> {
                WeightMilestoneUIModel.FiftyKgWeightLoss(
                    lastTracked
                )
            }
            WeightMilestoneName.SeventyFiveKg.value -> {
                WeightMilestoneUIModel.SeventyFiveKgWeightLoss(
                    lastTracked
                )
            }
            // HundredKg is the last branch, and anything after it falls to the throwing else.
            WeightMilestoneName.HundredKg.value -> {
                WeightMilestoneUIModel.HundredKgWeightLoss(
                    lastTracked
                )
            }

            else -> throw IllegalArgumentException("wrong milestone")
        }
    }
}
