/*
 * Turns login and logout actions into screen states. Each action type is switched to its use-case
 * call on the io scheduler and mapped to Changes that start with Loading. Both streams are merged,
 * folded by the reducer into States, stripped of Idle and repeats, and set on state on the main
 * thread. Use-case failures become Change values, so one failed login does not end the stream.
 */
package com.belvarex.foundation.auth.login.presentation

import com.belvarex.foundation.auth.login.domain.AccountLockWarningException
import com.belvarex.foundation.auth.login.domain.EmptyPasswordException
import com.belvarex.foundation.auth.login.domain.EmptyUsernameException
import com.belvarex.foundation.auth.login.domain.InvalidUsernameException
import com.belvarex.foundation.auth.login.domain.LoginUseCase
import com.belvarex.foundation.auth.login.domain.RegionPromptException
import com.belvarex.foundation.auth.login.domain.ServerDownException
import com.belvarex.foundation.auth.login.domain.UserLockedOutException
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.BaseViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.net.UnknownHostException

class LoginViewModel(private val useCase: LoginUseCase) : BaseViewModel<Action, State>() {
    /**
     * Also the seed of scan below; the Idle filter keeps this seed from ever being published.
     */
    override val initialState: State = State.Idle

    /**
     * Ignores the previous state, so each State depends only on the latest Change.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.Loading -> State.Loading
            is Change.EmptyUsername -> State.EmptyUsername
            is Change.EmptyPassword -> State.EmptyPassword
            is Change.AccountLocked -> State.AccountLocked
            is Change.AccountLockWarning -> State.AccountLockWarning
            is Change.InvalidUsername -> State.InvalidUsername
            is Change.RegisteredUser -> State.RegisteredUser
            is Change.PendingActivation -> State.PendingActivation
            is Change.RegionPrompt -> State.RegionPrompt
            is Change.Error -> State.Error(change.error)
            is Change.LoginSuccess -> State.LoginSuccess(change.user)
            is Change.LogoutSuccess -> State.LogoutSuccess
        }
    }

    /**
     * Must stay below initialState and reducer: Kotlin runs initializers and init blocks in order,
     * so moving it up would give scan a null seed.
     */
    init {
        bindActions()
    }

    private fun bindActions() {

        // switchMap drops an in-flight login when a newer Login arrives, so only the latest
        // attempt reaches the state.
        val loginChanges = actions
                .ofType(Action.Login::class.java)
                .switchMap { action ->
                    useCase.login(action.username,
                            action.password,
                            action.isLoginViaSignup)
                            .subscribeOn(Schedulers.io())
                            .map { user: User ->
                                if (user.isRegistered) {
                                    // Checked before pending and subscriber status: a registered
                                    // user outside signup gets RegisteredUser even if also a
                                    // subscriber, while through signup the same user logs in.
                                    if (action.isLoginViaSignup) {
                                        Change.LoginSuccess(user)
                                    } else {
                                        Change.RegisteredUser
                                    }
                                } else if(user.isPendingActivation) {
                                    Change.PendingActivation
                                } else if (user.hasBillingFailure || user.isSubscriber) {
                                    // Subscribers and users with a billing failure may proceed
                                    Change.LoginSuccess(user)
                                } else {
                                    // No branch matched, so the uuid is delivered as an Error
                                    // state rather than thrown, keeping the stream alive.
                                    Change.Error(
                                        InvalidUserException(
                                            user.uuid.toString()
                                        )
                                    )
                                }
                            }
                            .onErrorReturn {
                                // Known domain failures get dedicated Changes; anything else,
                                // network errors included, is wrapped in Change.Error. The first
                                // matching branch wins.
                                when {
                                    it is EmptyUsernameException -> Change.EmptyUsername
                                    it is EmptyPasswordException -> Change.EmptyPassword
                                    it is InvalidUsernameException -> Change.InvalidUsername
                                    it is AccountLockWarningException -> Change.AccountLockWarning
                                    it is RegionPromptException -> Change.RegionPrompt
                                    it is UserLockedOutException -> Change.AccountLocked
                                    it is UnknownHostException || it == ServerDownException -> {
                                        Change.Error(it)
                                    }
                                    else -> Change.Error(it)
                                }
                            }
                            .toObservable()
                            .startWith(Change.Loading)
                }


        // Emits Loading, then LogoutSuccess when the call completes or Error if it fails; a newer
        // Logout replaces a pending one.
        val logoutChanges = actions
                .ofType(Action.Logout::class.java)
                .switchMap {
                    useCase.logout()
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault<Change>(Change.LogoutSuccess)
                            .onErrorReturn {
                                Change.Error(it)
                            }
                            .toObservable()
                            .startWith(Change.Loading)
                }

        val changes = Observable.mergeArray(loginChanges, logoutChanges)
        // scan emits the seed Idle plus one state per Change, e.g. a successful login yields Idle,
        // Loading, LoginSuccess, and only the last two reach state. distinctUntilChanged then
        // drops a repeat such as a second Loading. onError only sees failures the inner streams
        // did not already convert.
        disposables +=
                changes.doOnNext { change ->
                    Timber.d("Received change: $change")
                }
                        .scan(initialState, BiFunction<State, Change, State> { state: State, change: Change ->
                            reducer(state, change)
                        })
                        .filter { it != State.Idle }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = Timber::e,
                                onNext = state::setValue)
    }
}
