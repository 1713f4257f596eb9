package com.belvarex.community.connect.cropmedia.customcropper

import android.graphics.Rect

/**
 * Supplies image bounds, e.g. to overlay views on CropperView.
 */
interface HasImageBounds {
    /**
     * Bounds of the image in the overlaid view, in pixels.
     */
    val imageBounds: Rect
}
