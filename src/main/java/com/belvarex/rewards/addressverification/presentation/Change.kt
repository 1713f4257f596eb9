/*
 * Results of the highlight pipeline, which the view model's reducer turns into states: either a
 * highlighted address model or an error.
 */
package com.belvarex.rewards.addressverification.presentation

import com.belvarex.rewards.addressverification.ui.model.HighlightedShippingAddressUiModel

sealed class Change {
    data class HighlightedShippingAddress(val highlightedShippingAddressUiModel: HighlightedShippingAddressUiModel) :
        Change()

    object HighlightedShippingAddressError : Change()
}
