package com.belvarex.rewards.addressverification.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress

/**
 * Sealed set of BaseAction inputs; HighlightChangedFields holds the same three arguments, in the
 * same order, that HighlightChangedFieldsUseCase.highlight takes.
 */
sealed class Action : BaseAction {

    data class HighlightChangedFields(
        val fields: List<ShippingAddressField>,
        val originalAddress: ShippingAddress,
        val updatedAddress: ShippingAddress
    ) : Action()
}
