/*
 * Turns screen actions into screen states: each action type becomes a stream of changes, and the
 * streams are merged, folded by the reducer and posted on the main thread. Use-case calls run on
 * the io scheduler and report Loading first, then a success change or Error.
 */
package com.belvarex.notifications.reminders.edit.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.notifications.reminders.edit.domain.EditNotificationReminderUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class EditNotificationReminderViewModel(private val usecase: EditNotificationReminderUseCase) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    /**
     * Ignores the previous state: each change maps to exactly one state, so only the latest
     * outcome is shown.
     */
    private val reducer = { state: State, change: Change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.SetupScreen -> State.SetupScreen(change.mode)
            is Change.CreateReminderSuccess -> State.CreateReminderSuccess
            is Change.Success -> State.Success
            is Change.Error -> State.Error
        }
    }

    /**
     * Must stay below initialState and reducer, since Kotlin runs initializers in order and
     * bindActions reads both.
     */
    init {
        bindActions()
    }

    private fun bindActions() {

        val setupScreen = actions.ofType<Action.SetupScreen>()
                .switchMap { action -> Observable.just(Change.SetupScreen(action.mode) as Change) }


        // switchMap drops a create still in flight when a newer one arrives; any failure becomes
        // Error, so a use-case error never ends the merged stream.
        val createReminder = actions.ofType<Action.CreateReminder>()
                .switchMap { action ->

                    usecase.createReminder(action.notificationType, action.time, action.recurring)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map { Change.CreateReminderSuccess as Change }
                            .onErrorReturn { Change.Error }
                            .startWith(Change.Loading)
                }


        // The update call only completes, so toSingleDefault supplies Success; Loading is emitted
        // before the call starts.
        val updateReminder = actions.ofType<Action.UpdateReminder>()
                .switchMap { action ->

                    usecase.updateReminder(action.scheduleId, action.time)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault(Change.Success as Change)
                            .toObservable()
                            .onErrorReturn { Change.Error }
                            .startWith(Change.Loading)
                }

        // Delete also ends in Success, so the screen cannot tell it apart from an update.
        val deleteReminder = actions.ofType<Action.DeleteReminder>()
                .switchMap { action ->

                    usecase.deleteReminder(action.scheduleId)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault(Change.Success as Change)
                            .toObservable()
                            .onErrorReturn { Change.Error }
                            .startWith(Change.Loading)
                }

        // From here on, this local name hides the base-class actions; scan emits the seed, then
        // one state per change, and onError only logs, after which no further states arrive.
        val actions = Observable.mergeArray(
                setupScreen,
                updateReminder,
                createReminder,
                deleteReminder
        )

        // The idle seed state is never pushed to observers.
        disposables += actions
                .scan(initialState, reducer)
                .filter { it != State.Idle }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = state::setValue
                )
    }
}
