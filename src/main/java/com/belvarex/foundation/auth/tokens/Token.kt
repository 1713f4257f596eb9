package com.belvarex.foundation.auth.tokens

/**
 * An abstraction over an OIDC Token with built in validation.
 *
 * The [type] provides a distinction between ID and Refresh Tokens.
 *
 * @see TokenType
 */
sealed class Token {
    /**
     * Expects all times as epoch milliseconds, matching System.currentTimeMillis and the 300000 ms
     * margin.
     */
    companion object {
        /**
         * Creates a new Token instance based on several OIDC token properties, skipping
         * the token validation checks. The Token is assumed to be valid.
         *
         * @param type  The token's [TokenType].
         * @param token The raw JWT token.
         * @param expirationTime The token's expiration time, provided by the server.
         * @param issuedServerTime The server time the token was granted.
         * @param issuedDeviceTime The device time the token was granted.
         *
         * @return A [Token] with [isValid] set to true.
         */
        fun newInstanceSkipValidation(
            type: TokenType,
            token: String,
            expirationTime: Long,
            issuedServerTime: Long,
            issuedDeviceTime: Long
        ): Token {
            // No checks run, so an empty token or a -1 expiration still yields a valid Token.
            return Valid(type, token, expirationTime, issuedServerTime, issuedDeviceTime)
        }

        /**
         * Creates a new Token instance based on several OIDC token properties.
         *
         * @param type  The token's [TokenType].
         * @param token The raw JWT token.
         * @param expirationTime The token's expiration time, provided by the server.
         *                       A `-1` value makes the token invalid.
         * @param issuedServerTime The server time the token was granted.
         * @param issuedDeviceTime The device time the token was granted.
         *
         * @return A [Token] with its state set to valid or invalid, based on some validation checks.
         */
        fun newInstance(
            type: TokenType,
            token: String,
            expirationTime: Long,
            issuedServerTime: Long,
            issuedDeviceTime: Long
        ): Token {
            // Validity is fixed here at creation; a Valid token stays Valid even after its
            // expiration passes, so callers holding one do not see it age.
            return if (isInvalid(token, expirationTime, issuedServerTime, issuedDeviceTime)) {
                Invalid(type, token, expirationTime, issuedServerTime, issuedDeviceTime)
            } else {
                Valid(type, token, expirationTime, issuedServerTime, issuedDeviceTime)
            }
        }

        private fun isInvalid(
            token: String,
            expirationTime: Long,
            issuedServerTime: Long,
            issuedDeviceTime: Long
        ): Boolean {
            // An empty token or an expiration of -1 is invalid without reaching the clock check.
            return token == "" || expirationTime == -1L || isExpiring(
                expirationTime,
                issuedServerTime,
                issuedDeviceTime
            )
        }

        /**
         * Compares an estimated server time against expiration less 300000 ms; e.g. expiration
         * 1,000,000 ms is expiring from server time 700,000 ms on.
         */
        private fun isExpiring(
            expirationTime: Long,
            issuedServerTime: Long,
            issuedDeviceTime: Long
        ): Boolean {
            // Treat the token as expiring five minutes before its expiration time.
            return currentServerTime(issuedServerTime, issuedDeviceTime) >= expirationTime - 300000L
        }

        /**
         * Estimates server time as issuedServerTime plus device time elapsed since issue, so a
         * skewed device clock does not shift the check; e.g. server 5,000, device 9,000, now 9,400
         * gives 5,400.
         */
        private fun currentServerTime(issuedServerTime: Long, issuedDeviceTime: Long): Long {
            // Calculate the amount of time that has passed since the token was issued
            val deviceTimeSinceIssue = System.currentTimeMillis() - issuedDeviceTime

            // A negative elapsed time means the device clock is before the issue time,
            // so the estimate jumps to Long.MAX_VALUE and any such token counts as expiring.
            val estimatedCurrentServerTime =
                if (deviceTimeSinceIssue >= 0) issuedServerTime + deviceTimeSinceIssue else Long.MAX_VALUE

            // Adjust the server's time with the amount of time that has passed and
            // use as the current time to account for the device time being off.
            return estimatedCurrentServerTime
        }
    }

    /** The type of token this is. */
    abstract val type: TokenType

    /** If the Token is valid or not, decided upon creation. */
    val isValid: Boolean
        get() = when (this) {
            is Valid -> true
            is Invalid -> false
        }

    /** The raw JWT token. */
    abstract val token: String

    /** The [token] as a lazily built text. */
    val rawToken: String by lazy { token }

    /** The time the [token] should expire, as defined by the server. */
    abstract val expirationTime: Long

    /** The server time the [token] was issued. */
    abstract val issuedServerTime: Long

    /** The device time the [token] was issued. */
    abstract val issuedDeviceTime: Long

    /**
     * Returns the raw token only for Valid; Invalid always throws, including its type and
     * expiration in the message.
     */
    fun getValidatedTokenOrThrow(): String = when (this) {
        is Valid -> token
        is Invalid -> throw InvalidTokenException(
            "Token is invalid or expired: type $type, expiration time $expirationTime"
        )
    }

    /**
     * Both subclasses are private, so tokens come only from the companion factories and isValid
     * rests on which one built them.
     */
    private data class Valid(
        override val type: TokenType,
        override val token: String,
        override val expirationTime: Long,
        override val issuedServerTime: Long,
        override val issuedDeviceTime: Long
    ) : Token()

    private data class Invalid(
        override val type: TokenType,
        override val token: String,
        override val expirationTime: Long,
        override val issuedServerTime: Long,
        override val issuedDeviceTime: Long
    ) : Token()
}
