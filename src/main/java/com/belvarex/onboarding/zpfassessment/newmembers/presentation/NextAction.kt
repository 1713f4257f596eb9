package com.belvarex.onboarding.zpfassessment.newmembers.presentation

/**
 * To keep track of which action the onboarding must perform next.
 */
enum class NextAction {
    /**
     * The constants are ordered as the onboarding steps through a question, from showing it to
     * finishing the assessment.
     */
    RENDER_SHOW_QUESTION,
    RENDER_USER_SELECTION,
    RENDER_COMPLETED_QUESTION_STATE,
    RENDER_FINISHED_ASSESSMENT
}
