/*
 * Turns gallery and then-and-now actions into one State. Each handler rebuilds selectMedia,
 * selectThenAndNow, confirmedSelection and error together, so only one of these branches is set
 * after any handler runs. Handlers call GalleryUseCase or SelectThenAndNowUseCase, which keep the
 * current selection and stored posts, and then copy the results into state. Call order matters:
 * SelectItem records what ConfirmSelection later reads, and the crop actions store the posts that
 * SaveItem and SaveThenAndNowItem reload.
 */
package com.belvarex.community.connect.posting.gallery.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.gallery.domain.GalleryUseCase
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectThenAndNowUseCase
import com.belvarex.community.post.data.model.Post
import com.belvarex.mavericks.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GalleryViewModel(private val galleryUseCase: GalleryUseCase,
                       private val thenAndNowUseCase: SelectThenAndNowUseCase) : BaseViewModel<Action, State>(State()) {

    /**
     * Only routes each Action to its handler. Every state change happens inside the handlers.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.ClearTempDir -> handleClearTempDir()
            is Action.ConfirmSelection -> handleConfirmSelection()
            is Action.SelectItem -> handleSelectItem(action)
            is Action.SaveItem -> handleSaveItem()
            is Action.CropImage -> handleCropImage(action)
            is Action.CropVideo -> handleCropVideo(action)
            is Action.SelectThenAndNowItem -> handleSelectThenAndNowItem(action)
            is Action.SaveThenAndNowItem -> handleSaveThenAndNowItem()
            is Action.SelectThenPane -> handleSelectThenPane()
            is Action.SelectNowPane -> handleSelectNowPane()
            is Action.CropThenAndNowImage -> handleCropThenAndNowImage(action)
        }
    }

    /**
     * Success and failure both clear all three branches. They differ only in whether error holds
     * the thrown value.
     */
    private fun handleClearTempDir() = try {
        galleryUseCase.clearTempDirectory()
        setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = null) }
    } catch (throwable: Throwable) {
        setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = throwable) }
    }

    /**
     * isCaptured is read from the current selectMedia inside the reducer and falls back to false
     * when no media is selected. For example, after SelectItem with isCaptured true, the
     * confirmation carries isCaptured true.
     */
    private fun handleConfirmSelection() = try {
        val selectedItem = galleryUseCase.getSelectedItem()
        setState {
            copy(selectMedia = null, selectThenAndNow = null, confirmedSelection =
            State.ConfirmedSelection(selectedItem.isVideo,
                    isCaptured = selectMedia?.isCaptured ?: false), error = null)
        }
    } catch (throwable: Throwable) {
        setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = throwable) }
    }

    /**
     * This is the only handler launched on viewModelScope, and it returns the Job. Only
     * IllegalArgumentException is turned into the error field; any other throwable is not caught
     * here.
     */
    private fun handleSelectItem(action: Action.SelectItem): Job = viewModelScope.launch {
        try {
            val selectedItem = galleryUseCase.setSelectedItem(action.uri, action.isCaptured, action.context)
            setState {
                copy(selectMedia = State.SelectMedia(selectedItem = selectedItem, isCaptured = action.isCaptured),
                        selectThenAndNow = null, confirmedSelection = null, error = null)
            }

        } catch (throwable: IllegalArgumentException) {
            setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = throwable) }
        }
    }

    /**
     * Reloads the post already held by the use case and exposes it as savedItem. The crop handlers
     * set croppedItem instead, so the UI can tell reloaded media from freshly cropped media.
     */
    private fun handleSaveItem() = try {
        val storedPost = galleryUseCase.getStoredPost()
        setState {
            copy(selectMedia = State.SelectMedia(savedItem = storedPost.toCroppedItem()), selectThenAndNow = null,
                    confirmedSelection = null, error = null)
        }
    } catch (throwable: Throwable) {
        setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = throwable) }
    }

    /**
     * Stores the cropped image at imagePath, and the returned post becomes the croppedItem.
     */
    private fun handleCropImage(action: Action.CropImage) = try {
        val post = galleryUseCase.storeImagePost(action.imagePath)
        setState {
            copy(selectMedia = State.SelectMedia(croppedItem = post.toCroppedItem()), selectThenAndNow = null,
                    confirmedSelection = null, error = null)
        }
    } catch (throwable: Throwable) {
        setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = throwable) }
    }

    /**
     * Same flow as image cropping, but the post is built from the context and cropData.
     */
    private fun handleCropVideo(action: Action.CropVideo) = try {
        val post = galleryUseCase.storeVideoPost(action.context, action.cropData)
        setState {
            copy(selectMedia = State.SelectMedia(croppedItem = post.toCroppedItem()), selectThenAndNow = null,
                    confirmedSelection = null, error = null)
        }
    } catch (throwable: Throwable) {
        setState { copy(selectMedia = null, selectThenAndNow = null, confirmedSelection = null, error = throwable) }
    }

    /**
     * The thenItem flag picks whether the item fills selectedThenItem or selectedNowItem. If item
     * is null, neither branch calls setState, so the previous state stays as it was. This handler
     * has no try, so exceptions from the use case reach the caller.
     */
    private fun handleSelectThenAndNowItem(action: Action.SelectThenAndNowItem) {
        val thenAndNowSelection = thenAndNowUseCase.setSelectedItem(action.uri)

        if (thenAndNowSelection.thenItem) {
            thenAndNowSelection.item?.let {
                setState {
                    copy(selectMedia = null, selectThenAndNow =
                    State.SelectThenAndNow(selectedThenItem = it,
                            validSelection = thenAndNowSelection.validSelection),
                            confirmedSelection = null, error = null)
                }
            }
        } else {
            thenAndNowSelection.item?.let {
                setState {
                    copy(selectMedia = null, selectThenAndNow =
                    State.SelectThenAndNow(selectedNowItem = it,
                            validSelection = thenAndNowSelection.validSelection),
                            confirmedSelection = null, error = null)
                }
            }
        }
    }

    /**
     * Builds the saved item from both stored posts plus the thenSelected flag. The pane and crop
     * fields of SelectThenAndNow keep their defaults.
     */
    private fun handleSaveThenAndNowItem() {
        val storedThenAndNowPost = thenAndNowUseCase.getStoredThenAndNowPost()
        setState {
            copy(selectMedia = null, selectThenAndNow =
            State.SelectThenAndNow(savedThenAndNowItem = State.SelectThenAndNow.SavedItem(
                    savedThenItem = storedThenAndNowPost.storedThenPost.toCroppedItem(),
                    savedNowItem = storedThenAndNowPost.storedNowPost.toCroppedItem(),
                    thenSelected = storedThenAndNowPost.thenSelected)),
                    confirmedSelection = null, error = null)
        }
    }

    /**
     * Only validSelection survives from the previous then-and-now state, and it falls back to
     * false when there was none. For example, valid true followed by SelectThenPane gives a then
     * pane with valid true, while other selected items reset to defaults.
     */
    private fun handleSelectThenPane() {
        thenAndNowUseCase.selectThenPane()
        setState {
            copy(selectMedia = null, selectThenAndNow =
            State.SelectThenAndNow(selectedPane = State.SelectThenAndNow.SelectedPane(thenPane = true),
                    validSelection = selectThenAndNow?.validSelection ?: false),
                    confirmedSelection = null, error = null)
        }
    }

    /**
     * Mirrors handleSelectThenPane with thenPane set to false.
     */
    private fun handleSelectNowPane() {
        thenAndNowUseCase.selectNowPane()
        setState {
            copy(selectMedia = null, selectThenAndNow =
            State.SelectThenAndNow(selectedPane = State.SelectThenAndNow.SelectedPane(thenPane = false),
                    validSelection = selectThenAndNow?.validSelection ?: false),
                    confirmedSelection = null, error = null)
        }
    }

    /**
     * The image must be stored as a BEFORE_AFTER post before getStoredThenAndNowPost runs, so the
     * reloaded then and now posts include this crop. imagePath is kept alongside them, and
     * validSelection carries over as in the pane handlers.
     */
    private fun handleCropThenAndNowImage(action: Action.CropThenAndNowImage) {
        galleryUseCase.storeImagePost(action.imagePath, Post.Type.BEFORE_AFTER)
        val storedThenAndNowPost = thenAndNowUseCase.getStoredThenAndNowPost()
        setState {
            copy(selectMedia = null, selectThenAndNow =
            State.SelectThenAndNow(imageCropped = State.SelectThenAndNow.ImageCropped(
                    croppedThenItem = storedThenAndNowPost.storedThenPost.toCroppedItem(),
                    croppedNowItem = storedThenAndNowPost.storedNowPost.toCroppedItem(),
                    thenSelected = storedThenAndNowPost.thenSelected,
                    imagePath = action.imagePath),
                    validSelection = selectThenAndNow?.validSelection ?: false),
                    confirmedSelection = null, error = null)
        }
    }

    /**
     * Mavericks calls this to build the view model. Both use cases come from the gallery component
     * reached through the activity passed in viewModelContext.
     */
    companion object : MavericksViewModelFactory<GalleryViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): GalleryViewModel {
            val galleryComponent = CommunitySingleton.getComponent(viewModelContext.activity).connectComponent().galleryComponent()
            return GalleryViewModel(galleryComponent.galleryUseCase, galleryComponent.thenAndNowUseCase)
        }
    }
}
