/*
 * Singleton Throwable; match it with an is check or reference equality.
 */
package com.belvarex.foundation.auth.login.domain

object NoAccount : Throwable()
