/*
 * Mavericks view model for the feedback dialog. The fragment sends Actions, handleAction routes
 * each one to a handler, and the handlers set State flags that the dialog renders. Positive
 * feedback, neutral feedback and submitted negative feedback also record the current time through
 * the use case; the other actions only change state.
 */
package com.belvarex.growth.feedback.dialog.ui

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.growth.feedback.dialog.di.FeedbackDialogComponent
import com.belvarex.growth.feedback.dialog.domain.FeedbackDialogUseCase
import com.belvarex.mavericks.BaseViewModel

class FeedbackDialogViewModel(
    private val useCase: FeedbackDialogUseCase,
    state: State,
) : BaseViewModel<Action, State>(state) {
    companion object : MavericksViewModelFactory<FeedbackDialogViewModel, State> {
        /**
         * Builds a Dagger component from the activity's app component on each call and takes the
         * use case from it.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): FeedbackDialogViewModel {
            val component = FeedbackDialogComponent.getComponent(viewModelContext.activity)
            return FeedbackDialogViewModel(component.getFeedbackDialogUseCase(), state)
        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            Action.PositiveButtonClick -> positiveFeedbackChange()
            Action.NeutralButtonClick -> neutralFeedbackChange()
            Action.NegativeButtonClick -> negativeFeedbackChange()
            is Action.NegativeFeedbackSubmitted -> negativeFeedbackSubmitted(action)
            Action.NegativeFeedbackDismissed -> negativeFeedbackDismissed()
            Action.NegativeFeedbackConfirmationClick -> negativeFeedbackConfirmationDismissed()
        }
    }

    private fun positiveFeedbackChange() {
        // Passes false as show-again, unlike the neutral and negative-submitted paths, which go
        // through setAppRated with true.
        useCase.setAppRatedAndPostFeedback(System.currentTimeMillis(), false)
        withState { state -> setState { state.copy(positiveFeedbackSubmitted = true) } }
    }


    private fun neutralFeedbackChange() {
        useCase.setAppRated(System.currentTimeMillis())
        withState { state -> setState { state.copy(neutralFeedbackSubmitted = true) } }
    }

    private fun negativeFeedbackChange() {
        // Nothing is stored on this path; only the changeOfHeart flag is turned on.
        withState { state -> setState { state.copy(changeOfHeart = true) } }
    }

    private fun negativeFeedbackSubmitted(action: Action.NegativeFeedbackSubmitted) {
        useCase.setAppRated(System.currentTimeMillis())
        withState { state -> setState { state.copy(changeOfHeart = false, negativeFeedbackSubmitted = true) } }
    }

    private fun negativeFeedbackDismissed() {
        // Clears both negative flags and stores nothing.
        withState { state -> setState { state.copy(changeOfHeart = false, negativeFeedbackSubmitted = false) } }
    }

    private fun negativeFeedbackConfirmationDismissed() {
        withState { state ->
            setState {
                // Sets the confirmation flag while clearing the two negative flags, so after
                // confirmation only negativeFeedbackConfirmationDismissed stays set among the
                // three.
                state.copy(
                    changeOfHeart = false,
                    negativeFeedbackSubmitted = false,
                    negativeFeedbackConfirmationDismissed = true
                )
            }
        }
    }
}
