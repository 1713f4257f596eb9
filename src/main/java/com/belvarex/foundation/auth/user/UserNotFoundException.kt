package com.belvarex.foundation.auth.user

/**
 * Exception thrown when a [User] cannot be found for a given UUID.
 */
class UserNotFoundException(message: String) : Exception(message)
