/*
 * Callbacks from ThenAndNowCropView for a touch selection, a finished crop, and an image that
 * loaded or failed to load.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.ui

import android.graphics.Bitmap
import android.view.View

interface ThenAndNowCropViewListener {
    fun onViewSelected(cropView: View)
    fun onImageCropped(cropView: View, croppedImage: Bitmap?)
    fun onImageLoaded()
    fun onImageLoadingError()
}
