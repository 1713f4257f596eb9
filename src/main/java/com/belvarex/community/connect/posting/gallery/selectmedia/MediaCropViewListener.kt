/*
 * Callbacks that report media loading failures, successful loading, and crop results: a Bitmap for
 * images, or CropData plus a videoOnly flag for video.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import android.graphics.Bitmap
import com.belvarex.community.connect.media.model.CropData

interface MediaCropViewListener {

    fun onVideoLoadingError()

    fun onImageLoadingError()

    fun onMediaLoaded()

    fun onImageCropped(image: Bitmap)

    fun onVideoCropped(cropData: CropData, videoOnly: Boolean)
}
