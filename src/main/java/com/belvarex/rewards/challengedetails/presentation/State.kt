/*
 * Immutable Mavericks state for the screen: viewState stays Uninitialized until a request starts,
 * and messageTemplateResId 0 means no string resource has been chosen.
 */
package com.belvarex.rewards.challengedetails.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel

data class State(
    val viewState: Async<ViewState> = Uninitialized,
    val oldChallenge: ChallengeUiModel? = null,
    val messageTemplateResId: Int = 0,
    val challengeIdentifier: ChallengeIdentifier = ChallengeIdentifier(),
) : MavericksState
