/*
 * Describes a resource card image that comes from a URL or from a drawable resource, each with its
 * own description and scaling.
 */
package com.belvarex.designsystem.cards.resourcecard

import androidx.annotation.DrawableRes
import androidx.compose.ui.layout.ContentScale

sealed interface ResourceCardImage {
    /**
     * Both cases declare this, so callers can read it without matching the case.
     */
    val contentDescription: String?
    val contentScale: ContentScale

    data class Image(
        val url: String,
        override val contentDescription: String?,
        override val contentScale: ContentScale,
    ) : ResourceCardImage

    data class Drawable(
        @DrawableRes val res: Int,
        override val contentDescription: String?,
        override val contentScale: ContentScale,
    ) : ResourceCardImage
}
