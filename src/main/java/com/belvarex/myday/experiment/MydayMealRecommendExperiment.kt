/*
 * Reports whether the active variation of the meal recommender experiment turns on the recommender
 * display.
 */
package com.belvarex.myday.experiment

import com.belvarex.experiment.ExperimentId
import com.belvarex.foundation.experiment.currentVariation

object MydayMealRecommendExperiment : ExperimentId {

    private const val DISPLAY_RECOMMENDER = "displayRecommender"

    override val name: String
        get() = "MYDAY_MEAL_RECOMMENDER"

    /**
     * The value becomes true only for the text "true" in any letter case, and any other value
     * reads as false.
     */
    @get:JvmName("getIsDisplayRecommender")
    val isDisplayRecommender: Boolean
        get() = currentVariation[DISPLAY_RECOMMENDER].toBoolean()
}
