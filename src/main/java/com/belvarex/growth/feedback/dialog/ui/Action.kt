/*
 * User events the feedback dialog sends to its view model, which maps each one to a state change
 * in handleAction.
 */
package com.belvarex.growth.feedback.dialog.ui

sealed class Action {
    data object PositiveButtonClick : Action()
    data object NeutralButtonClick : Action()
    data object NegativeButtonClick : Action()
    data class NegativeFeedbackSubmitted(val content: String) : Action()
    data object NegativeFeedbackDismissed : Action()
    data object NegativeFeedbackConfirmationClick : Action()
}
