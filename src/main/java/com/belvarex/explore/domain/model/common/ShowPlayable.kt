/*
 * Pairs a playable description with its type; both default to null.
 */
package com.belvarex.explore.domain.model.common

data class ShowPlayable (
    val description: String? = null,
    val type: String? = null
)
