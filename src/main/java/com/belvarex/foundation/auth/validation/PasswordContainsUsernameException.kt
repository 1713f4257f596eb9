package com.belvarex.foundation.auth.validation

/**
 * Thrown if the password contains elements from the username
 */
class PasswordContainsUsernameException(
  message: String? = null
) : Throwable(message)
