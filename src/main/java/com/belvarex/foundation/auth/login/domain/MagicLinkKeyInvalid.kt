/*
 * Singleton Throwable; being an object, its stack trace is captured once.
 */
package com.belvarex.foundation.auth.login.domain

object MagicLinkKeyInvalid : Throwable()
