/*
 * Turns actions from the media selection screen into screen states. Each action kind starts a
 * background GalleryUseCase call, and that call's result or failure becomes a Change. All Changes
 * are merged, logged when they are errors, and folded by the reducer into a GalleryState. The
 * states that pass the filter are posted on the main thread. The pipeline is wired once, at
 * construction, and its subscription is added to disposables.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.posting.domain.GalleryUseCase
import com.belvarex.community.connect.posting.gallery.GalleryState
import com.belvarex.community.connect.posting.gallery.GalleryViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * GalleryUseCase does the storage work, and CroppedItemMapper converts stored posts into the items
 * carried by SavedItem, ImageCropped and VideoCropped.
 */
internal class SelectMediaViewModel(private val useCase: GalleryUseCase, private val croppedMapper: CroppedItemMapper)
    : GalleryViewModel(useCase) {

    /**
     * Apart from errors, the previous state is ignored and each Change maps to one State with the
     * same payload, so SelectItem(x) becomes SelectedItem(x).
     */
    private val reducer = { initial: GalleryState, change: Change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.RestoreItem -> State.RestoredItem(change.selectedItem)
            is Change.SelectItem -> State.SelectedItem(change.selectedItem)
            is Change.SaveItem -> State.SavedItem(change.savedItem)
            is Change.CropImage -> State.ImageCropped(change.croppedItem)
            is Change.CropVideo -> State.VideoCropped(change.croppedItem)
            is Change.Reset -> State.Reset(change.selectedItem)
            // errors are only logged and leave the state unchanged
            is Change.Error -> initial
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {

        // With switchMap, a newer action of the same kind drops the result of the call still
        // running. clearPost emits no value, so toSingleDefault supplies Idle, which the later
        // filter removes.
        val journeyArrivalChange = actions.ofType(Action.JourneyArrival::class.java)
                .switchMap {
                    useCase.clearPost()
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault(Change.Idle as Change)
                            .toObservable()
                            .onErrorReturn { error -> Change.Error(error) }
                }

        // This runs the same use-case call as SelectItem but ends in RestoredItem, so the view can
        // tell a restore from a fresh pick.
        val restoreItemChange = actions.ofType(Action.RestoreItem::class.java)
                .switchMap {
                    useCase.setSelectedItem(it.filePath)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map { Change.RestoreItem(it) as Change }
                            .onErrorReturn { error -> Change.Error(error) }
                }

        val selectItemChange = actions.ofType(Action.SelectItem::class.java)
                .switchMap {
                    useCase.setSelectedItem(it.filePath)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map { Change.SelectItem(it) as Change }
                            .onErrorReturn { error -> Change.Error(error) }
                }

        val saveItemChange = actions.ofType(Action.SaveItem::class.java)
                .switchMap {
                    // This reads the stored post back and maps it to a cropped item.
                    useCase.getStoredPost()
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map { Change.SaveItem(croppedMapper.from(it)) as Change }
                            .onErrorReturn { error -> Change.Error(error) }
                }

        val cropImageChange = actions.ofType(Action.CropImage::class.java)
                .switchMap { action ->
                    useCase.storeImagePost(action.context, action.imagePath)
                            .subscribeOn(Schedulers.io())
                            .map { Change.CropImage(croppedMapper.from(it)) as Change }
                            .toObservable()
                            .onErrorReturn { error -> Change.Error(error) }
                }

        // Here the error is caught on the single before toObservable, which has the same effect as
        // the other branches.
        val cropVideoChange = actions.ofType(Action.CropVideo::class.java)
                .switchMap { action ->
                    useCase.storeVideoPost(action.context, action.cropData, action.videoOnly)
                            .subscribeOn(Schedulers.io())
                            .map { Change.CropVideo(croppedItem = croppedMapper.from(it)) as Change }
                            .onErrorReturn { error -> Change.Error(error) }
                            .toObservable()
                }

        val resetChange = actions.ofType(Action.Reset::class.java)
                .switchMap {
                    // An empty path is selected, and the returned value is carried in the Reset
                    // state.
                    useCase.setSelectedItem("")
                            .subscribeOn(Schedulers.io())
                            .map { Change.Reset(it) as Change }
                            .onErrorReturn { error -> Change.Error(error) }
                            .toObservable()
                }

        // Errors are logged here, before the reducer, because the reducer only keeps the previous
        // state for them.
        val changes = Observable.mergeArray(journeyArrivalChange, restoreItemChange, selectItemChange, saveItemChange,
                cropImageChange, cropVideoChange, resetChange)
                .doOnNext { if (it is Change.Error) ErrorLog.Log("SelectMediaViewModel", it.throwable) }

        // scan starts from initialState. After an Error, the reducer returns the same accumulated
        // state, so distinctUntilChanged drops it and nothing is re-posted.
        val subscription = changes.scan(initialState, reducer)
                .filter { it != State.Idle && it is State }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = Timber::e,
                        onNext = state::postValue
                )

        // Adding the subscription here disposes the pipeline together with the view model's other
        // disposables.
        disposables += subscription
    }

}
