/*
 * Holds five flags for the feedback dialog, each false by default, as immutable Mavericks state
 * whose fields are all read-only.
 */
package com.belvarex.growth.feedback.dialog.ui

import com.airbnb.mvrx.MavericksState

data class State(
    val positiveFeedbackSubmitted: Boolean = false,
    val neutralFeedbackSubmitted: Boolean = false,
    val changeOfHeart: Boolean = false,
    val negativeFeedbackSubmitted: Boolean = false,
    val negativeFeedbackConfirmationDismissed: Boolean = false,
) : MavericksState
