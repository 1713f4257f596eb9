/*
 * Keeps a two-slot "then and now" media pick where one slot is active at a time. setSelectedItem
 * stores a Uri in the active slot and reports whether both slots are filled. selectThenPane and
 * selectNowPane switch the active slot and flip each stored item's isSelected flag.
 * getStoredThenAndNowPost turns both slots into stored posts. All calls on one instance share this
 * state.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow.domain

import android.net.Uri
import com.belvarex.community.connect.posting.gallery.domain.StoredPost

class SelectThenAndNowUseCase {

    private var selectedNowItem: SelectedMedia? = null
    private var selectedThenItem: SelectedMedia? = null
    private var selectedThenFolder: String = ""
    private var selectedNowFolder: String = ""
    /**
     * Starts true, so any pick made before a pane switch fills the then slot.
     */
    private var thenSelected = true

    fun setSelectedItem(uri: Uri): ThenAndNowItem =
        if (thenSelected) setSelectedThenItem(uri) else setSelectedNowItem(uri)

    private fun setSelectedThenItem(uri: Uri): ThenAndNowItem {
        selectedThenItem = SelectedMedia(uri, true)
        return ThenAndNowItem(
            true,
            selectedThenItem,
            validSelection()
        )
    }

    private fun validSelection(): Boolean {
        return selectedThenItem != null && selectedNowItem != null
    }

    private fun setSelectedNowItem(uri: Uri): ThenAndNowItem {
        selectedNowItem = SelectedMedia(uri, true)
        return ThenAndNowItem(
            false,
            selectedNowItem,
            validSelection()
        )
    }

    fun selectThenPane() {
        // copy only runs when a slot is filled, so an empty slot stays null rather than becoming
        // an empty item.
        selectedNowItem = selectedNowItem?.copy(isSelected = false)
        selectedThenItem = selectedThenItem?.copy(isSelected = true)
        thenSelected = true
    }

    fun selectNowPane() {
        selectedThenItem = selectedThenItem?.copy(isSelected = false)
        selectedNowItem = selectedNowItem?.copy(isSelected = true)
        thenSelected = false
    }

    fun getStoredThenAndNowPost(): StoredThenAndNowPost {
        val thenPost = createStoredPost(selectedThenItem?.uri)
        val nowPost = createStoredPost(selectedNowItem?.uri)
        return StoredThenAndNowPost(thenPost, nowPost, thenSelected)
    }

    /**
     * An empty slot maps to Uri.EMPTY instead of null, so each stored post always carries a Uri.
     */
    private fun createStoredPost(uri: Uri?): StoredPost {
        return StoredPost(
            mediaUri = (uri ?: Uri.EMPTY)
        )
    }
}
