/*
 * Represents the outcome of validating a shipping address: a possibly corrected address plus the
 * fields that changed, a verified result holding only an optional description, or a rejection
 * identified by a code.
 */
package com.belvarex.rewards.redemption.domain.physical.model

import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress

sealed class ValidatedShippingAddress {
    data class ShippingAddressWithChanges(val address: ShippingAddress?,
                                          val changedFields: List<ShippingAddressField>,
                                          private val description: String?) : ValidatedShippingAddress()
    data class VerifiedShippingAddress(private val description: String?) : ValidatedShippingAddress()
    data class InvalidShippingAddress(val code: String) : ValidatedShippingAddress()
}
