package com.belvarex.foundation.auth.validation

/**
 * Thrown if the password contains elements from the last name
 */
class PasswordContainsLastNameException(
  message: String? = null
) : Throwable(message)
