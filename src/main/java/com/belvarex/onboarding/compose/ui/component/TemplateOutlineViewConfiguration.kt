/*
 * Immutable set of texts for a template outline view; only placeholderText may be null, and
 * placeholders default to tappable.
 */
package com.belvarex.onboarding.compose.ui.component

data class TemplateOutlineViewConfiguration(
    val headline: String = "",
    val bodyCopy: String = "",
    val placeholderText: String? = null,
    val alertCopy: String = "",
    val infoHeaderText: String = "",
    val infoBodyText: String = "",
    val isPlaceholderTappable: Boolean = true
)
