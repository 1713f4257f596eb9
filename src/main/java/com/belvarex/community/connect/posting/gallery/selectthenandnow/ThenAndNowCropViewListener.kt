/*
 * Callbacks from a then-and-now crop view: image load success or failure, a view being selected,
 * and a finished crop delivered as a Bitmap along with its view.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import android.graphics.Bitmap
import android.view.View

internal interface ThenAndNowCropViewListener {
    fun onImageLoaded()

    fun onImageLoadingError()

    fun onViewSelected(view: View)

    fun onImageCropped(view: View, image: Bitmap)
}
