/*
 * Singleton exception with no message; callers match it by type or identity.
 */
package com.belvarex.foundation.auth.login.domain

object EmptyPasswordException : Exception()
