/*
 * Turns incoming actions into screen states for the My Day screen. Each private stream picks one
 * action type from the inherited actions, maps it to a Change on an IO scheduler or the injected
 * coroutine dispatcher, and the streams are merged in init, folded by the reducer into a State and
 * posted on the main thread. A separate StateFlow carries provider error dialog details:
 * updateDialogInfo sets it, and the connection-failed acknowledgement clears it. The block check
 * and the assessment start also write flags to temp preferences as side effects.
 */
package com.belvarex.myday.ui

import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Provider.StatusCode
import com.belvarex.connected_devices.domain.usecases.ProviderErrorCheckUseCase
import com.belvarex.connected_devices.presentation.dialog.model.StatusDialogUIModel
import com.belvarex.connected_devices.presentation.dialog.model.StatusDialogUIModelMapper
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.myday.ui.Change.HTSProviderError
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.rxObservable
import timber.log.Timber

/**
 * ViewModel for [MyDayFragment].
 */
class MyDayFragmentViewModel(
    private val tempPreferencesManager: TempPreferencesManager,
    private val userManager: UserManager,
    private val providerErrorCheckUseCase: ProviderErrorCheckUseCase,
    private val dispatcher: CoroutineDispatcher,
    private val preferencesManager: UserPreferencesManager
) : BaseViewModel<Action, State>() {

    /**
     * The default initial state of the ViewModel
     */
    override val initialState: State = State.Idle

    /**
     * Tag for the Timber error log in the init subscription.
     */
    private val tag: String = MyDayFragmentViewModel::class.java.simpleName

    // Function class to determine the correct [State] based on the current [Change]
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.ShouldBlockMyDay -> {
                State.ShouldBlockMyDay(change.shouldBlock)
            }
            is Change.ShowFp2022Assessment -> {
                State.ShowFp2022Assessment(change.user)
            }
            is HTSProviderError -> {
                // A provider error without a UI model reduces to Idle, so the filter in init drops
                // it and observers keep their previous state.
                change.uiModel?.let { State.LaunchHTSProviderError(it, change.statusCode) }
                    ?: State.Idle
            }

            is Change.ResetState -> State.Idle
        }
    }

    /**
     * Both fields default to null, so ProviderDialogInfo() means no dialog is to be shown.
     */
    data class ProviderDialogInfo(
        val uiModel: StatusDialogUIModel? = null,
        val statusCode: Provider.StatusCode? = null
    )

    private val _providerErrorDialog =
        MutableStateFlow(ProviderDialogInfo())
    val providerErrorDialog: StateFlow<ProviderDialogInfo> = _providerErrorDialog.asStateFlow()

    /**
     * Combines all [Change]s into a single [Observable] that determines the correct [State]
     */
    init {
        /**
         * Scan starts from Idle and keeps Idle states internally, but they are filtered out before
         * distinctUntilChanged. So a state equal to the last emitted one stays suppressed even
         * after a reset in between. Any error ends the whole merged subscription after it is
         * logged.
         */
        disposables += Observable
            .mergeArray(
                checkShouldBlockMyDayChange(),
                fp2022AssessmentInitiatedChange(),
                checkForHTSProviderError(),
                resetState(),
                acknowledgeConnectionFailed()
            )
            .scan(initialState) { state, change -> reducer(state, change) }
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = state::setValue,
                onError = { Timber.tagged(tag).e(it) }
            )
    }

    /**
     * Calling with no argument clears the dialog info.
     */
    fun updateDialogInfo(newValue: ProviderDialogInfo = ProviderDialogInfo()) {
        _providerErrorDialog.value = newValue
    }

    /**
     * Checks value yielded from [UserManager.getUser]'s [User.getZpfMix].
     * If it's null or empty, block user from proceeding to [MyDayFragment]
     */
    private fun checkShouldBlockMyDayChange(): Observable<Change.ShouldBlockMyDay> =
        actions
            .ofType<Action.CheckShouldBlockMyDay>()
            .switchMap {
                // Because of switchMap, a newer check action drops a user lookup that is still
                // pending.
                userManager.getUser()
                    .map { shouldBlockMyDay(it) }
                    .toObservable()
                    .map {
                        // The flag is stored before the change is emitted, and this runs on the IO
                        // scheduler.
                        tempPreferencesManager.putBoolean(
                            "SHOULD_BLOCK_MY_DAY_KEY",
                            it
                        )
                        Change.ShouldBlockMyDay(it)
                    }
                    .subscribeOn(Schedulers.io())
            }

    private fun fp2022AssessmentInitiatedChange(): Observable<Change.ShowFp2022Assessment> =
        actions
            .ofType<Action.Fp2022AssessmentInitiated>()
            .switchMap {
                // The skip-intro flag is reset to false each time the assessment starts, before
                // the user is emitted.
                userManager.getUser()
                    .flatMapObservable { user ->
                        tempPreferencesManager.putBoolean(
                            "assessmentUserDidSkipIntro",
                            false
                        )
                        Observable.just(Change.ShowFp2022Assessment(user))
                    }
                    .subscribeOn(Schedulers.io())
            }

    internal fun shouldBlockMyDay(user: User): Boolean {
        // Both a null and an empty zpfMix (for example "") return true, which blocks the screen.
        return user.zpfMix.isNullOrEmpty()
    }

    private fun checkForHTSProviderError(): Observable<HTSProviderError> =
        actions
            .ofType<Action.CheckHTSProviderErrors>()
            .switchMap {
                // The use case runs on the injected dispatcher and sends one change, then the
                // stream completes. A failure inside becomes HTSProviderError(null, OK), which the
                // reducer turns into Idle.
                rxObservable(dispatcher) {
                    val result = providerErrorCheckUseCase.execute()
                    val statusCode = result.first
                    val eomsClientId = result.second
                    val uiModel = StatusDialogUIModelMapper.toStatusDialogUIModel(statusCode, eomsClientId)
                    // An empty client id discards the mapped model, so no dialog state is produced
                    // for this status code.
                    val finalModel = if (eomsClientId.isEmpty()) null else uiModel
                    send(
                        HTSProviderError(
                            uiModel = finalModel,
                            statusCode = statusCode
                        )
                    )
                }.onErrorReturnItem(HTSProviderError(null, StatusCode.OK))
            }

    private fun acknowledgeConnectionFailed(): Observable<Change.ResetState> =
        actions
            .ofType<Action.ConnectionFailedAcknowledged>()
            .switchMap {
                // The acknowledgement and the dialog reset run synchronously inside switchMap,
                // before ResetState is emitted.
                providerErrorCheckUseCase.acknowledgeConnectionFailed()
                _providerErrorDialog.value = ProviderDialogInfo()
                Observable.just(Change.ResetState)
            }

    private fun resetState(): Observable<Change.ResetState> =
        actions
            .ofType<Action.ResetState>()
            .switchMap {
                // ResetState brings the scan back to Idle without emitting anything to observers.
                Observable.just(Change.ResetState)
            }
}
