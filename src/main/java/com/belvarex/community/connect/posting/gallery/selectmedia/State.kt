/*
 * Defines the states of the gallery's media selection as a sealed hierarchy under GalleryState, so
 * a `when` over State can cover every case. Idle carries nothing; the other variants carry either
 * a GalleryItem or a CroppedItem.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import com.belvarex.community.connect.posting.gallery.GalleryState
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem

sealed class State : GalleryState {
  object Idle : State()
  data class SelectedItem(val selectedItem: GalleryItem) : State()
  data class RestoredItem(val selectedItem: GalleryItem) : State()
  /**
   * Variants holding a CroppedItem override toString, replacing the data-class default that prints
   * field values.
   */
  data class SavedItem(val savedItem: CroppedItem) : State() {
    override fun toString() = toObfuscatedString()
  }
  data class ImageCropped(val croppedItem: CroppedItem) : State() {
    override fun toString() = toObfuscatedString()
  }
  data class VideoCropped(val croppedItem: CroppedItem) : State() {
    override fun toString() = toObfuscatedString()
  }
  data class Reset(val selectedItem: GalleryItem) : State()
}
