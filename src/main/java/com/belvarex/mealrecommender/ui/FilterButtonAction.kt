/*
 * Adapts a filter callback into a no-argument action bound to one FilterType.
 */
package com.belvarex.mealrecommender.ui

internal class FilterButtonAction(private val onFilterButtonClicked: (FilterType) -> Unit, private val type: FilterType) : () -> Unit{
    override fun invoke() {
        onFilterButtonClicked(type)
    }
}
