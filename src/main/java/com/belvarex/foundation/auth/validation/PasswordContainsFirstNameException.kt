package com.belvarex.foundation.auth.validation

/**
 * Thrown if the password contains elements from the first name
 */
class PasswordContainsFirstNameException(
  message: String? = null
) : Throwable(message)
