/*
 * Compares selected fields of two shipping addresses and returns, per field, the highlight
 * segments made by the highlightChanges string extension. highlight only wraps the result of
 * getHighlightedShippingAddress in a Single. It passes the updated address as the edited side and
 * the original address as the side it is compared to.
 */
package com.belvarex.rewards.addressverification.domain.usecase

import com.belvarex.rewards.addressverification.domain.model.HighlightChange
import com.belvarex.rewards.common.extensions.highlightChanges
import com.belvarex.rewards.common.service.model.ShippingAddressField
import com.belvarex.rewards.redemption.presentation.model.ShippingAddress
import io.reactivex.Single

/**
 * Highlights the given fields of an updated [ShippingAddress] which are compared with the original address.
 */
class HighlightChangedFieldsUseCase {

    /**
     * The map is computed eagerly at call time, before any subscription, and Single.just emits
     * that same map to every subscriber.
     */
    fun highlight(
        fields: List<ShippingAddressField>,
        originalAddress: ShippingAddress,
        updatedAddress: ShippingAddress
    ): Single<Map<ShippingAddressField, List<HighlightChange>>> {
        return Single.just(
            getHighlightedShippingAddress(
                fields,
                originalAddress,
                updatedAddress
            )
        )
    }

    /**
     * Maps each of the [fields] to the list of [HighlightChange]s between the edited and the compared value.
     * Optional fields that are missing in [editFields] are left out of the result.
     */
    private fun getHighlightedShippingAddress(
        fields: List<ShippingAddressField>,
        comparedTo: ShippingAddress,
        editFields: ShippingAddress
    ): Map<ShippingAddressField, List<HighlightChange>> {
        // mutableMapOf keeps insertion order, so entries follow the order of fields, and a field
        // listed twice still gives one entry.
        val map = mutableMapOf<ShippingAddressField, List<HighlightChange>>()
        fields.forEach { field ->
            val highlightedChanges = when (field) {
                ShippingAddressField.STREET_ADDRESS_1 -> {
                    editFields.streetAddress1.highlightChanges(comparedTo.streetAddress1)
                }
                ShippingAddressField.STREET_ADDRESS_2 -> {
                    // A null original value is compared as an empty string, so a newly added
                    // second line is diffed against "". A null edited value gives null.
                    editFields.streetAddress2?.let {
                        it.highlightChanges(comparedTo.streetAddress2 ?: "")
                    }
                }
                ShippingAddressField.CITY -> {
                    editFields.city.highlightChanges(comparedTo.city)
                }
                ShippingAddressField.STATE -> {
                    editFields.state.highlightChanges(comparedTo.state)
                }
                ShippingAddressField.POSTAL_CODE -> {
                    editFields.postalCode.highlightChanges(comparedTo.postalCode)
                }
                ShippingAddressField.COUNTRY -> {
                    editFields.country?.let {
                        it.highlightChanges(comparedTo.country ?: "")
                    }
                }
            }
            highlightedChanges?.let { map.put(field, highlightedChanges) }
        }
        return map
    }
}
