/*
 * Sends a shipping address to the validation service and turns the reply into one of three
 * ValidatedShippingAddress results. The current user is loaded first only to supply the shipping
 * country, which is added to the request next to the address fields. The reply then selects one of
 * three results: invalid, verified as entered, or a suggested corrected address. The suggested
 * address is built from the reply's fields and the caller's names.
 */
package com.belvarex.rewards.redemption.domain.physical

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.common.extensions.countryForShippingAddress
import com.belvarex.rewards.common.service.ShippingAddressValidationService
import com.belvarex.rewards.common.service.model.ShippingAddressValidationRequest
import com.belvarex.rewards.redemption.domain.physical.model.ValidatedShippingAddress
import com.belvarex.rewards.redemption.domain.physical.model.ValidatedShippingAddress.InvalidShippingAddress
import com.belvarex.rewards.redemption.domain.physical.model.ValidatedShippingAddress.ShippingAddressWithChanges
import com.belvarex.rewards.redemption.domain.physical.model.ValidatedShippingAddress.VerifiedShippingAddress
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress

import io.reactivex.Single

class ValidateShippingAddressUseCase(
    private val userManager: UserManager,
    private val addressValidationService: ShippingAddressValidationService
) {

    fun validate(shippingAddress: ShippingAddress): Single<ValidatedShippingAddress> {
        return userManager.getUser().map { shippingAddress.toShippingAddressValidationRequest(it.countryForShippingAddress) }
                .flatMap { addressValidationService.validateShippingAddress(it) }
                .map {
                    // The branch order matters. Validity is tested before changed fields, so an
                    // invalid reply that also lists changed fields still yields
                    // InvalidShippingAddress, and a missing code becomes an empty string.
                    when {
                        !it.isValid -> InvalidShippingAddress(code = it.code ?: "")
                        // A valid reply with no changed fields gives VerifiedShippingAddress
                        // carrying only the description. Otherwise the suggestion keeps the
                        // input's first and last name, takes every other field from the reply's
                        // address, and turns each missing value, or a null address, into an empty
                        // string.
                        it.changedFields.isEmpty() -> VerifiedShippingAddress(description = it.description)
                        else -> ShippingAddressWithChanges(
                            address = ShippingAddress(
                                firstName = shippingAddress.firstName,
                                lastName = shippingAddress.lastName,
                                streetAddress1 = it.address?.streetAddress1 ?: "",
                                streetAddress2 = it.address?.streetAddress2 ?: "",
                                city = it.address?.city ?: "",
                                state = it.address?.state ?: "",
                                postalCode = it.address?.postalCode ?: ""
                            ),
                            changedFields = it.changedFields,
                            description = it.description
                        )
                    }
                }
    }
}

/**
 * Copies only the five address fields into the request; first and last name are not sent. The
 * country comes from the caller rather than from the ShippingAddress.
 */
private fun ShippingAddress.toShippingAddressValidationRequest(
    country: String
) =
    ShippingAddressValidationRequest(
        streetAddress1 = streetAddress1,
        streetAddress2 = streetAddress2,
        city = city,
        state = state,
        postalCode = postalCode,
        country = country
    )
