package com.belvarex.foundation.auth.networking.elevatedlogin.error

/**
 * Throwable that holds an Int count in a private property, with no message.
 */
class AuthenticationFailed(private val authenticationFailedCount: Int) : Throwable()
