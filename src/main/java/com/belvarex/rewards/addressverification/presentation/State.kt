/*
 * Screen states for address verification, each one emitted by the view model's reducer.
 */
package com.belvarex.rewards.addressverification.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.rewards.addressverification.ui.model.HighlightedShippingAddressUiModel

sealed class State : BaseState {
    /**
     * Idle is the default seed and is filtered out before posting, so it is never posted.
     */
    object Idle : State()

    data class HighlightedShippingAddress(val highlightedShippingAddressUiModel: HighlightedShippingAddressUiModel) :
        State()

    object HighlightedShippingAddressError : State()

}
