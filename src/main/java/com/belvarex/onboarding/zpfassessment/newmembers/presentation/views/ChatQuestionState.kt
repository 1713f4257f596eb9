/*
 * Lists the chat stages that decide which messages the assessment chat adapter shows.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation.views

internal enum class ChatQuestionState {
    GREETING, USER_RESPONSE, COMPLETION
}
