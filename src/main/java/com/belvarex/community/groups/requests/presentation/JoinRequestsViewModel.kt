/*
 * Turns user actions into a stream of screen states for a group's join-request list. Loads,
 * approvals and declines each become their own stream, which runs on the io scheduler and emits
 * Change values. The three streams are merged and folded into State by the reducer. The resulting
 * states are delivered on the main thread to the inherited state holder. The whole subscription is
 * added to disposables, so it is tied to that container's lifetime.
 */
package com.belvarex.community.groups.requests.presentation

import com.belvarex.community.groups.common.model.GroupMeta
import com.belvarex.community.groups.common.model.GroupsJoinRequestsResponse
import com.belvarex.community.groups.requests.domain.JoinRequestsUseCase
import com.belvarex.foundation.mvi.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber
import timber.log.d
import timber.log.e

class JoinRequestsViewModel(
        private val useCase: JoinRequestsUseCase
) : BaseViewModel<Action, State>() {

    private val tag = JoinRequestsViewModel::class.java.simpleName

    /**
     * Used as the seed for scan and then filtered out, so observers never receive Idle.
     */
    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each change alone decides the next State. The throwables
     * carried by error changes are not kept in the resulting state.
     */
    private val reducer: (State, Change) -> State =
            { _, change ->
                when (change) {
                    is Change.RequestsNotFound -> State.RequestsNotFound
                    is Change.LoadingRequests -> State.LoadingRequests(change.isLoadingMore)
                    is Change.RequestsLoaded -> State.RequestsLoaded(change.response)
                    is Change.ProcessingRequest -> State.ProcessingRequest
                    is Change.RequestReplied -> State.RequestReplied(change.uuid)
                    is Change.RequestReplyError -> State.RequestReplyError
                    is Change.Error -> State.Error
                }
            }

    init {
        bindActions()
    }

    private fun isLoadingMore(meta: GroupMeta?): Boolean =
            meta?.let {
                // A null sinceId counts as 0. For example, hasMore=true with sinceId=25 gives
                // true, hasMore=true with a null sinceId gives false, and a null meta gives false.
                it.hasMore && (it.sinceId ?: 0) > 0
            } ?: false

    private fun bindActions() {
        // switchMap drops the result of an in-flight load when a newer LoadRequests arrives. Each
        // load first emits LoadingRequests, then one of RequestsLoaded, RequestsNotFound or Error.
        // If the load finishes without a value, RequestsNotFound is emitted.
        val loadJoinRequests = actions.ofType(Action.LoadRequests::class.java).switchMap { action ->
            useCase.loadJoinRequests(action.groupId, action.meta)
                    .subscribeOn(Schedulers.io())
                    .map {
                        requestOrNot(it)
                    }
                    .onErrorReturn { Change.Error(it) }
                    .toObservable()
                    .defaultIfEmpty(Change.RequestsNotFound)
                    .startWith(Change.LoadingRequests(isLoadingMore(action.meta)))
        }

        // On success the call emits RequestReplied carrying the uuid, and on failure it emits
        // RequestReplyError. ProcessingRequest is always emitted first.
        val approveRequest =
                actions.ofType(Action.ApproveRequest::class.java).flatMap { action ->
                    useCase.approveJoinRequest(action.groupId, action.uuid)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault<Change>(Change.RequestReplied(action.uuid))
                            .onErrorReturn { Change.RequestReplyError(it) }
                            .toObservable()
                            .startWith(Change.ProcessingRequest)
                }

        // Emits the same changes as an approval, so the resulting states do not show which of the
        // two replies was sent.
        val rejectRequest =
                actions.ofType(Action.DeclineRequest::class.java).flatMap { action ->
                    useCase.rejectJoinRequest(action.groupId, action.uuid)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault<Change>(Change.RequestReplied(action.uuid))
                            .onErrorReturn { Change.RequestReplyError(it) }
                            .toObservable()
                            .startWith(Change.ProcessingRequest)
                }


        // Approve and decline replies each run to completion, so a new reply never cancels a
        // pending approve or decline.
        disposables += Observable.mergeArray(
                loadJoinRequests,
                approveRequest,
                rejectRequest
        ).doOnNext {
            // After logging, scan folds each change into a state. distinctUntilChanged then skips
            // repeats, such as two ProcessingRequest changes in a row, or the same response loaded
            // twice, because data-class states compare by value.
            Timber.tagged(tag).d { "Received change: $it" }
        }.scan(initialState, BiFunction<State, Change, State> { state, change ->
                    reducer(state, change)
                })
                .filter { it != State.Idle }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.tagged(tag).e(it) },
                        onNext = state::setValue
                )
    }

    /**
     * Both a null results list and an empty one give RequestsNotFound. A response with three
     * results gives RequestsLoaded.
     */
    private fun requestOrNot(it: GroupsJoinRequestsResponse): Change =
            when (it.results?.isNotEmpty() == true) {
                true -> Change.RequestsLoaded(it)
                false -> Change.RequestsNotFound
            }
}
