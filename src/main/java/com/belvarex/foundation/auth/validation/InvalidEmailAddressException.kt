package com.belvarex.foundation.auth.validation

/**
 * Thrown if the email address that is suppose to be valid is not valid.
 */
class InvalidEmailAddressException(
  message: String? = null
) : Throwable(message)
