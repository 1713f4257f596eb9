/*
 * Turns LoadGroups actions into Change values, reduces them into State and publishes each new
 * state on the main thread. Each action runs the use case on the io scheduler and emits Loading
 * first, then a loaded, not-found or error change. switchMap drops a pending request when a newer
 * action arrives. The subscription is kept in disposables.
 */
package com.belvarex.community.groups.entry.presentation

import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class GroupsEntryViewModel(
        private val useCase: GroupsEntryUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each change maps to exactly one state; Error's throwable
     * is not carried into State.Error.
     */
    private val reducer: (prev: State, change: Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.GroupsLoaded -> State.GroupsLoaded(change.groupsResponse)
            is Change.Loading -> State.Loading
            is Change.GroupsNotFound -> State.GroupsNotFound
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val changes: Observable<Change> =
                actions.ofType<Action.LoadGroups>()
                        .switchMap { action ->
                            useCase.getGroups(action.pageNum, action.pageSize)
                                    .subscribeOn(Schedulers.io())
                                    .map {
                                        // Both null results and an empty list count as not found.
                                        if (it.results?.isNotEmpty() == true) {
                                            Change.GroupsLoaded(it)
                                        } else {
                                            Change.GroupsNotFound
                                        }
                                    }.onErrorReturn { Change.Error(it) }
                                    .toObservable()
                                    .defaultIfEmpty(Change.GroupsNotFound)
                                    .startWith(Change.Loading)
                        }
        val debugChanges = changes.doOnNext { Timber.d("Received state: $it") }

        // scan emits initialState first, and the filter keeps that Idle from being published.
        // distinctUntilChanged skips equal consecutive states: two quick actions give Loading,
        // Loading, GroupsLoaded, and only one Loading reaches the view.
        val stateObservable: Observable<State> = debugChanges
                .scan(initialState, reducer)
                .filter { it != State.Idle }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())

        disposables +=
                stateObservable
                        .subscribeBy(
                                onError = { e -> Timber.e(e) },
                                onNext = { state.value = it }
                        )
    }
}
