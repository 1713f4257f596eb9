/*
 * Lists the actions the then-and-now gallery screen can send, as a sealed GalleryAction hierarchy.
 * Objects carry no payload; data classes carry a file path, a restored pair, or a context with an
 * image path.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import android.content.Context

import com.belvarex.community.connect.posting.gallery.GalleryAction
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem

sealed class Action : GalleryAction {
  data class RestoreThenAndNowItem(val selectedThenAndNowGalleryItem: SelectedThenAndNowGalleryItem) : Action() {
    override fun toString() = toObfuscatedString()
  }
  object RestoreSelectedItem : Action()
  data class SelectItem(val filePath: String) : Action() {
    override fun toString() = toObfuscatedString()
  }
  object SaveItem : Action()
  object SelectThenPane : Action()
  object SelectNowPane : Action()
  /**
   * Holds an Android Context, which stays reachable for as long as this action is referenced.
   */
  data class CropImage(val context: Context, val imagePath: String) : Action() {
    override fun toString() = toObfuscatedString()
  }
  object Reset : Action()
  object Enter : Action()
}
