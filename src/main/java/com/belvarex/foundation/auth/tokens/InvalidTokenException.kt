package com.belvarex.foundation.auth.tokens

/** An exception for a failure to meet the [Token]'s `isValid` check. */
class InvalidTokenException(message: String) : Exception(message)
