/*
 * Defines the closed set of states for the then-and-now gallery picker. Because the class is
 * sealed, a when over State can be exhaustive without an else branch. The objects mark moments
 * with no data. The data classes carry a selected GalleryItem, the folder chosen for the then or
 * now pane, or the pair of cropped then and now items.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.connect.posting.gallery.GalleryState
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.connect.posting.gallery.selectmedia.CroppedItem

internal sealed class State : GalleryState {
    object Idle : State()

    data class RestoredSelectedThenNowItem(val selectedItem: GalleryItem) : State()

    data class RestoredSelectedItem(val selectedItem: GalleryItem) : State()

    data class SelectedThenItem(val selectedItem: GalleryItem) : State()

    data class SelectedNowItem(val selectedItem: GalleryItem) : State()

    object InvalidSelection : State()

    object ValidSelection : State()

    /**
     * SavedItem and ImageCropped carry the same three fields: the then and now CroppedItem plus
     * thenSelected, which tells which of the two panes is active.
     */
    data class SavedItem(
        val savedThenItem: CroppedItem,
        val savedNowItem: CroppedItem,
        val thenSelected: Boolean
    ) : State() {
        override fun toString(): String = toObfuscatedString()
    }

    data class SelectedThenPane(val selectedFolder: String) : State() {
        override fun toString(): String = toObfuscatedString()
    }

    data class SelectedNowPane(val selectedFolder: String) : State() {
        override fun toString(): String = toObfuscatedString()
    }

    data class ImageCropped(
        val croppedThenItem: CroppedItem,
        val croppedNowItem: CroppedItem,
        val thenSelected: Boolean
    ) : State() {
        override fun toString(): String = toObfuscatedString()
    }

    object Empty : State()
}
