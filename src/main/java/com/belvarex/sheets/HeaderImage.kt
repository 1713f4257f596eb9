/*
 * Models a header image as a local drawable resource or a remote URL with an optional dark-theme
 * URL.
 */
package com.belvarex.sheets

import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

sealed interface HeaderImage {
    data class Drawable(
        @DrawableRes val drawableRes: Int,
        val contentDescription: String? = null,
    ) : HeaderImage

    data class Image(
        val url: String,
        val contentDescription: String?,
        val darkUrl: String? = null
    ) : HeaderImage {
        @Composable
        fun url() = if (isSystemInDarkTheme()) {
            // Dark theme without a darkUrl falls back to the light url.
            darkUrl ?: url
        } else {
            url
        }
    }
}
