/*
 * Turns member-list actions into screen states. Each action type starts a use-case request on the
 * io scheduler, which emits Loading and then a result or an error change. Both change streams are
 * merged, reduced to states and published on the main thread. The subscription is made once, in
 * init, and is kept in disposables.
 */
package com.belvarex.community.groups.groupinfo.memberlist.presentation

import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MemberListViewModel(private val useCase: MemberListUseCase) : BaseViewModel<Action, State>() {

    private val tag = MemberListViewModel::class.java.simpleName

    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each change replaces the screen state outright; for
     * example, MoreMembersLoaded carries only the newly loaded page, not the whole list.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.InitialMemberListLoaded -> State.InitialMemberListLoaded(change.members)
            is Change.MembersLoadingMoreError -> State.MembersLoadingMoreError(change.throwable)
            is Change.MoreMembersLoaded -> State.MoreMembersLoaded(change.members)
            is Change.InitialMemberListLoadingError -> State.InitialMemberListLoadingError(change.throwable)
            Change.Loading -> State.Loading
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap disposes a still-pending request when a newer LoadMemberList arrives, so only
        // the latest request's result is emitted.
        val initialMembers = actions.ofType(Action.LoadMemberList::class.java)
                .switchMap { action ->
                    useCase.getMembersList(action.groupUuid)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map<Change> { it ->
                                Change.InitialMemberListLoaded(it)
                            }
                            .onErrorReturn { error ->
                                Change.InitialMemberListLoadingError(error)
                            }
                            .startWith(Change.Loading)
                }

        // Page loads switch independently of first loads, so both can be in flight at once.
        // Failures become error changes, so a failed request does not end the merged stream.
        val moreMembers = actions.ofType(Action.LoadMoreMembers::class.java).switchMap { action ->
            useCase.getMembers(action.groupUuid, action.pageNumber)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map<Change> { members -> Change.MoreMembersLoaded(members) }
                    .onErrorReturn { error -> Change.MembersLoadingMoreError(error) }
                    .startWith(Change.Loading)
        }

        val changes = Observable.mergeArray(initialMembers, moreMembers)

        val states = changes.scan(initialState, reducer)
        // Drops the Idle seed that scan emits before any change, since the reducer never returns
        // Idle. distinctUntilChanged then skips equal consecutive states, such as Loading followed
        // by Loading.
        val visibleStates = states.filter { state -> state != State.Idle }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())

        // onError only logs, because request failures already arrive as error changes.
        disposables += visibleStates.subscribeBy(
                onNext = state::setValue,
                onError = { Timber.tagged(tag).e(it) }
        )
    }

}
