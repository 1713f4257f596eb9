/*
 * Turns reminder actions into screen states with RxJava. The actions stream is split by type:
 * setup yields its change at once, while a create request calls the use case on the io scheduler
 * and emits loading, then success or error. Both branches merge, pass through the reducer, and are
 * posted to state on the main thread.
 */
package com.belvarex.notifications.reminders.presentation

import android.util.Log
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.notifications.reminders.domain.NotificationReminderUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class NotificationReminderViewModel constructor(
    private val usecase: NotificationReminderUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    /**
     * Ignores the previous state, so each change alone decides the next state.
     */
    private val reducer: (State, Change) -> State = { _, change: Change ->
        when (change) {
            Change.SetupScreen -> State.SetupScreen
            Change.CreateReminderSuccess -> State.CreateReminderSuccess
            Change.CreateReminderError -> State.CreateReminderError
            Change.Loading -> State.Loading
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val setupScreen = actions
            .ofType(Action.SetupScreen::class.java)
            .switchMap {
                Observable.just<Change>(Change.SetupScreen)
            }

        val createReminder = actions
            .ofType(Action.CreateReminder::class.java)
            .switchMap {
                // Because of switchMap, a newer create request disposes an earlier one still
                // running, so only the latest result is reported.
                usecase.createReminder(it.notificationType, it.time, it.recurring)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map<Change>{ Change.CreateReminderSuccess }
                    .onErrorReturn {
                        // A failed use case call becomes an error change, so it does not end the
                        // merged stream and later actions still work.
                        Change.CreateReminderError
                    }.startWith(Change.Loading)
            }

        // The scan is seeded with Idle, which the filter then drops, so state only receives values
        // produced by changes, delivered on the main thread.
        disposables += Observable.mergeArray(
            setupScreen,
            createReminder
        ).doOnNext {
            if (Timber.isLoggable(Log.DEBUG, null)) {
                Timber.rawLog(Log.DEBUG, null, null, "Received change: $it")
            }
        }
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    if (Timber.isLoggable(Log.ERROR, null)) {
                        Timber.rawLog(Log.ERROR, null, it, "")
                    }
                },
                onNext = {
                    state.value = it
                }
            )
    }
}
