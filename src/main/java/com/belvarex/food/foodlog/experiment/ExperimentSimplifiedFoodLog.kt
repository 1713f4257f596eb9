/*
 * Defines the simplified food log experiment, whose identifying name is simplified_food_log.
 */
package com.belvarex.food.foodlog.experiment

import com.belvarex.experiment.ExperimentId

sealed class ExperimentSimplifiedFoodLog(override val name: String) : ExperimentId {
    object SimplifiedFoodLog : ExperimentSimplifiedFoodLog("simplified_food_log")
}
