/*
 * Turns Load actions into screen states for the past results list. Each Load fetches results on
 * the io scheduler, passes their zpfDelta to a second use case that builds a ZpfListUiModel, and
 * wraps it in a Change. The reducer folds changes into State, which is filtered, deduplicated and
 * pushed to state on the main thread. The pipeline is subscribed once, from init, and held in
 * disposables.
 */
package com.belvarex.onboarding.zpfassessment.education.pastzpflist.presentation

import android.annotation.SuppressLint
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.zpfassessment.education.pastzpflist.domain.PastZpfListResultsUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import timber.log.error

class PastZpfListViewModel(
        private val zpfAssessmentQuestionUseCase: ZpfAssessmentQuestionUseCase,
        private val pastZpfListResultsUseCase: PastZpfListResultsUseCase
) : BaseViewModel<Action, State>() {
    /**
     * Log tag for every Timber call in this class.
     */
    private val tag = PastZpfListViewModel::class.java.simpleName

    override val initialState: State
        get() = State.Idle

    /**
     * Ignores the previous state, so each change alone picks the next one; any change type not
     * matched here yields Idle, which the filter below drops.
     */
    private val reducer =
            { _: State, change: Change ->
                when (change) {
                    is Change.LoadZpfMix -> State.LoadedZpfMix(uiModel = change.resultUiModel)
                    is Change.Error -> State.Error(change.throwable)
                    else -> State.Idle
                }
            }

    // Runs after the reducer is set, since bindActions() uses it.
    init {
        bindActions()
    }

    @SuppressLint("LogNotTimber")
    private fun bindActions() {
        val loadTransform =
                ObservableTransformer<Action.Load, Change> { upstream ->
                    upstream
                            .switchMap {
                                // switchMap disposes a load still in flight when a new Load
                                // arrives, so only the latest request's result becomes state.
                                zpfAssessmentQuestionUseCase.loadResults()
                                        .flatMap {
                                            pastZpfListResultsUseCase.getZpfListUiModel(it.zpfDelta)
                                        }
                                        .map { Change.LoadZpfMix(it) as Change }
                                        .toObservable()
                                        .doOnError { Timber.tagged(tag).error(it) { "" } }
                                        .onErrorResumeNext(Observable.empty<Change>())
                                        .subscribeOn(Schedulers.io())
                            }
                }

        val changes =
                actions.ofType(Action.Load::class.java)
                        .compose(loadTransform)
                        .doOnNext { if (it is Change.Error) Timber.tagged(tag).error(it.throwable) { "" } }

        // scan starts from Idle, so its seed emission is filtered out; distinctUntilChanged uses
        // data class equality, so an identical uiModel loaded twice is sent to the view once.
        val states =
                changes
                        .scan(initialState, reducer)
                        .filter { it != State.Idle }
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())

        // A use case failure is only logged and ends that load alone, so a later Load still runs;
        // state keeps its last value. Any other stream error that reaches here is only logged.
        disposables += states.subscribeBy(
                onError = { Timber.tagged(tag).error(it) { "" } },
                onNext = state::setValue)
    }

}
