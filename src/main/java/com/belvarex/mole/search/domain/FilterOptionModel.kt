/*
 * Pairs a filter option with the parameter name its selection is stored under.
 */
package com.belvarex.mole.search.domain

import com.belvarex.uicomponents.search.FilterOption

data class FilterOptionModel(
    val option: FilterOption,
    val paramName: String
)
