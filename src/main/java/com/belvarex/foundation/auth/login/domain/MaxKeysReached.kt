/*
 * Singleton Throwable with no fields, matched by type or reference equality.
 */
package com.belvarex.foundation.auth.login.domain

object MaxKeysReached : Throwable()
