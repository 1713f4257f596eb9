/*
 * Loads ZPF results when a Load action arrives and publishes the outcome as screen state. Each
 * load fetches the assessment results, passes their zpfDelta to the display use case, and wraps
 * the result or the failure in a Change. Errors are logged, each Change is reduced into a State,
 * and the State is posted on the main thread through state's setValue. The action binding runs in
 * init, so the subscription exists from construction.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.zpfassessment.education.zpf2.domain.YourNewZpfUseCase
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi.Action
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi.Change
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.mvi.State
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class YourNewZpfViewModel(
    private val zpfAssessmentDisplayResultsUseCase: YourNewZpfUseCase,
    private val zpfAssessmentQuestionUseCase: ZpfAssessmentQuestionUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle


    /**
     * The previous state is ignored. Any Change other than LoadZpf or Error becomes Idle, which
     * the filter below then drops.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.LoadZpf -> State.LoadedZpf(change.resultUiModel)
            is Change.Error -> State.Error(change.throwable)
            else -> State.Idle
        }
    }

    private val tag = YourNewZpfViewModel::class.java.simpleName

    init {
        bindActions()
    }


    private fun bindActions() {
        val load =
            actions.ofType(Action.Load::class.java)
                .switchMap {
                    zpfAssessmentQuestionUseCase.loadResults()
                        .flatMap { zpfAssessmentDisplayResultsUseCase.loadZpfList(it.zpfDelta) }
                        .map { Change.LoadZpf(it) as Change }
                        .toObservable()
                        .onErrorReturn { Change.Error(it) }
                        .subscribeOn(Schedulers.io())
                }
        disposables += load
            .doOnNext { change -> if (change is Change.Error) Timber.tagged(tag).e(change.throwable) }
            .scan(initialState) { state: State, action -> reducer(state, action) }
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.tagged(tag).e(it) },
                onNext = state::setValue
            )
    }

}
