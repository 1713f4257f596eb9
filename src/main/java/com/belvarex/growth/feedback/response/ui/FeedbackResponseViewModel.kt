/*
 * Turns PostFeedback actions into submission calls, folds the resulting changes into State, and
 * posts that State for the activity to observe. bindActions runs from init, so the pipeline is
 * live as soon as the view model is built.
 */
package com.belvarex.growth.feedback.response.ui

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.growth.feedback.response.domain.FeedbackResponseUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import timber.log.e

class FeedbackResponseViewModel @Inject constructor(
    private val useCase: FeedbackResponseUseCase
) : BaseViewModel<Action, State>() {
    override val initialState = State(isIdle = true)
    private val tag = FeedbackResponseViewModel::class.java.simpleName

    /**
     * Loading resets every flag, so an earlier isPostSuccess cannot mask a later PostError, since
     * renderState checks isPostSuccess first.
     */
    private val reducer = { state: State, change: Change ->
        when (change) {
            is Change.Loading -> state.copy(isIdle = false, isError = false, isLoading = true, isPostSuccess = false, isPostError = false)
            is Change.PostSuccess -> state.copy(isLoading = false, isPostSuccess = true)
            is Change.PostError -> state.copy(isLoading = false, isPostError = true)
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        disposables += feedbackPostedChange()
            .scan(initialState, { state: State, change: Change -> reducer(state, change) })
            .filter { !it.isIdle }
            .distinctUntilChanged()
            .subscribeBy(onError = { Timber.tagged(tag).e(it) { "" } }, onNext = state::postValue)
    }

    private fun feedbackPostedChange(): Observable<Change> {
        return actions.ofType(Action.PostFeedback::class.java)
            .switchMap {
                useCase.submitFeedback(it.feedback)
                    .subscribeOn(Schedulers.io())
                    .toSingleDefault<Change>(Change.PostSuccess)
                    .onErrorReturn { Change.PostError(it) }
                    .toObservable()
                    .startWith(Change.Loading)
            }
    }
}
