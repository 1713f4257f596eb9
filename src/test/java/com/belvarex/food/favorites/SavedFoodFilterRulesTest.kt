/*
 * Drives SavedFoodFilterViewModel through one sequence of actions: load, change the chips, move
 * the range, apply, then clear. It reads the screen State after each dispatch. The view model
 * answers asynchronously, so each step waits for the expected State subtype before reading its
 * fields. The steps must keep this order, because each builds on the filter the step before left.
 */
package com.belvarex.food.favorites

import com.airbnb.mvrx.withState
import com.belvarex.food.favorites.savedfoodfilter.presentation.Action
import com.belvarex.food.favorites.savedfoodfilter.presentation.SavedFoodFilterViewModel
import com.belvarex.food.favorites.savedfoodfilter.presentation.State
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.Category
import com.belvarex.food.favorites.savedfoodfilter.presentation.model.SavedFilter
import com.belvarex.food.favorites.savedfoodfilter.utils.SavedFilterUtil
import com.belvarex.food.points.model.PointsRange
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel
import com.belvarex.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The saved items' filter (food, meal, recipe and a points range), through its view model. */
@RunWith(RobolectricTestRunner::class)
class SavedFoodFilterRulesTest {

    @Test
    fun applyLightsUpOnlyForAChangeAndClearResetsToTheDefaults() {
        val viewModel = SavedFoodFilterViewModel(RangeSliderUiModel())
        // withState reads the view model's current state; state() then returns the screen State
        // held in it.
        fun state() = withState(viewModel) { it.state() }

        viewModel.dispatch(Action.LoadFilters(SavedFilter(listOf(Category.RECIPE), PointsRange(0f, 12f))))
        waitFor("the loaded filter") { state() is State.LoadFilter }
        val loaded = state() as State.LoadFilter
        // Loaded with only RECIPE checked and a range of 0 to 12: apply is off right after
        // loading, as nothing has changed yet, while clear is already on.
        assertEquals(listOf(false, false, true, false, true), listOf(loaded.isFoodChipChecked, loaded.isMealChipChecked, loaded.isRecipeChipChecked, loaded.applyEnabled, loaded.clearEnabled))

        viewModel.dispatch(Action.ApplyFilter(isFoodChipChecked = true, isMealChipChecked = false, isRecipeChipChecked = true))
        waitFor("the changed categories") { state() == State.ApplyFilter(applyEnabled = true, clearEnabled = true) }
        viewModel.dispatch(Action.ApplyRange(listOf(2f, 12f)))
        waitFor("the range") { state() is State.ApplyRange }
        // The slider's minimum is kept as text: 2f becomes "2".
        assertEquals("2", (state() as State.ApplyRange).rangeSliderUiModel.minValue)

        viewModel.dispatch(Action.ApplyFilters)
        waitFor("the applied filter") { state() is State.ApplyFilters }
        val applied = (state() as State.ApplyFilters).savedFilter
        // Applying merges the chip choice and the range into one SavedFilter: FOOD and RECIPE from
        // the chips, 2 to 12 from the range.
        assertEquals(SavedFilter(listOf(Category.FOOD, Category.RECIPE), PointsRange(2f, 12f)), applied)
        // two categories and a changed range count as three filters
        assertEquals(3, SavedFilterUtil.getQuantityFilter(applied))

        viewModel.dispatch(Action.ClearFilters)
        // Clearing also yields a LoadFilter; isClearAction tells it apart from the first load.
        waitFor("the cleared filter") { (state() as? State.LoadFilter)?.isClearAction == true }
        val cleared = state() as State.LoadFilter
        assertEquals(listOf(false, false, false), listOf(cleared.isFoodChipChecked, cleared.isMealChipChecked, cleared.isRecipeChipChecked))
        // The range returns to 0 to 12, the same bounds the filter was loaded with.
        assertEquals(listOf(0f, 12f), cleared.rangeValues)
    }
}
