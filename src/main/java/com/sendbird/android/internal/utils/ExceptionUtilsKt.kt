/*
 * Classifies server error codes by exact match: a fixed set marks deleted channels, and
 * session-related errors are either session-expiration or token-revocation codes.
 */
package com.sendbird.android.internal.utils

/**
 * Collection of error codes that indicates channel is deleted
 */
internal val ChannelDeletedErrorCodes =
    setOf(
        900020,
        900500,
        400108,
        400201
    )

internal fun Int.isSessionRelatedError() = isSessionExpirationError() || isTokenRevokeError()

internal fun Int.isSessionExpirationError() = this == 400302 ||
        this == 400309

internal fun Int.isTokenRevokeError() = this == 400310 ||
        this == 400301 ||
        this == 400300
