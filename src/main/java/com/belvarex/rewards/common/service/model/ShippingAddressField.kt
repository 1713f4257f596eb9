/*
 * Maps each constant to its camelCase JSON name through @Json, so Moshi reads and writes
 * "postalCode" instead of POSTAL_CODE.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.Json

enum class ShippingAddressField {
    @Json(name = "streetAddress1") STREET_ADDRESS_1,
    @Json(name = "streetAddress2") STREET_ADDRESS_2,
    @Json(name = "city") CITY,
    @Json(name = "state") STATE,
    @Json(name = "postalCode") POSTAL_CODE,
    @Json(name = "country") COUNTRY
}
