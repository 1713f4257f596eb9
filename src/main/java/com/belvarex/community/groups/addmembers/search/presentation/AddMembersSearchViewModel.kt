/*
 * Turns SearchMembers actions into searches and publishes the resulting states. Each action
 * becomes a loading change followed by a result or error change, and a reducer folds these into
 * State values that are delivered on the main thread.
 */
package com.belvarex.community.groups.addmembers.search.presentation

import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AddMembersSearchViewModel constructor(
        private val useCase: AddMembersUseCase
) : BaseViewModel<Action, State>() {

    private val tag = AddMembersSearchViewModel::class.java.simpleName

    override val initialState: State = State.Idle

    // Must be initialized before bindActions() runs in init
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.LoadingSearch -> State.LoadingSearch(change.pageNumber)
            is Change.LoadedSearch -> State.LoadedSearch(change.searchResult)
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {

        // switchMap drops the in-flight search when a newer action arrives, so a stale page never
        // overwrites newer results; onErrorReturn turns a failure into Change.Error so the stream
        // keeps running.
        val searchMembersChanges = actions.ofType(Action.SearchMembers::class.java)
                .switchMap {
                    useCase.membersSearch(it.groupUuid, it.query, it.pageNumber)
                            .subscribeOn(Schedulers.io())
                            .map<Change> { Change.LoadedSearch(it) }
                            .onErrorReturn { Change.Error(it) }
                            .toObservable()
                            .startWith(Change.LoadingSearch(it.pageNumber))
                }

        val loggedSearchMembersChanges = searchMembersChanges
                .doOnNext { Timber.d("Received change: $it") }

        val changes = loggedSearchMembersChanges


        // scan is seeded with Idle, which the filter drops, and distinctUntilChanged skips any
        // state equal to the previous one.
        val store = changes
                .scan(initialState, reducer)
                .filter { it != State.Idle }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())

        // An error reaching this point is logged and ends the subscription.
        disposables += store.subscribeBy(
                onError = { Timber.tagged(tag).e(it) },
                onNext = { state.value = it }
        )
    }
}
