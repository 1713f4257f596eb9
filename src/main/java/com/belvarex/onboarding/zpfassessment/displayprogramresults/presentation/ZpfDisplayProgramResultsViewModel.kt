/*
 * Drives the program-results screen by turning three kinds of actions into state: loading results,
 * updating the user profile from the assessment, and cancelling the assessment. Each action type
 * feeds its own Rx stream of Change values. The streams are merged and folded by the reducer into
 * State, which is published on the main thread. Every stream uses switchMap, so a new action of
 * the same type cancels the work still running for the previous one.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.zpfassessment.displayprogramresults.domain.ZpfAssessmentDisplayResultsUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfDelta
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfPlateInfo
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable

import timber.log.Timber

class ZpfDisplayProgramResultsViewModel(
    private val zpfAssessmentDisplayResultsUseCase: ZpfAssessmentDisplayResultsUseCase,
    private val zpfAssessmentQuestionUseCase: ZpfAssessmentQuestionUseCase,
    private val userManager: UserManager,
    private val tempPrefsManager: TempPreferencesManager
) : BaseViewModel<Action, State>() {
    override val initialState: State
        get() = State.Idle

    private val tag = ZpfDisplayProgramResultsViewModel::class.java.simpleName

    /**
     * Ignores the previous state: each Change maps to exactly one State, so the screen always
     * reflects only the latest change.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.Loaded -> State.Loaded(change.resultUiModel)
            is Change.UserUpdated -> State.UserUpdated
            is Change.AssessmentDataCleared -> State.AssessmentDataCleared
            is Change.Error -> State.Error
            is Change.LoadResultsError -> State.LoadError
            is Change.UpdateUserError -> State.UserUpdateError
        }
    }

    init {
        // Runs after reducer and tag are initialised because Kotlin initialises properties and
        // init blocks in declaration order; moving this block above reducer would make scan
        // receive a null reducer.
        bindActions()
    }

    private fun bindActions() {
        val loadAction = bindLoadAction()
        val updateUserAction = bindUpdateUserAction()
        val clearAssessmentAction = bindClearAssessmentAction()

        // scan emits initialState first, and the filter keeps that Idle seed from reaching
        // observers. If this merged stream ever errors, it ends, and no later actions are handled.
        disposables += Observable.merge(loadAction, updateUserAction, clearAssessmentAction)
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = state::setValue,
                onError = {
                    val tree = Timber.tagged(tag)
                    // 6 is the error priority
                    if (tree.isLoggable(6, null)) {
                        // Logs only the throwable, with an empty message, and only when the tagged
                        // tree accepts that priority.
                        tree.rawLog(6, null, it, "")
                    }
                }
            )
    }

    private fun bindLoadAction(): Observable<Change> {
        // Unlike the other actions, no Loading change is emitted here. Failures become
        // LoadResultsError, so the merged stream stays alive.
        return actions.ofType<Action.Load>()
            .switchMap { action: Action.Load ->
                userManager.getUser()
                    .flatMap { user: User ->
                        if (action.fromDeeplink) {
                            // Deeplink entry uses the mix and goal settings already stored on the
                            // user, through the load overload that takes no delta.
                            zpfAssessmentDisplayResultsUseCase.load(
                                user.zpfMix,
                                action.currentSlug,
                                user.activityGoalSettings
                            )
                        } else if (user.programPlan == ProgramPlan.MAX_POINTS_SIMPLE) {
                            // Builds a delta with one ZpfPlateInfo per mix entry, so a three-entry
                            // mix gives a three-entry delta, and passes no goal settings.
                            zpfAssessmentDisplayResultsUseCase.load(
                                user.zpfMix,
                                ZpfDelta(user.zpfMix.map { ZpfPlateInfo(it) }),
                                action.currentSlug,
                                null
                            )
                        } else {
                            // All other users get their mix, delta and goal settings from the
                            // assessment results, not from the stored user.
                            zpfAssessmentQuestionUseCase.loadResults()
                                .flatMap { response ->
                                    zpfAssessmentDisplayResultsUseCase.load(
                                        response.zpfMix,
                                        response.zpfDelta,
                                        action.currentSlug,
                                        response.activityGoalSettings
                                    )
                                }
                        }
                    }
                    .map<Change> { Change.Loaded(it) }
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { error: Throwable ->
                        Change.LoadResultsError(error)
                    }
            }
    }

    private fun bindUpdateUserAction(): Observable<Change> {
        return actions.ofType<Action.UpdateUser>()
            .switchMap { action: Action.UpdateUser ->
                val updateUserProfile = userManager.getUser().flatMapCompletable {
                    // The user value is not read; getUser only has to succeed before the deferred
                    // results request is created on subscription.
                    Completable.defer {
                        zpfAssessmentQuestionUseCase.loadResults()
                            .flatMapCompletable { response ->
                                updateUserProfile(response, action.currentSlug)
                            }
                    }
                }
                // andThen keeps the order: saved answers are posted only after the profile update
                // completes, and any failure skips the remaining steps.
                val postSavedAnswers: Completable =
                    updateUserProfile.andThen(Completable.defer {
                        zpfAssessmentQuestionUseCase.postSavedAnswers()
                    })
                val refreshRemoteUser = postSavedAnswers.andThen(Completable.defer {
                    // Bridges the suspending refresh into a Completable. Unconfined lets it start
                    // on the io thread chosen by subscribeOn.
                    rxCompletable(Dispatchers.Unconfined) {
                        userManager.refreshRemoteUser()
                    }
                }).subscribeOn(Schedulers.io())

                // Emits Loading, then UserUpdated once all three steps finish. An error is turned
                // into a Change by getUpdateUserErrorType.
                refreshRemoteUser.toSingleDefault<Change>(
                    Change.UserUpdated
                )
                    .onErrorReturn { error ->
                        getUpdateUserErrorType(error, action.currentSlug)
                    }
                    .toObservable()
                    .startWith(Change.Loading)
            }
    }

    private fun bindClearAssessmentAction(): Observable<Change> {
        return actions.ofType<Action.CancelAssessment>()
            .switchMap { action: Action.CancelAssessment ->
                clearAssessment().andThen(Completable.defer {
                    // The flag is written only after clearing succeeds and only for
                    // FOOD_2022_CURRENT. If clearing fails, the flag is not written and an Error
                    // change is emitted instead.
                    if (action.currentSlug == SignupProgramType.FOOD_2022_CURRENT) {
                        tempPrefsManager.putBoolean(
                            "assessmentUserDidSkipIntro",
                            true
                        )
                    }
                    Completable.complete()
                })
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.AssessmentDataCleared)
                    .onErrorReturn { error: Throwable ->
                        Change.Error(
                            error
                        )
                    }
                    .toObservable()
                    .startWith(Change.Loading)
            }
    }

    /**
     * Forwards the mix, diabetes flag and goal settings from the results response, together with
     * the slug, which may be null here.
     */
    private fun updateUserProfile(
        zpfVariantAnswerResponse: ZpfVariantAnswerResponse,
        currentSlug: SignupProgramType?
    ): Completable {
        return zpfAssessmentQuestionUseCase.updateUserProfile(
            zpfVariantAnswerResponse.zpfMix,
            zpfVariantAnswerResponse.hasDiabetes,
            zpfVariantAnswerResponse.activityGoalSettings,
            currentSlug
        )
    }

    /**
     * FOOD_2022_CURRENT maps to UpdateUserError, which the reducer turns into UserUpdateError.
     * Every other slug gets the generic Error state.
     */
    private fun getUpdateUserErrorType(error: Throwable, currentSlug: SignupProgramType): Change {
        return if (currentSlug == SignupProgramType.FOOD_2022_CURRENT) {
            Change.UpdateUserError(error)
        } else {
            Change.Error(error)
        }
    }

    /**
     * Shared by the cancel flow, which runs it before any flag is written.
     */
    private fun clearAssessment(): Completable {
        return zpfAssessmentQuestionUseCase.clearAssessmentData()
    }
}
