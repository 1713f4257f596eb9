/*
 * Holds the badges load result for the library screens. It also derives whether the empty state
 * should show.
 */
package com.belvarex.achievements.badgeslibrary.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.achievements.badgeslibrary.ui.models.BadgesSectionsResponse

data class State(
    val badgesSectionsResponse: Async<BadgesSectionsResponse> = Uninitialized
) : MavericksState {
    /**
     * This is computed in the constructor, so each copy made by execute recomputes it. It is false
     * for Uninitialized, Loading and Fail, and true only for a Success with no sections.
     */
    val emptyStateIsVisible: Boolean =
        badgesSectionsResponse is Success && badgesSectionsResponse().badgesSections.isEmpty()
}
