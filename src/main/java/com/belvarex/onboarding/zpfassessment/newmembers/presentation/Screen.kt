/*
 * Lists the screens the viewModel can render. Each one is a stateless object, so screens compare
 * by identity and carry no payload, unlike several Change variants.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

/**
 * The list of possible states a viewModel can propagate through
 */
sealed class Screen {
    object ChatIdle : Screen()
    object Intro : Screen()
    object ProceedToNextActivity : Screen()
    object Loading : Screen()
    object InitializeChat : Screen()
    object ShowQuestion: Screen()
    object Idle : Screen()
    object SetupChatAnswersList : Screen()
    object RenderRepeatedQuestion : Screen()
    object QuestionAnswersUpdate : Screen()
    object RenderUserResponse : Screen()
    object CompleteAssessment : Screen()
    object CompletionError : Screen()
}
