/*
 * Turns reminder-settings actions into one sequence of screen states. Each action type is routed
 * to its own use case call on the IO scheduler. Every call emits Loading first, then one success
 * or error change. All changes merge into one stream, are folded by the reducer, and are delivered
 * on the main thread.
 */
package com.belvarex.notifications.reminders.settings.presentation

import androidx.annotation.VisibleForTesting
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.notifications.reminders.settings.domain.RemindersSettingsUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RemindersSettingsViewModel(@VisibleForTesting val usecase: RemindersSettingsUseCase)
    : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle
    /**
     * Ignores the previous state: each Change maps to exactly one State, so the most recent change
     * alone decides what is shown.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.Loading -> {
                State.Loading
            }
            is Change.GetRemindersSuccess -> {
                State.GetRemindersSuccess(change.reminders)
            }
            is Change.GetRemindersError -> {
                State.GetRemindersError
            }
            is Change.CreateReminderSuccess -> {
                State.CreateReminderSuccess(change.time)
            }
            is Change.CreateReminderError -> {
                State.CreateReminderError
            }
            is Change.DeleteRemindersSuccess -> {
                State.DeleteRemindersSuccess
            }
            is Change.DeleteRemindersError -> {
                State.DeleteRemindersError
            }
        }
    }

    /**
     * Runs after initialState and reducer are initialised, because Kotlin initialises members in
     * declaration order; moving them below this block would hand null to scan.
     */
    init {
        bindActions()
    }

    private fun bindActions() {
        val loadRemindersUseCase = actions
                .ofType<Action.GetReminders>()
                .switchMap {
                    // switchMap drops an unfinished load when a new GetReminders arrives, and
                    // onErrorReturn turns failures into a Change so the merged stream never
                    // terminates.
                    usecase.getReminders()
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .map { Change.GetRemindersSuccess(it) as Change }
                            .onErrorReturn { Change.GetRemindersError }
                            .startWith(Change.Loading)
                }

        // A failure in the creation or in the follow-up reload is reported as CreateReminderError,
        // so a reload failure follows an already emitted CreateReminderSuccess.
        val saveReminderUseCase = actions
                .ofType<Action.CreateReminder>()
                .switchMap { action ->
                    usecase.createReminder(action.notificationType, action.time, action.recurring)
                            .subscribeOn(Schedulers.io())
                            .toObservable()
                            .flatMap { _ ->
                                // Report the created reminder, then reload the full reminder list
                                Observable.just(Change.CreateReminderSuccess(action.time) as Change)
                                        .mergeWith(usecase.getReminders().map { remindersModel ->
                                            Change.GetRemindersSuccess(remindersModel) as Change
                                        })
                            }
                            .onErrorReturn { Change.CreateReminderError }
                            .startWith(Change.Loading)
                }

        // deleteReminder emits no value, so toSingleDefault supplies DeleteRemindersSuccess when
        // it completes.
        val deleteReminderUseCase = actions
                .ofType<Action.DeleteReminders>()
                .switchMap { action ->
                    usecase.deleteReminder(action.scheduleId)
                            .subscribeOn(Schedulers.io())
                            .toSingleDefault<Change>(Change.DeleteRemindersSuccess)
                            .toObservable()
                            .onErrorReturn { Change.DeleteRemindersError }
                            .startWith(Change.Loading)
                }

        val actions = Observable.mergeArray(
                loadRemindersUseCase,
                saveReminderUseCase,
                deleteReminderUseCase
        )

        // scan emits its seed first, and the Idle filter drops only that seed because the reducer
        // never returns Idle. onError only logs, since each branch already converts its own
        // errors.
        disposables += actions.scan(initialState, reducer)
                .filter { it != State.Idle }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = state::setValue
                )
    }
}
