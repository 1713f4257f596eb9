/*
 * Failure carrying the collected attempt exceptions, all shown in its message.
 */
package com.belvarex.foundation.util

class RetryFailedException(private val exceptions: List<Exception>) :
    Exception("Retries failed check the exceptions: $exceptions")
