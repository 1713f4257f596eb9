/*
 * Returns the token as Left when it is non-empty, otherwise the default timestamp as a Long Right,
 * and null when neither is set.
 */
package com.sendbird.android.internal.handler

import com.sendbird.android.auth.internal.utils.Either

internal fun TokenDataSource.getTokenOrTs(): Either<String, Long>? {
    val token = this.token
    val defaultTimestamp = this.defaultTimestamp
    return when {
        !token.isNullOrEmpty() -> Either.Left(token.toString())
        defaultTimestamp != null -> Either.Right(defaultTimestamp.toLong())
        else -> null
    }
}
