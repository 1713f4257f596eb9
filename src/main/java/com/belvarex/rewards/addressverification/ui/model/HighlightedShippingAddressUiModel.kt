/*
 * Groups HighlightChange lists by shipping address field, with one list each for both street
 * lines, city, state and postal code.
 */
package com.belvarex.rewards.addressverification.ui.model

import com.belvarex.rewards.addressverification.domain.model.HighlightChange

data class HighlightedShippingAddressUiModel(
    val streetAddress1Changes: List<HighlightChange>,
    val streetAddress2Changes: List<HighlightChange>,
    val cityChanges: List<HighlightChange>,
    val stateChanges: List<HighlightChange>,
    val postalCodeChanges: List<HighlightChange>
)
