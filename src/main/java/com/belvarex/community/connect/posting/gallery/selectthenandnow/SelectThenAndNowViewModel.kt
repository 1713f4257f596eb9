/*
 * Turns each kind of user action into a background use-case call that emits one or more Change
 * values, and merges all of them into one stream. That stream is folded through the reducer into a
 * GalleryState. Only new, non-idle states are posted to the inherited state holder on the main
 * thread. The "then" and "now" panes share one selection held by the use case. Selecting,
 * restoring and cropping all read or write that shared selection, so the UI sees the item change
 * first and its validity second.
 */
package com.belvarex.community.connect.posting.gallery.selectthenandnow

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.posting.domain.GalleryUseCase
import com.belvarex.community.connect.posting.gallery.GalleryState
import com.belvarex.community.connect.posting.gallery.GalleryViewModel
import com.belvarex.community.connect.posting.gallery.selectmedia.CroppedItemMapper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * ViewModel that powers the UI that is used to select a 'Then and Now' photos to be part of a Post
 */
class SelectThenAndNowViewModel(
    private val galleryUseCase: GalleryUseCase,
    private val thenAndNowUseCase: SelectThenAndNowUseCase,
    private val croppedItemMapper: CroppedItemMapper
) : GalleryViewModel(galleryUseCase) {

    /**
     * Every branch uses switchMap, so a newer action of the same type cancels the call still
     * running for the older one. Every inner stream turns its error into Change.Error, so the
     * merged stream never ends on a failed call and later actions still get handled.
     */
    private fun bindActions() {
        // Restores a saved then/now selection. When the stored item is null, only InvalidSelection
        // is emitted.
        val restoredThenAndNowItemChange = actions.ofType(Action.RestoreThenAndNowItem::class.java)
            .switchMap { action ->
                thenAndNowUseCase.setSelectedItems(action.selectedThenAndNowGalleryItem)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .flatMap { thenAndNowItem ->
                        thenAndNowItem.item?.let {
                            // concatWith keeps the order: the restored item state reaches the
                            // reducer before the ValidSelection or InvalidSelection state that
                            // follows it.
                            Observable.just(Change.RestoreSelectedThenNowItem(it) as Change)
                                .concatWith(Observable.just(createValidSelectionChange(thenAndNowItem)))
                        } ?: Observable.just<Change>(Change.InvalidSelection)
                    }
                    .onErrorReturn { Change.Error(it) }
            }

        // Re-emits the use case's current selected item so the screen can show it again.
        val restoreSelectedChange = actions.ofType(Action.RestoreSelectedItem::class.java)
            .switchMap {
                thenAndNowUseCase.getSelectedItem()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { Change.RestoreSelectedItem(it) as Change }
                    .onErrorReturn { Change.Error(it) }
            }

        // The current folder is looked up first because setSelectedItem needs both the picked file
        // path and that folder. The result then yields a select change followed by a validity
        // change.
        val selectItemChange = actions.ofType(Action.SelectItem::class.java)
            .switchMap { item ->
                galleryUseCase.getSelectedFolder()
                    .flatMap { thenAndNowUseCase.setSelectedItem(item.filePath, it) }
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .flatMap { thenAndNowItem ->
                        Observable.just(createSelectChange(thenAndNowItem))
                            .concatWith(Observable.just(createValidSelectionChange(thenAndNowItem)))
                    }
                    .onErrorReturn { Change.Error(it) }
            }

        // Reads back both stored posts and maps each through croppedItemMapper. The thenSelected
        // flag is kept so the UI knows which pane was active.
        val saveItemChange =
            actions.ofType(Action.SaveItem::class.java)
                .switchMap {
                    thenAndNowUseCase.getStoredThenAndNowPost()
                        .subscribeOn(Schedulers.io())
                        .map {
                            Change.SaveItem(
                                croppedItemMapper.from(it.storedThenPost),
                                croppedItemMapper.from(it.storedNowPost),
                                it.thenSelected
                            ) as Change
                        }.toObservable()
                        .onErrorReturn { Change.Error(it) }
                }

        val selectThenPaneChange =
            actions.ofType(Action.SelectThenPane::class.java)
                .switchMap {
                    // If selectThenPane fails, the folder currently selected in the gallery is
                    // used instead. Change.Error is emitted only when that fallback fails too.
                    thenAndNowUseCase.selectThenPane()
                        .onErrorResumeNext(galleryUseCase.getSelectedFolder().toMaybe())
                        .subscribeOn(Schedulers.io())
                        .map { Change.SelectThenPane(it) as Change }
                        .toObservable()
                        .onErrorReturn { Change.Error(it) }
                }

        val selectNowPaneChange =
            actions.ofType(Action.SelectNowPane::class.java)
                .switchMap {
                    // Same fallback as the then pane, but for the now pane.
                    thenAndNowUseCase.selectNowPane()
                        .onErrorResumeNext(galleryUseCase.getSelectedFolder().toMaybe())
                        .subscribeOn(Schedulers.io())
                        .map { Change.SelectNowPane(it) as Change }
                        .toObservable()
                        .onErrorReturn { Change.Error(it) }
                }

        // The cropped image is stored as a BEFORE_AFTER post first. Both stored posts are then
        // read again, so the new state always holds the then and now items together.
        val cropImageChange = actions.ofType(Action.CropImage::class.java)
            .switchMap { action ->
                galleryUseCase.storeImagePost(action.context, action.imagePath, Post.Type.BEFORE_AFTER)
                    .flatMap { thenAndNowUseCase.getStoredThenAndNowPost() }
                    .subscribeOn(Schedulers.io())
                    .map {
                        Change.CropImage(
                            croppedItemMapper.from(it.storedThenPost),
                            croppedItemMapper.from(it.storedNowPost),
                            it.thenSelected
                        ) as Change
                    }
                    .toObservable()
                    .onErrorReturn { Change.Error(it) }
            }

        // reset completes without a value, so toSingleDefault supplies Change.Empty once it
        // finishes.
        val emptyChange = actions
            .ofType(Action.Reset::class.java)
            .switchMap {
                thenAndNowUseCase.reset()
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault(Change.Empty as Change)
                    .toObservable()
                    .onErrorReturn { Change.Error(it) }
            }

        // On entry, both panes are set to the same currently selected folder. InvalidSelection
        // follows, since no pair has been chosen yet.
        val enterChange = actions
            .ofType(Action.Enter::class.java)
            .switchMap {
                galleryUseCase.getSelectedFolder()
                    .flatMapCompletable { thenAndNowUseCase.setSelectedFolders(it, it) }
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault(Change.InvalidSelection as Change)
                    .toObservable()
                    .onErrorReturn { Change.Error(it) }
            }

        // Errors are logged here, but they still go on to the reducer, where they leave the state
        // unchanged.
        val changes = Observable.mergeArray(
            restoredThenAndNowItemChange,
            restoreSelectedChange,
            selectItemChange,
            saveItemChange,
            selectThenPaneChange,
            selectNowPaneChange,
            cropImageChange,
            emptyChange,
            enterChange
        ).doOnNext { if (it is Change.Error) ErrorLog.Log("SelectThenAndNowViewModel", it.throwable) }

        // scan starts from initialState and emits it before any change. The filter drops Idle and
        // any GalleryState that is not one of this screen's State types. distinctUntilChanged then
        // removes repeats. For example, an Error arriving while the state is SelectedThenPane
        // yields that same state again, so nothing is posted.
        disposables += changes
            .scan(initialState) { state, change -> reducer(state, change) }
            .filter { it != State.Idle && it is State }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it) }, onNext = { state.value = it })
    }

    // An error change keeps the current state
    private val reducer: (GalleryState, Change) -> GalleryState = { initial, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.RestoreSelectedThenNowItem -> State.RestoredSelectedThenNowItem(change.selectedItem)
            is Change.RestoreSelectedItem -> State.RestoredSelectedItem(change.selectedItem)
            is Change.SelectThenItem -> State.SelectedThenItem(change.selectedItem)
            is Change.SelectNowItem -> State.SelectedNowItem(change.selectedItem)
            is Change.InvalidSelection -> State.InvalidSelection
            is Change.ValidSelection -> State.ValidSelection
            is Change.SaveItem -> State.SavedItem(
                change.savedThenItem,
                change.savedNowItem,
                change.thenSelected
            )
            is Change.SelectThenPane -> State.SelectedThenPane(change.selectedFolder)
            is Change.SelectNowPane -> State.SelectedNowPane(change.selectedFolder)
            is Change.CropImage -> State.ImageCropped(
                change.croppedThenItem,
                change.croppedNowItem,
                change.thenSelected
            )
            is Change.Empty -> State.Empty
            is Change.Error -> initial
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so reducer is
     * already set when the subscription is built here.
     */
    init {
        bindActions()
    }

    /**
     * Turns a selection result into a pane-specific change. A non-null item with thenItem true
     * gives SelectThenItem, and with thenItem false gives SelectNowItem. A null item gives
     * InvalidSelection, whatever the flag says.
     */
    private fun createSelectChange(thenAndNowItem: ThenAndNowGalleryItem): Change {
        return thenAndNowItem.item?.let {
            if (thenAndNowItem.thenItem) {
                Change.SelectThenItem(it)
            } else {
                Change.SelectNowItem(it)
            }
        } ?: Change.InvalidSelection
    }

    /**
     * Only validSelection decides the result here; the item itself is not looked at.
     */
    private fun createValidSelectionChange(thenAndNowItem: ThenAndNowGalleryItem): Change =
        if (thenAndNowItem.validSelection) {
            Change.ValidSelection
        } else {
            Change.InvalidSelection
        }
}
