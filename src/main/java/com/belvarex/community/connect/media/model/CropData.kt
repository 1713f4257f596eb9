/*
 * Holds a crop rectangle as floats, defaulting to origin with a 640 by 640 size.
 */
package com.belvarex.community.connect.media.model

data class CropData(
    val cropX: Float = 0F,
    val cropY: Float = 0F,
    val width: Float = 640F,
    val height: Float = 640F
)
