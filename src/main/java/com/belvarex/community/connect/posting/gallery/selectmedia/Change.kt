/*
 * Defines the sealed set of results the gallery can produce: Idle, an Error holding a possibly
 * null Throwable, and data classes carrying either the chosen GalleryItem or a CroppedItem after
 * saving or cropping.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

sealed class Change {

    object Idle : Change()

    data class RestoreItem(val selectedItem: GalleryItem) : Change()

    data class SelectItem(val selectedItem: GalleryItem) : Change()

    data class SaveItem(val savedItem: CroppedItem) : Change()

    data class CropVideo(val croppedItem: CroppedItem) : Change()

    data class CropImage(val croppedItem: CroppedItem) : Change()

    data class Reset(val selectedItem: GalleryItem) : Change()

    data class Error(val throwable: Throwable?) : Change()
}
