/*
 * Wraps an optional description text, which the mapper fills from a recipe item.
 */
package com.belvarex.e2etrackingflow.details.common.models

data class DescriptionUiModel(
    val description: String?
)
