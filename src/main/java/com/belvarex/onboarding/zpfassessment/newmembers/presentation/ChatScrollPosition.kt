package com.belvarex.onboarding.zpfassessment.newmembers.presentation

/**
 * This indication will be used to determine where (top or bottom) the chat list will be scrolled at.
 */
internal enum class ChatScrollPosition {
    /**
     * TOP and BOTTOM are the only scroll targets for the chat list.
     */
    TOP,
    BOTTOM
}
