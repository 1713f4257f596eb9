package com.belvarex.foundation.auth.splash.domain

/**
 * Singleton thrown when the Sydalio update reports failure, is cancelled or times out.
 */
object SydalioUpdateFailedException : Exception()
