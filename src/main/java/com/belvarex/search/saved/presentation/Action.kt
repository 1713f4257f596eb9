/*
 * Defines the closed set of saved-foods actions: load the foods, filter a given list by query, and
 * select a date.
 */
package com.belvarex.search.saved.presentation

import android.content.Context

import com.belvarex.search.model.SearchFood

sealed class Action {
    data class LoadSavedFoods(val context: Context, val isInitialLoad: Boolean) : Action()
    data class FilterSavedFoods(val query: String, private val context: Context, val foodList: List<SearchFood>) : Action()
    data object SelectedDate : Action()
}
