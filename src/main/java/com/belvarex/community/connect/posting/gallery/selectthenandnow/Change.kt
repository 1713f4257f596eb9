/*
 * Describes the results that drive state updates on the then-and-now screen, as a sealed hierarchy
 * separate from the actions. Each variant carries only what its update needs, such as a
 * GalleryItem, a folder name, or both cropped items.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.connect.posting.gallery.selectmedia.CroppedItem

sealed class Change {
  object Idle : Change()
  data class RestoreSelectedThenNowItem(val selectedItem: GalleryItem) : Change()
  data class RestoreSelectedItem(val selectedItem: GalleryItem) : Change()
  data class SelectThenItem(val selectedItem: GalleryItem) : Change()
  data class SelectNowItem(val selectedItem: GalleryItem) : Change()
  object InvalidSelection : Change()
  object ValidSelection : Change()
  /**
   * Both cropped items travel together, with the thenSelected flag alongside them.
   */
  data class SaveItem(val savedThenItem: CroppedItem, val savedNowItem: CroppedItem, val thenSelected: Boolean) : Change()
  data class SelectThenPane(val selectedFolder: String) : Change()
  data class SelectNowPane(val selectedFolder: String) : Change()
  data class CropImage(val croppedThenItem: CroppedItem, val croppedNowItem: CroppedItem, val thenSelected: Boolean) : Change()
  object Empty : Change()
  /**
   * Unlike the other variants, Error is open, so subclasses can extend it; its throwable may be
   * null.
   */
  open class Error(val throwable: Throwable?) : Change()
}
