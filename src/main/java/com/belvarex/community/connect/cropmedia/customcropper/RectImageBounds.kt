/*
 * Wraps a given Rect as HasImageBounds, suitable for passing to CropperView.addListener.
 */
package com.belvarex.community.connect.cropmedia.customcropper

import android.graphics.Rect

class RectImageBounds (override val imageBounds: Rect) : HasImageBounds
