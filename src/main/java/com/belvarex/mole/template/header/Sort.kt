/*
 * Serializable data for a titled sort control: a list of options tied to a parameter name, with an
 * optional subtitle and an optional initial selection.
 */
package com.belvarex.mole.template.header

import kotlinx.serialization.Serializable

@Serializable
data class Sort(
    val title: String,
    val subtitle: String? = null,
    val paramName: String,
    val initialSelection: String? = null,
    val options: List<FilterSortOption>
)
