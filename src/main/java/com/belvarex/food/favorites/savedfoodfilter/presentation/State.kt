/*
 * Sealed hierarchy of four immutable states, so a `when` over State can be exhaustive: LoadFilter
 * carries the whole form (chip flags, range values, slider model, button flags), while ApplyRange
 * and ApplyFilter carry only partial updates.
 */
package com.belvarex.food.favorites.savedfoodfilter.presentation

import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel

sealed class State {

    data class LoadFilter(
            val isFoodChipChecked: Boolean,
            val isMealChipChecked: Boolean,
            val isRecipeChipChecked: Boolean,
            val rangeValues: List<Float>,
            val rangeSliderUiModel: RangeSliderModel,
            val applyEnabled:Boolean,
            val clearEnabled:Boolean,
            val isClearAction:Boolean

    ): State()

    /**
     * Carries a finished SavedFilter rather than separate form fields.
     */
    data class ApplyFilters(val savedFilter: SavedFilter): State()

    data class ApplyRange(val rangeSliderUiModel: RangeSliderModel,val applyEnabled:Boolean,val clearEnabled:Boolean):State()

    data class ApplyFilter(val applyEnabled:Boolean,val clearEnabled:Boolean):State()

}
