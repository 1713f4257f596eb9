/*
 * Crop rectangle in floats, defaulting to a 640 by 640 square at the origin.
 */
package com.belvarex.postmanager.model

data class CropData(
    val cropX: Float = 0F,
    val cropY: Float = 0F,
    val width: Float = 640f,
    val height: Float = 640f,
)
