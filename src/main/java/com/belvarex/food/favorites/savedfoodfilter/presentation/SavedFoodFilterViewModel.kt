/*
 * Turns filter-screen actions into State values: each handler updates currentFilter and publishes
 * Success(...) through setState. initialFilter is set only by LoadFilters and is the baseline that
 * enables Apply. Clear is enabled whenever the range is off its default or any category is chosen.
 * LoadFilters must come first, since every other handler reads the lateinit fields and would throw
 * before they are set.
 */
package com.belvarex.food.favorites.savedfoodfilter.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.Category
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter
import com.belvarex.food.points.model.PointsRange
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.defaultRangerSliderValue
import com.belvarex.mavericks.BaseViewModel

class SavedFoodFilterViewModel(
    private val rangeSliderUiModel: RangeSliderUiModel
) : BaseViewModel<Action, SavedFoodFilterState>(state = SavedFoodFilterState()) {
    internal lateinit var currentFilter: SavedFilter
    internal lateinit var initialFilter: SavedFilter

    override fun handleAction(action: Action) = when (action) {
        is Action.ApplyFilter -> handleApplyFilter(action)
        is Action.LoadFilters -> handleLoadFilters(action)
        is Action.ApplyRange -> handleApplyRange(action)
        Action.ApplyFilters -> handleApplyFilters()
        Action.ClearFilters -> handleClearFilters()

    }

    private fun handleApplyFilter(action: Action.ApplyFilter) {
        // The list is rebuilt from the chip flags in the fixed order FOOD, MEAL, RECIPE, and
        // isApplyEnabled compares lists order-sensitively.
        currentFilter = currentFilter.copy(categories = getCategories(action))
        val filter = State.ApplyFilter(applyEnabled = isApplyEnabled(),clearEnabled = isClearEnabled())
        setState { copy(Success(filter)) }
    }

    private fun handleLoadFilters(action: Action.LoadFilters) {
        // If no filter is saved, both filters become defaultFoodFilter, so Apply starts disabled.
        initialFilter = action.currentFilter ?: defaultFoodFilter
        setState { copy(Success(toLoadFilters(action.currentFilter))) }
    }

    private fun handleApplyRange(action: Action.ApplyRange) {
        // PointsRange.of stores the range, while the raw floats feed the slider UI model for
        // display.
        currentFilter = currentFilter.copy(rangeSliderPoints = PointsRange.of(action.rangeSlidePoints))
        val range = State.ApplyRange(
            rangeSliderUiModel.invoke(action.rangeSlidePoints),
            isApplyEnabled(),
            isClearEnabled()
        )
        setState { copy(Success(range)) }
    }

    private fun handleApplyFilters() {
        setState { copy(Success(State.ApplyFilters(currentFilter))) }
    }

    private fun handleClearFilters() {
        // This resets currentFilter to the default but keeps initialFilter, so Apply turns on when
        // the loaded filter was not the default. isClearAction marks the result as a clear.
        setState { copy(Success(toLoadFilters(isClearAction = true))) }
    }

    private fun toLoadFilters(
        savedFilter: SavedFilter? = null,
        isClearAction: Boolean = false
    ): State.LoadFilter {
        // This overwrites currentFilter before the enable flags below are computed from it.
        currentFilter = savedFilter ?: defaultFoodFilter
        val rangeSliderPoints = currentFilter.rangeSliderPoints.toList()
        return State.LoadFilter(
            isFoodChipChecked = currentFilter.categories.contains(Category.FOOD),
            isMealChipChecked = currentFilter.categories.contains(Category.MEAL),
            isRecipeChipChecked = currentFilter.categories.contains(Category.RECIPE),

            rangeValues = rangeSliderPoints,
            rangeSliderUiModel = rangeSliderUiModel.invoke(rangeSliderPoints),

            applyEnabled = isApplyEnabled(),
            clearEnabled = isClearEnabled(),
            isClearAction = isClearAction
        )

    }

    companion object : MavericksViewModelFactory<SavedFoodFilterViewModel, SavedFoodFilterState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: SavedFoodFilterState
        ): SavedFoodFilterViewModel {
            return SavedFoodFilterViewModel(RangeSliderUiModel())
        }
    }

    private fun getCategories(action: Action.ApplyFilter): MutableList<Category> {
        val categories = mutableListOf<Category>()
        if (action.isFoodChipChecked) categories.add(Category.FOOD)
        if (action.isMealChipChecked) categories.add(Category.MEAL)
        if (action.isRecipeChipChecked) categories.add(Category.RECIPE)
        return categories
    }

    /**
     * For example, the default range with no categories gives false, and checking FOOD alone gives
     * true.
     */
    private fun isClearEnabled() =
        currentFilter.rangeSliderPoints != defaultRangerSliderValue || currentFilter.categories.isNotEmpty()

    /**
     * For example, if the loaded filter had FOOD, unchecking and rechecking FOOD makes the lists
     * equal again, so Apply turns off.
     */
    private fun isApplyEnabled() =
        currentFilter.categories != initialFilter.categories || currentFilter.rangeSliderPoints != initialFilter.rangeSliderPoints

}

/**
 * Empty categories with the default slider range, used as the fallback on load and as the target
 * on clear.
 */
internal val defaultFoodFilter = SavedFilter(emptyList(), defaultRangerSliderValue)
