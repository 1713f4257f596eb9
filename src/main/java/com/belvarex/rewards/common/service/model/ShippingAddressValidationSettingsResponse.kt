/*
 * Pairs a non-null list of AddressStateOrProvince entries with a non-null ValidationsResponse, for
 * Moshi to read and write.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonClass
import com.belvarex.rewards.redemption.presentation.model.AddressStateOrProvince

@JsonClass(generateAdapter = true)
data class ShippingAddressValidationSettingsResponse(val states: List<AddressStateOrProvince>,
                              val validations: ValidationsResponse)
