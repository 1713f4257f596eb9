/*
 * Holds an image url with optional width and height, each defaulting to null.
 */
package com.belvarex.explore.domain.model.common

data class Image (
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
