/*
 * Gives the square output size and the offset at which the badge is drawn.
 */
package com.belvarex.community.connect.posting.gallery.helpers

internal data class CombinedBitmapSpec(
    val width: Int,
    val height: Int,
    val offsetX: Float,
    val offsetY: Float
)
