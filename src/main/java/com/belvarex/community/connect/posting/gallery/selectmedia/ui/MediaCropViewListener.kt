/*
 * Callbacks through which MediaCropView reports load success or failure and delivers a cropped
 * bitmap or video crop data.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia.ui

import android.graphics.Bitmap
import com.belvarex.postmanager.model.CropData

interface MediaCropViewListener {
  fun onMediaLoaded()
  fun onVideoLoadingError()
  fun onImageLoadingError()
  fun onVideoCropped(cropData: CropData, videoOnly: Boolean)
  fun onImageCropped(image: Bitmap)
}
