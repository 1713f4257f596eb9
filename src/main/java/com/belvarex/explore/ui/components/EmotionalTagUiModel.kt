/*
 * Holds a tag's display text, a type string and an optional url that may be null.
 */
package com.belvarex.explore.ui.components

data class EmotionalTagUiModel(
    val text: String,
    val type: String,
    val url: String?
)
