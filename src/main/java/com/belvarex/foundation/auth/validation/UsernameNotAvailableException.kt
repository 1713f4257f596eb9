/*
 * A Throwable carrying an optional message, which defaults to null.
 */
package com.belvarex.foundation.auth.validation

class UsernameNotAvailableException(message: String? = null) : Throwable(message)
