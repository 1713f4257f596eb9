package com.belvarex.growth.iaf.data.token.model

import com.squareup.moshi.Json

data class IafResponse(
    val iafLink: String,
    private val invitationToken: String,
    val paymentType: PaymentType
) {

    enum class PaymentType {
        /**
         * The JSON empty string maps to NONE.
         */
        CC, // Credit Card
        DD, // Direct Debit
        FLEX, // Flex Credit Card
        PP, // PayPal
        @Json(name = "")
        NONE // Matches an empty value; also used by [None]
    }

    companion object {
        val None = IafResponse("", "", PaymentType.NONE)
    }
}
