/*
 * Turns user actions on a group screen into screen states. Each action type is taken from the
 * shared action stream and switch-mapped to a use-case call that runs on the IO scheduler. Each
 * call emits Loading first, then a success or failure Change. The four change streams are merged
 * and folded by the reducer into a State, starting from Idle. The result is deduplicated and
 * written into state on the main thread.
 */
package com.belvarex.community.groups.groupinfo.presentation

import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

class GroupInfoViewModel(private val useCase: GroupInfoUseCase) : BaseViewModel<Action, State>() {

    private val tag = GroupInfoViewModel::class.java.simpleName

    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each State depends only on the latest Change.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.Error -> State.Error(change.throwable)
            is Change.Loading -> State.Loading
            is Change.LoadedGroupInfo -> State.getStateFromGroup(change.groupInfo)
            is Change.LeaveGroupSucceeded -> State.LeaveGroupSucceeded
            is Change.LeaveGroupFailed -> State.LeaveGroupFailed
            is Change.JoinGroupFailed -> State.JoinGroupFailed
            is Change.JoinGroupSucceeded -> State.JoinGroupSucceeded(change.groupInfo)
            is Change.WithdrawJoinRequestFailed -> State.WithdrawJoinRequestFailed
        }
    }

    init {
        // init must stay below initialState and reducer, because bindActions reads them and Kotlin
        // runs initializers in declaration order.
        bindActions()
    }

    private fun bindActions() {
        val loadGroupInfoAction =
            actions.ofType(Action.LoadGroupInfo::class.java)
                .switchMap { action ->
                    useCase.getGroupInfo(action.groupUuid)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .map<Change> { groupInfo -> Change.LoadedGroupInfo(groupInfo) }
                        .onErrorReturn { Change.Error(it) }
                        .startWith(Change.Loading)
                }

        val leaveGroupAction = actions.ofType(Action.LeaveGroup::class.java)
            .switchMap { action ->
                useCase.leaveGroup(action.groupUuid)
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.LeaveGroupSucceeded)
                    .onErrorReturn { Change.LeaveGroupFailed(it) }
                    .toObservable()
                    .startWith(Change.Loading)
            }

        val joinGroupAction = actions.ofType(Action.JoinGroup::class.java)
            .switchMap { action ->
                rxCompletable(Dispatchers.Unconfined) {
                    useCase.joinGroup(action.groupInfo.uuid)
                }
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.JoinGroupSucceeded(action.groupInfo))
                    .doOnSuccess {
                        useCase.markFirstGroupJoinedDisplayed()
                    }
                    .onErrorReturn { Change.JoinGroupFailed(it) }
                    .toObservable()
                    .startWith(Change.Loading)
            }

        val withdrawJoinAction = actions.ofType(Action.WithdrawJoinGroupRequest::class.java)
            .switchMap { action ->
                useCase.withdrawJoinRequest(action.groupUuid)
                    .subscribeOn(Schedulers.io())
                    .andThen(loadGroupInfo(action.groupUuid))
                    .onErrorReturn { Change.WithdrawJoinRequestFailed(it) }
                    .startWith(Change.Loading)
            }

        val changesObservable = Observable.mergeArray(
            loadGroupInfoAction,
            leaveGroupAction,
            joinGroupAction,
            withdrawJoinAction
        )
            .doOnNext { Timber.tagged(tag).d { "Received change: $it" } }

        val stateObservable = changesObservable
            .scan(initialState, BiFunction<State, Change, State> { state, change -> reducer(state, change) })
            .filter { state -> state != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        disposables += stateObservable
            .subscribeBy(
                onError = { Timber.tagged(tag).e(it) { "" } },
                onNext = state::setValue
            )
    }

    /**
     * Unlike the LoadGroupInfo branch, this adds no Loading and no subscribeOn, because the caller
     * already supplies both.
     */
    private fun loadGroupInfo(groupUuid: String?): Observable<Change> {
        return useCase.getGroupInfo(groupUuid)
            .toObservable()
            .map<Change> { groupInfo -> Change.LoadedGroupInfo(groupInfo) }
            .onErrorReturn { Change.Error(it) }
    }
}
