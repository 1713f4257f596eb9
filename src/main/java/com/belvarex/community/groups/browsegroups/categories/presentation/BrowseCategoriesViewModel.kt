package com.belvarex.community.groups.browsegroups.categories.presentation

import com.belvarex.community.groups.browsegroups.common.domain.BrowseGroupsUseCase
import com.belvarex.foundation.mvi.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * ViewModel built with MVI. It provides a data stream that emits different states given
 * different actions/events. The Data Stream or State has one single source of truth.
 */
class BrowseCategoriesViewModel(private val useCase: BrowseGroupsUseCase) : BaseViewModel<Action, State>() {

    // 1. Define what initial state you expect for this feature
    override val initialState: State = State.Idle

    // 2. Define a function that represents the reducer pattern and knows how to evolve from one state to another
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.LoadingGroupsByCategory -> State.LoadingGroupsByCategory
            is Change.LoadedGroupsByCategory -> State.LoadedGroupsByCategory(change.groupsByCategory)
            is Change.Error -> State.Error
        }
    }

    /**
     * Actions are bound once at construction; the subscription lives in disposables for the view
     * model's lifetime.
     */
    init {
        // 3. Bind the actions that you want to accept.
        bindActions()
    }

    /**
     * onErrorReturn sits inside switchMap, so a failed request becomes State.Error without ending
     * the outer stream and later actions still load. distinctUntilChanged skips a repeated Loading
     * or Error, since both are singletons, but passes any new LoadedGroupsByCategory result that
     * is not equal to the previous one.
     */
    private fun bindActions() {
        // switchMap disposes the previous request when a new action arrives, so a late response
        // for an older page or category never overwrites a newer one.
        disposables += actions.ofType(Action.LoadGroupsByCategory::class.java).switchMap { action ->
            useCase.getGroupsByCategory(action.page, action.categoryId)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map<Change> { Change.LoadedGroupsByCategory(it) }
                    .onErrorReturn { Change.Error(it) }
                    // this works as your loading indicator but you can use it more cleverly
                    // e.g. load data from  the cache first or load basic information then later fetch more complex info
                    .startWith(Change.LoadingGroupsByCategory)
        }
            .scan(initialState, reducer)
            .filter { it != State.Idle }    // filter idle states

            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                    onNext = state::setValue,
                    onError = {
                        Timber.e(it)
                    }
            )
    }

}
