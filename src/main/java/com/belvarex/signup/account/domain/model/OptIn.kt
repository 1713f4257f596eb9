/*
 * Four opt-in choices; Moshi encodes each constant by its lowercase name.
 */
package com.belvarex.signup.account.domain.model

enum class OptIn {
    none,
    email,
    sms,
    both
}
