package com.belvarex.foundation.auth.validation

/**
 * Thrown if the username that is suppose to be valid is not valid.
 */
class InvalidUsernameException(
  message: String
) : Throwable(message)
