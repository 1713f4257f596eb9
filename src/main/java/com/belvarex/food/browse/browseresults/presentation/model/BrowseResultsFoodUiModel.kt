/*
 * Display row for a browse result. Every field except obsoleteFoodResult has a default, so the
 * source result must always be passed in. toBrowseUiModel leaves vegetableServings null.
 */
package com.belvarex.food.browse.browseresults.presentation.model

import com.belvarex.search.model.BrowseFoodResult

data class BrowseResultsFoodUiModel(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val points: Int? = null,
    val vegetableServings: Float? = null,
    val textToHighlight: String = "",
    val obsoleteFoodResult: BrowseFoodResult,
    val isZeroPointFood: Boolean = false,
)
