package com.belvarex.foundation.auth.tokens

/** The Token type this object is representing. */
enum class TokenType { ID, REFRESH }
