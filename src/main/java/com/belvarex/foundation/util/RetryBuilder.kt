/*
 * Defers a suspend block until onError supplies the check, then runs retry.
 */
package com.belvarex.foundation.util

class RetryBuilder<T>(private val block: suspend () -> T) {
    suspend fun onError(retryCheck: (retry: Int, ex: Exception) -> Boolean): Result<T> {
        return retry(block, retryCheck)
    }
}
