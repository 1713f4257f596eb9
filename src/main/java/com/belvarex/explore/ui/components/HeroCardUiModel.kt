/*
 * Carries everything HeroCard shows, with the image address wrapped in its own type.
 */
package com.belvarex.explore.ui.components

data class HeroCardUiModel(
    val imageUrl: ImageUrl,
    val title: String,
    val tag: String,
    val durationText: String,
    val onClick: () -> Unit,
) {
    @JvmInline
    value class ImageUrl(val value: String)
}
