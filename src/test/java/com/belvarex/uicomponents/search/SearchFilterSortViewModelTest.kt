/*
 * Checks the filter view model's rules on a state of three options: a required single choice, a
 * multi choice that needs at least one chip, and a range over four values. Every call addresses an
 * option by its index in the state's list. The selected helper reads back chip labels, or a range
 * as start..end indices, from the current state. The test makes taps that must not empty a
 * required option, tries an out-of-range update that must leave the range unchanged, and then
 * checks the filter count before and after a reset.
 */
package com.belvarex.uicomponents.search

import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFilterSortViewModelTest {

    private val day = FilterSortChip("Day")
    private val week = FilterSortChip("Week")
    /**
     * veg starts selected, so the multi choice begins with its one required chip.
     */
    private val veg = FilterSortChip("Veg", selected = true)
    private val fish = FilterSortChip("Fish")

    private fun viewModel() = SearchFilterSortViewModel().apply {
        setInitialState(
            SearchFilterState(
                persistentListOf(
                    FilterOption.SingleSelect("When", persistentListOf(day, week), required = true),
                    FilterOption.MultiSelect("Kind", persistentListOf(veg, fish), requiredCount = 1),
                    FilterOption.Range("Time", setOf("5", "10", "20", "30")),
                ),
            ),
        )
    }

    /**
     * For a Range this reports indices into its values rather than the values, so 0..3 covers all
     * four.
     */
    private fun selected(state: SearchFilterState, index: Int): List<String> = when (val option = state.filterOptions[index]) {
        is FilterOption.SingleSelect -> option.filters.filter { it.selected }.map { it.label }
        is FilterOption.MultiSelect -> option.filters.filter { it.selected }.map { it.label }
        is FilterOption.Range -> listOf("${option.startIndex}..${option.endIndex}")
    }

    @Test
    fun requiredSelectionsStayAndOutOfRangeValuesAreRefused() {
        val viewModel = viewModel()

        // A required single choice: the other chip takes over, a second tap keeps it.
        viewModel.selectSingleSelectFilter(0, day)
        viewModel.selectSingleSelectFilter(0, week)
        // The second tap on the chip that is already selected must not clear it, because the
        // option is required.
        viewModel.selectSingleSelectFilter(0, week)
        assertEquals(listOf("Week"), selected(viewModel.state.value, 0))

        // At least one kind stays selected.
        viewModel.selectMultiSelectFilter(1, veg)
        // Deselecting veg, the only selected chip, is refused while requiredCount is 1.
        assertEquals(listOf("Veg"), selected(viewModel.state.value, 1))
        viewModel.selectMultiSelectFilter(1, fish)
        viewModel.selectMultiSelectFilter(1, veg)
        // Once fish is selected, veg may go, because fish alone still meets the count.
        assertEquals(listOf("Fish"), selected(viewModel.state.value, 1))

        // A range past the last value is refused; one inside is kept and counts as one filter.
        viewModel.updateRange(2, 1..4)
        // 1..4 reaches index 4, past the last index 3 of four values, so the range stays at its
        // initial 0..3.
        assertEquals(listOf("0..3"), selected(viewModel.state.value, 2))
        viewModel.updateRange(2, 1..2)
        assertEquals(listOf("1..2"), selected(viewModel.state.value, 2))
        // 3 here is Week, Fish and the narrowed range, one each.
        assertEquals(3, viewModel.state.value.filterCount)

        viewModel.resetAllSelections()
        // After the reset nothing counts, even though two of the options are required.
        assertEquals(0, viewModel.state.value.filterCount)
    }
}
