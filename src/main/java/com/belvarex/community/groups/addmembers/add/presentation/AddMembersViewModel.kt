/*
 * Turns add-members actions into screen states. Each action kind calls its use case method on the
 * io scheduler, and the result or failure becomes a Change. The merged changes are reduced into a
 * State that is delivered on the main thread. The pipeline is wired once, from init. Use case
 * errors are caught per request, so a failed call does not end the stream.
 */
package com.belvarex.community.groups.addmembers.add.presentation

import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase
import com.belvarex.community.groups.common.model.toGroupUser
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class AddMembersViewModel(private val useCase: AddMembersUseCase) : BaseViewModel<Action, State>() {

    private val tag = AddMembersViewModel::class.java.simpleName

    override val initialState: State = State.Idle

    /**
     * Maps each change straight to a state and ignores the previous one, so no state carries data
     * from earlier changes.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.LoadingFollowing -> State.LoadingFollowing(change.sinceId)
            is Change.LoadedFollowing -> State.LoadedFollowing(change.users)
            is Change.LoadingFollowingError -> State.LoadingFollowingError
            is Change.MemberStaged -> State.MemberStaged(change.user)
            is Change.StagingMemberError -> State.StagingMemberError(change.uuid, change.throwable, change.username)
            is Change.LoadingAddMembers -> State.LoadingAddMembers
            is Change.MembersAdded -> State.MembersAdded(change.addMembersResponse)
            is Change.AddMembersError -> State.AddMembersError
        }
    }

    /**
     * Must follow the declarations above, since properties initialize in declaration order and
     * bindActions hands initialState to scan at once.
     */
    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an unfinished request when a new LoadFollowing arrives, so a stale
        // result cannot overwrite a newer one. LoadingFollowing is emitted first.
        val loadFollowing: Observable<Change> =
            actions.ofType(Action.LoadFollowing::class.java)
                .switchMap { action: Action.LoadFollowing ->
                    useCase
                        .getFollowing(
                            groupUuid = action.groupUuid,
                            sinceId = action.sinceId
                        )
                        .subscribeOn(Schedulers.io())
                        .map { Change.LoadedFollowing(users = it) as Change }
                        .onErrorReturn { Change.LoadingFollowingError(throwable = it) }
                        .toObservable()
                        .startWith(Change.LoadingFollowing(action.sinceId))
                }

        // flatMap lets staging requests run side by side. Each error keeps the action's userId and
        // username so the failing user can be told apart.
        val stageMember: Observable<Change> =
            actions.ofType(Action.StageMember::class.java)
                .flatMap { action: Action.StageMember ->
                    useCase
                        .stageMember(groupUuid = action.groupUuid, userId = action.userId)
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .map { Change.MemberStaged(user = it.toGroupUser()) as Change }
                        .onErrorReturn { Change.StagingMemberError(uuid = action.userId, throwable = it, username = action.username) }
                }

        // Null ids are removed before the call, and a null list is passed on as null. A newer
        // AddMembers discards the unfinished earlier one.
        val addMembers: Observable<Change> =
            actions.ofType(Action.AddMembers::class.java)
                .switchMap { action: Action.AddMembers ->
                    useCase
                        .addMembers(groupUuid = action.groupUuid, userIds = action.userIds?.filterNotNull())
                        .subscribeOn(Schedulers.io())
                        .map { Change.MembersAdded(addMembersResponse = it) as Change }
                        .onErrorReturn { Change.AddMembersError(throwable = it) }
                        .toObservable()
                        .startWith(Change.LoadingAddMembers)
                }

        val changes = Observable.mergeArray(
            loadFollowing,
            stageMember,
            addMembers
        )

        // scan emits its Idle seed first, which the identity filter removes. distinctUntilChanged
        // skips a state equal to the last one, for example a repeated LoadingFollowingError.
        val states = changes
            .doOnNext {
                // Priority 3 is debug
                if (Timber.isLoggable(3, null)) {
                    Timber.rawLog(3, null, null, "Received change: $it")
                }
            }
            .scan(initialState) { state, change -> reducer(state, change) }
            .filter { it !== State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // Only errors not caught by onErrorReturn reach onError; they are logged under the class
        // tag and end the stream. Each state is passed to state's setValue.
        disposables += states
            .subscribeBy(
                onError = {
                    val tree = Timber.tagged(tag)
                    // Priority 6 is error
                    if (tree.isLoggable(6, null)) {
                        tree.rawLog(6, null, it, "")
                    }
                },
                onNext = state::setValue
            )
    }

}
