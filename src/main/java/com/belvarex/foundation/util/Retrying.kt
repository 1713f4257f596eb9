package com.belvarex.foundation.util

/**
 * Example:
 * retry { api.getData() }.onError { retry, ex->
 * retry < MAX_RETRIES && (ex is IOException || ex is ConnectException ||
 * (ex as? ServerResponseException)?.response?.status == 408)
 * }
 */
suspend fun <T> retry(
    block: suspend () -> T,
    shouldRetry: (retry: Int, ex: Exception) -> Boolean,
): Result<T> {
    // The first failed attempt is reported as retry 1
    var retry = 1
    var lastException: Exception?
    val errors = mutableListOf<Exception>()
    // Only Exception is caught; a Throwable that is not an Exception escapes the loop.
    while (true) {
        lastException = null
        try {
            return Result.success(block())
        } catch (e: Exception) {
            lastException = e
            errors.add(e)
            // The rule sees the count and the latest error; returning true runs the block again
            // with no delay, so a rule that never says false loops forever.
            val shouldToRetryOrStop = shouldRetry(retry, lastException)
            if (shouldToRetryOrStop) {
                retry++
            } else {
                // The result carries all collected errors, not only the last, so callers can
                // inspect each attempt.
                return Result.failure(RetryFailedException(errors))
            }
        }
    }
}

fun <T> retry(block: suspend () -> T): RetryBuilder<T> {
    return RetryBuilder(block)
}
