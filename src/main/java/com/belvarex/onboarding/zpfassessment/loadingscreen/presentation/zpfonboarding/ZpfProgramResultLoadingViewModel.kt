/*
 * Turns each Load action into a profile update followed by a remote user refresh, and publishes
 * the outcome as screen state. The inner chain for one load emits Loading first, then Complete or
 * Error. The outer chain folds those changes into State through the reducer. It then drops Idle
 * and repeats, and posts the result to state on the main thread.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.common.getSignUpProgramType
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.Action
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.Change
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.State
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

class ZpfProgramResultLoadingViewModel(
    private val userManager: UserManager,
    private val zpfAssessmentQuestionUseCase: ZpfAssessmentQuestionUseCase
) : BaseViewModel<Action, State>() {
    override val initialState: State.Idle = State.Idle
    private val tag = ZpfProgramResultLoadingViewModel::class.java.simpleName

    /**
     * The previous state is ignored, so each Change maps straight to one State.
     */
    private val reducer: (State, Change) -> State = { _: State, change: Change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.Complete -> State.Complete
            is Change.Error -> State.Error
        }
    }

    init {
        // switchMap drops the inner chain of an earlier Load when a new one arrives, so only the
        // newest load's changes reach state.
        disposables += actions.ofType<Action.Load>()
            .switchMap { action ->
                Completable.defer {
                    // Runs inside defer, so the user is read on the io thread at each
                    // subscription. A missing user or flag counts as false.
                    val hasDiabetes = userManager.getUserBlocking()?.hasDiabetes ?: false
                    val zpfProgramType = getSignUpProgramType(hasDiabetes)
                    // The refresh runs only after this update completes. If the update fails, the
                    // refresh is skipped and onErrorReturn turns the failure into Change.Error,
                    // with the message text "null" when the message is absent.
                    zpfAssessmentQuestionUseCase.updateUserProfile(
                        zpfMix = action.assessmentResult.zpfMix,
                        hasDiabetes = hasDiabetes,
                        activityGoalSetting = action.assessmentResult.activityGoalSettings,
                        programType = zpfProgramType
                    )
                }.andThen(
                    Completable.defer {
                        // Reload the remote user once the profile has been updated
                        rxCompletable(Dispatchers.Unconfined) {
                            userManager.refreshRemoteUser()
                        }
                    }
                ).toSingleDefault<Change>(Change.Complete)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .onErrorReturn { Change.Error(it.message.toString()) }
                    .startWith(Change.Loading)
            }.scan(initialState) { previousState: State, change: Change -> reducer(previousState, change) }
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = state::setValue,
                onError = { throwable: Throwable ->
                    val tree = Timber.tagged(tag)
                    if (tree.isLoggable(6, null)) {
                        // Only errors that escape the per-load onErrorReturn reach this handler,
                        // and they end the subscription.
                        tree.rawLog(6, null, throwable, "")
                    }
                }
            )
    }
}
