/*
 * Turns gallery actions into screen states. Each action type runs one use-case call on the io
 * scheduler and maps its result or failure to a Change. The Changes of all types are merged,
 * folded through the reducer into a State, deduplicated and posted on the main thread. Requests
 * are cancelled only by a newer action of the same type.
 */
package com.belvarex.community.connect.posting.gallery

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.posting.domain.GalleryUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * A [BaseViewModel] for [GalleryUseCase]
 */
internal open class GalleryViewModel(
    private val useCase: GalleryUseCase
) : BaseViewModel<GalleryAction, GalleryState>() {

    /**
     * Seed for the scan; the filter below drops Idle, so this value is never posted by the
     * pipeline.
     */
    override val initialState: State = State.Idle

    /**
     * Most states depend only on the change, not on the previous state; Error is the one change
     * that keeps the current state.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            Change.Idle -> State.Idle
            Change.ClearTempDir -> State.ClearedTempDir
            Change.Load -> State.Loaded
            is Change.LoadFolders -> State.LoadedFolders(change.folders)
            is Change.LoadError -> State.Empty
            is Change.LoadItems -> State.LoadedItems(change.items)
            is Change.ConfirmSelection -> State.ConfirmedSelection(change.isVideo, change.isCaptured)
            Change.Reload -> State.Reloaded
            is Change.Error -> state
        }
    }

    /**
     * Property initializers run in declaration order, so reducer and initialState are already set
     * when bindActions builds the chain.
     */
    init {
        bindActions()
    }

    private fun bindActions() {
        // With switchMap, a second ClearTempDir before the first finishes disposes the first
        // request; every stream below behaves the same way.
        val clearTempDir = actions.ofType(Action.ClearTempDir::class.java)
            .switchMap {
                // A Completable call; toSingleDefault turns success into a fixed Change so it can
                // join the merged stream.
                useCase.clearTempDirectory(it.tempDirection)
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.ClearTempDir)
                    .toObservable()
                    .onErrorReturn { Change.LoadError(it) }
            }

        val load = actions.ofType(Action.Load::class.java)
            .switchMap {
                useCase.load(it.onlyImages)
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.Load)
                    .toObservable()
                    .onErrorReturn { Change.LoadError(it) }
            }

        val loadFolders = actions.ofType(Action.LoadFolders::class.java)
            .switchMap {
                useCase.getFolders()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { folders -> Change.LoadFolders(folders) as Change }
                    .onErrorReturn { Change.LoadError(it) }
            }

        // LoadFolderItems and LoadAllItems both call getItems() with no folder and both end in
        // LoadItems.
        val loadFolderItemsAction = actions.ofType(Action.LoadFolderItems::class.java)
            .switchMap {
                useCase.getItems()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { items -> Change.LoadItems(items) as Change }
                    .onErrorReturn { Change.LoadError(it) }
            }

        val loadAllItemsAction = actions.ofType(Action.LoadAllItems::class.java)
            .switchMap {
                useCase.getItems()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { items -> Change.LoadItems(items) as Change }
                    .onErrorReturn { Change.LoadError(it) }
            }

        val selectFolder = actions.ofType(Action.SelectFolder::class.java)
            .switchMap {
                // Folder selection and confirmation map failures to Error, which keeps the current
                // state and is logged below.
                useCase.getItems(it.folderName)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { items -> Change.LoadItems(items) as Change }
                    .onErrorReturn { Change.Error(it) }
            }

        val confirmSelection = actions.ofType(Action.ConfirmSelection::class.java)
            .switchMap {
                useCase.getSelectedItem()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { item -> Change.ConfirmSelection(item.isVideo, item.isCaptured) as Change }
                    .onErrorReturn { Change.Error(it) }
            }

        val reload = actions.ofType(Action.Reload::class.java)
            .switchMap {
                useCase.reload(it.pathToReload)
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.Reload)
                    .toObservable()
                    .onErrorReturn { Change.LoadError(it) }
            }


        val changes = Observable.mergeArray(
            clearTempDir,
            load,
            loadFolders,
            loadFolderItemsAction,
            loadAllItemsAction,
            selectFolder,
            confirmSelection,
            reload
        )
            .doOnNext {
                // Only Error is logged here; LoadError reaches the reducer without logging.
                if (it is Change.Error) {
                    ErrorLog.Log("GalleryViewModel", it.throwable)
                }
            }

        // Example: Load then LoadError emit Idle, Loaded and Empty. Idle is filtered out, and
        // distinctUntilChanged drops a repeated equal state, such as two Reloads in a row.
        val state = changes.scan(initialState, BiFunction(reducer))
            .filter { state -> state != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // onErrorReturn catches each request's failure, so an error in one request does not end
        // this subscription.
        disposables += state.subscribeBy(
            onError = {
                Timber.e(it)
            },
            onNext = { this.state.postValue(it) }
        )
    }
}
