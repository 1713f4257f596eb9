package com.belvarex.foundation.auth.networking.elevatedlogin

import com.auth0.android.jwt.JWT
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Process-wide singleton; the token lives only in memory and is lost when the process ends.
 */
object ElevatedLoginTokenManagerImpl : ElevatedLoginTokenManager {

    private var token: ElevatedLoginResponse? = null
    private var tokenTime: Long = 0

    @Synchronized
    override fun store(token: ElevatedLoginResponse) {
        this.token = token

        // Expiration time: expiresIn (taken as milliseconds) multiplied by 1000, added to the
        // current time in milliseconds
        val millisUntilExpiration: Long = token.expiresIn?.let {
            it.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds
        } ?: 0

        // A missing, zero or negative expiresIn resets tokenTime, so expiry then falls back to
        // the JWT claim.
        if (millisUntilExpiration > 0)
            tokenTime = (millisUntilExpiration * 1000) + System.currentTimeMillis()
        else
            tokenTime = 0
    }

    @Synchronized
    fun clear() {
        token = null
    }

    /**
     * Throws InvalidElevatedLoginTokenException when the token is expired, absent, has a null
     * access token, or is empty.
     */
    @Synchronized
    override fun getAccessToken(): String {
        if (didTokenExpire()) {
            clear()
        }

        return token?.accessToken?.takeIf { it.isNotEmpty() }
            ?: throw InvalidElevatedLoginTokenException
    }

    /**
     * A positive tokenTime takes priority; otherwise the JWT "exp" claim decides.
     */
    @Synchronized
    override fun didTokenExpire(): Boolean = if (tokenTime > 0) {
        tokenTime <= System.currentTimeMillis()
    } else {
        // With no token, no claim, or an unparsable value this yields 0, which always counts as
        // expired.
        val expires = token?.accessToken?.let {
            JWT(it).expiresAt?.time?.toDuration(DurationUnit.MILLISECONDS)?.inWholeMilliseconds
        } ?: 0L

        expires <= System.currentTimeMillis()
    }
}
