/*
 * Changes produced for the main recipe filter.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel
import com.belvarex.food.whatsinyourfridge.model.Tag

sealed class Change {
    /**
     * Carries the initial tags, the excluded tags and the range slider model together.
     */
    data class LoadMainFilter(
        val initialTags: List<Tag>,
        val excludeTags: List<Tag>,
        val rangeSliderModel: RangeSliderModel
    ) : Change()

    object UpdatedTags : Change()
    /**
     * Closing comes in two cases, with update and without update, so the consumer can act on each.
     */
    object CloseWithUpdate : Change()
    object CloseWithoutUpdate : Change()
    data class LoadRangeSliderValues(val values: List<Float>) : Change()
}
