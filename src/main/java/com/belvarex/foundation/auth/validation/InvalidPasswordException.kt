package com.belvarex.foundation.auth.validation

/**
 * Thrown if the password that is suppose to be valid is not valid.
 */
class InvalidPasswordException(
  message: String? = null
) : Throwable(message)
