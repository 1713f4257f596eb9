/*
 * Enumerates six selection states for a question's answers, NONE among them.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

enum class QuestionSelectionStatus {
    SELECT_ALL_THAT_APPLY,
    SELECT_UP_T0_OR_NEXT_IF_NONE,
    SELECT_UP_TO,
    SELECT_MORE,
    SELECTED_MAX,
    NONE
}
