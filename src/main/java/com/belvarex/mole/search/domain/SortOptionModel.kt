package com.belvarex.mole.search.domain

import com.belvarex.uicomponents.search.SortOption

/**
 * Pairs a sort option with a parameter name string.
 */
data class SortOptionModel(val option: SortOption, val paramName: String)
