/*
 * Tracks a two-slot "then and now" gallery selection: each slot holds a media item found by path
 * in the client's media list plus the folder it came from, and thenSelected says which pane is
 * active. Only the active pane's item carries isSelected = true, so every slot change or pane
 * switch clears one flag and sets the other. Slot setters and reset change state only when
 * subscribed, while selectThenPane and selectNowPane change it at call time.
 * getStoredThenAndNowPost turns both slots into stored posts.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.connect.posting.domain.StoredPost
import com.belvarex.community.connect.posting.gallery.data.GalleryClient
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import com.belvarex.community.connect.posting.gallery.data.model.SelectedThenAndNowGalleryItem
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class SelectThenAndNowUseCase(private val client: GalleryClient) {

    /**
     * These are the same objects held in the client's media list, so replacing a slot must first
     * clear the old item's isSelected flag.
     */
    private var selectedThenGalleryItem: GalleryItem? = null
    private var selectedNowGalleryItem: GalleryItem? = null

    private var selectedThenFolder = ""
    private var selectedNowFolder = ""

    /**
     * Starts on the then pane, and reset leaves it unchanged.
     */
    private var thenSelected = true

    /**
     * Writes into the active pane's slot; a path with no matching media item stores null, which
     * makes validSelection false.
     */
    fun setSelectedItem(filePath: String, selectedFolderName: String): Single<ThenAndNowGalleryItem> {

        val selectedItem = getSelectedItem(filePath)

        return if (thenSelected) {
            setSelectedThenItem(selectedItem, selectedFolderName)
        } else {
            setSelectedNowItem(selectedItem, selectedFolderName)
        }
    }

    /**
     * Returns the first item whose mediaPath equals the path, or null if none does.
     */
    private fun getSelectedItem(filePath: String): GalleryItem? =
            client.mediaItems.find {
                it.mediaPath == filePath
            }

    fun setSelectedItems(selectedThenAndNowGalleryItem: SelectedThenAndNowGalleryItem): Single<ThenAndNowGalleryItem> {

        // Set at call time, before the chain runs, so both setters below see the restored pane and
        // only the matching item gets flagged.
        thenSelected = selectedThenAndNowGalleryItem.thenPaneSelected

        // Fills the then slot, then the now slot, then builds the result from whichever item ends
        // up flagged.
        return setSelectedThenItem(getSelectedItem(selectedThenAndNowGalleryItem.thenItem.filePath),
                selectedThenAndNowGalleryItem.thenItem.folderName)
                .flatMap { setSelectedNowItem(getSelectedItem(selectedThenAndNowGalleryItem.nowItem.filePath),
                        selectedThenAndNowGalleryItem.nowItem.folderName) }
                .flatMap { getSelectedThenAndNowGalleryItem() }
    }

    fun setSelectedFolders(thenFolder: String, nowFolder: String): Completable =
            Completable.fromAction { selectedThenFolder = thenFolder
                                     selectedNowFolder = nowFolder}

    fun getSelectedItem(): Single<GalleryItem> =
            when {
                // The then item wins if it is flagged; with neither flagged, the empty placeholder
                // item is emitted.
                selectedThenGalleryItem?.isSelected == true -> Single.just(selectedThenGalleryItem)
                selectedNowGalleryItem?.isSelected == true -> Single.just(selectedNowGalleryItem)
                else -> Single.just(EMPTY_GALLERY_ITEM)
            }

    private fun getSelectedThenAndNowGalleryItem(): Single<ThenAndNowGalleryItem> =
            getSelectedItem()
                    .flatMap {
                        Single.just(ThenAndNowGalleryItem(thenSelected, it, validSelection()))
                    }


    private fun setSelectedThenItem(galleryItem: GalleryItem?, selectedFolderName: String): Single<ThenAndNowGalleryItem> =
            Single.fromCallable {
                selectedThenFolder = selectedFolderName
                // Unflag the outgoing item before replacing it, or it would stay marked after
                // leaving the slot.
                selectedThenGalleryItem?.isSelected = false
                selectedThenGalleryItem = galleryItem
                if (thenSelected) {
                    galleryItem?.isSelected = true
                }
                // Always reports the then pane, even when the now pane is active and the new item
                // is left unflagged.
                ThenAndNowGalleryItem(thenPaneSelected = true,
                        galleryItem = galleryItem, validSelection = validSelection())
            }

    /**
     * True only when both slots hold an item; folder names are not checked.
     */
    private fun validSelection() = selectedThenGalleryItem != null && selectedNowGalleryItem != null


    private fun setSelectedNowItem(galleryItem: GalleryItem?, selectedFolderName: String): Single<ThenAndNowGalleryItem> =
            Single.fromCallable {
                selectedNowFolder = selectedFolderName
                selectedNowGalleryItem?.isSelected = false
                selectedNowGalleryItem = galleryItem
                if (!thenSelected) {
                    galleryItem?.isSelected = true
                }
                ThenAndNowGalleryItem(thenPaneSelected = false,
                        galleryItem = galleryItem, validSelection = validSelection()
                )
            }

    fun selectThenPane(): Maybe<String> {
        // If the then pane is already active, this emits nothing and changes no flags.
        if (thenSelected) { return Maybe.empty() }

       selectedNowGalleryItem?.isSelected = false
       selectedThenGalleryItem?.isSelected = true
       thenSelected = true

        // The pane switch above has already happened even when this errors for an empty then slot.
        if(selectedThenGalleryItem != null) {
            return Maybe.just(selectedThenFolder)
        } else {
            return Maybe.error(Exception())
        }
    }

    fun selectNowPane(): Maybe<String> {
        // Mirrors selectThenPane for the now slot.
        if ( !thenSelected) { return Maybe.empty() }

        selectedThenGalleryItem?.isSelected = false
        selectedNowGalleryItem?.isSelected = true
        thenSelected = false

        if(selectedNowGalleryItem != null) {
            return Maybe.just(selectedNowFolder)
        } else {
            return Maybe.error(Exception())
        }
    }

    fun reset(): Completable =
            Completable.fromAction {
                selectedThenGalleryItem?.isSelected = false
                selectedThenGalleryItem = null
                selectedThenFolder = ""
                selectedNowGalleryItem?.isSelected = false
                selectedNowGalleryItem = null
                selectedNowFolder = ""
            }

    fun getStoredThenAndNowPost(): Single<StoredThenAndNowPost> =
            Single.fromCallable {
                val createThenPost = createStoredPost(selectedThenGalleryItem, selectedThenFolder)
                val createNowPost = createStoredPost(selectedNowGalleryItem, selectedNowFolder)
                StoredThenAndNowPost(createThenPost, createNowPost, thenSelected)
            }

    private fun createStoredPost(galleryItem: GalleryItem?, selectedFolderName: String): StoredPost {
        val filePath = galleryItem?.let { it.mediaPath } ?: ""
        val uri = galleryItem?.let { it.mediaUri } ?: ""

        return StoredPost(filePath, uri, selectedFolderName)
    }
}
