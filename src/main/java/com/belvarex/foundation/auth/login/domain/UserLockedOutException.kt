/*
 * Singleton exception with no message; each throw shares this single instance.
 */
package com.belvarex.foundation.auth.login.domain

object UserLockedOutException : Exception()
