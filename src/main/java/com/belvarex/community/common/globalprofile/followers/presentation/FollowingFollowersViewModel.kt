/*
 * Turns incoming actions into one stream of screen states for a profile's following and followers
 * lists. Each action type feeds its own stream of Change values. These are merged, folded by the
 * reducer from initialState with scan, deduplicated, and posted to state on the main thread.
 * Following and followers loads write the same list field, so it holds whichever response arrived
 * last.
 */
package com.belvarex.community.common.globalprofile.followers.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

typealias Reducer = (State, Change) -> State

class FollowingFollowersViewModel(private val usecase: FollowingFollowersUseCase): BaseViewModel<Action, State>() {
    /**
     * Seed for scan, so it is emitted first, before any action arrives.
     */
    override val initialState = State()

    // Declared before init so it is set when bindActions() runs
    private val reducer: Reducer = { state: State, change: Change ->
        when (change) {
            is Change.Idle -> State()
            is Change.UpdateView -> State(user = change.user, showFollowCta = change.showFollowCta, showEmptyState = change.showEmptyState, screen = Screen.UpdateUser)
            is Change.LoadingFollowing -> state.copy(screen = Screen.LoadingFollowing)
            is Change.LoadingFollowers -> state.copy(screen = Screen.LoadingFollowers)
            is Change.LoadedFollowing -> state.copy(
                    followingFollowers = change.users,
                    screen = Screen.SuccessFollowing
            )
            is Change.LoadedFollowers -> state.copy(
                    followingFollowers = change.users,
                    screen = Screen.SuccessFollowers
            )
            is Change.LoadFollowingError -> state.copy(screen = Screen.ErrorFollowing)
            is Change.LoadFollowersError -> state.copy(screen = Screen.ErrorFollowers)
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val userUpdates: Observable<Change> = updateUser()
        val followingChanges: Observable<Change> = getFollowingUsers()
        val followerChanges: Observable<Change> = getFollowerUsers()

        // Errors are already turned into Change values upstream, so one failed request does not
        // end the merged stream or the other sources.
        val allChanges = Observable.merge(userUpdates, followingChanges, followerChanges)

        // distinctUntilChanged uses data-class equality, so a change that yields an equal state,
        // such as a repeated identical UpdateView, is not pushed again.
        disposables += allChanges.scan(initialState, reducer)
            .filter { it !== State() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { state.value = it },
                onError = { Timber.e(it) }
            )
    }

    /**
     * showFollowCta is true only for other users' profiles. showEmptyState needs an own profile
     * with both totals 0, so an own profile with 0 following and 3 followers gives false.
     * UpdateView builds a fresh State, clearing any loaded list.
     */
    private fun updateUser(): Observable<Change> {
        return actions.ofType(Action.setConnectUser::class.java)
            .switchMap { action ->
                Observable.just(Change.UpdateView(action.connectUser,
                        !action.isOwnProfile,
                        action.isOwnProfile && action.connectUser.totalFollowing == 0L && action.connectUser.totalFollowers == 0L))
                        .subscribeOn(Schedulers.io())
            }
    }

    /**
     * switchMap drops an in-flight request when a newer LoadFollowing arrives, so only the latest
     * page reaches the reducer. LoadingFollowing is emitted first, then the result or the error.
     */
    private fun getFollowingUsers(): Observable<Change> {
        return actions.ofType(Action.LoadFollowing::class.java)
            .switchMap { action ->
                usecase.getFollowing(action.uuid, action.page, action.count)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { Change.LoadedFollowing(it) as Change }
                    .onErrorReturn { Change.LoadFollowingError(it) }
                    .startWith(Change.LoadingFollowing)
        }
    }

    private fun getFollowerUsers(): Observable<Change> {
        return actions.ofType(Action.LoadFollowers::class.java)
                .switchMap { action ->
                    usecase.getFollowers(action.uuid, action.page, action.count)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map { Change.LoadedFollowers(it) as Change }
                            .onErrorReturn { Change.LoadFollowersError(it) }
                            .startWith(Change.LoadingFollowers)
                }
    }

}
