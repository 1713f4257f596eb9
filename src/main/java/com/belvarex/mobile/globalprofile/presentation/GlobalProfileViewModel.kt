/*
 * Turns actions into State through one reducer: Load and Refresh fetch the member on the io
 * scheduler and then the first page of posts, and LoadMorePosts fetches the next page. Both
 * streams emit Change values that are merged, folded by scan from initialState and posted to the
 * state value on the main thread. Each stream uses switchMap, so a repeat of its action drops the
 * load still running for it.
 */
package com.belvarex.mobile.globalprofile.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.mobile.globalprofile.domain.GlobalProfileUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The global profile's view model (written from its factory and its Action and Change): Load and
 * Refresh load the member and the first page of posts, LoadMorePosts appends the next page.
 */
class GlobalProfileViewModel(private val useCase: GlobalProfileUseCase) : BaseViewModel<Action, State>() {
    override val initialState = State()

    /**
     * Each Change yields a copy of the previous State; LoadPosts replaces the list while
     * LoadMorePosts appends to it, so 10 posts held plus a page of 10 gives 20.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.Idle -> state.copy(isLoading = false)
            is Change.Loading -> state.copy(isLoading = true, error = null)
            is Change.LoadUser -> state.copy(user = change.user)
            is Change.LoadPosts -> state.copy(posts = change.posts, isLoading = false)
            is Change.LoadMorePosts -> state.copy(posts = state.posts + change.posts, isLoading = false)
            is Change.Error -> state.copy(isLoading = false, error = change.throwable)
        }
    }

    init {
        val loads: Observable<Change> = actions.filter { it is Action.Load || it is Action.Refresh }
            .switchMap {
                // Emits Loading first, then LoadUser once the member arrives, then LoadPosts, in
                // that order, because concatMap starts the posts request only after the member is
                // in hand.
                useCase.loadUser().subscribeOn(Schedulers.io()).toObservable()
                    .concatMap { user ->
                        useCase.loadPosts().toObservable()
                            .map<Change> { Change.LoadPosts(it) }
                            .startWith(Change.LoadUser(user))
                    }
                    .onErrorReturn { Change.LoadError(it) }
                    .startWith(Change.Loading)
            }
        val more: Observable<Change> = actions.ofType(Action.LoadMorePosts::class.java)
            .switchMap {
                // A failed page becomes Change.Error, which stops loading and keeps the error in
                // State while the posts already held stay.
                useCase.loadMorePosts().subscribeOn(Schedulers.io()).toObservable()
                    .map<Change> { Change.LoadMorePosts(it) }
                    .onErrorReturn { Change.Error(it) }
                    .startWith(Change.Loading)
            }
        // scan emits its seed before any Change, and skip(1) drops it, so only states produced by
        // a Change reach the view.
        disposables += Observable.merge(loads, more)
            .scan(initialState, reducer)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { state.value = it }, onError = { Timber.e(it) })
    }

    override fun onCleared() {
        super.onCleared()
        useCase.clear()
    }
}
