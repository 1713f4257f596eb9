/*
 * Models the stored IAF response with a fixed set of payment types, with None as its empty
 * fallback.
 */
package com.belvarex.datamanager.iaf.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IafResponse(
    val iafLink: String,
    val invitationToken: String,
    val paymentType: PaymentType
) {
    @JsonClass(generateAdapter = false)
    enum class PaymentType {
        CC, DD, FLEX, PP,
        /**
         * An empty payment type string maps to NONE.
         */
        @Json(name = "")
        NONE
    }

    companion object {
        val None = IafResponse("", "", PaymentType.NONE)
    }
}
