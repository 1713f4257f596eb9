package com.belvarex.foundation.auth.validation

/**
 * Thrown if the password contains elements from the email
 */
class PasswordContainsEmailException(
  message: String? = null
) : Throwable(message)
