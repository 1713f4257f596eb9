/*
 * Maps each payment mode to its code string; only NONE is lowercase.
 */
package com.belvarex.growth.signup.common.model

enum class PaymentMode(val value: String) {
    NONE("none"),
    NO_PAYMENT_REQUIRED("FLEX"),
    CREDIT_CARD("CC"),
    PAY_PAL("PP"),
    DIRECT_DEBIT("DD"),
    TWIKEY("TWIKEY"),
}
