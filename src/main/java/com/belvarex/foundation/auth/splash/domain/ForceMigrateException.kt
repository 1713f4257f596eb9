/*
 * Singleton error reporting that the user must be forcibly migrated.
 */
package com.belvarex.foundation.auth.splash.domain

object ForceMigrateException : Exception()
