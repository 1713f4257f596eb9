/*
 * Message-less singleton exception; every throw reuses this one instance.
 */
package com.belvarex.foundation.auth.login.domain

object AccountLockWarningException : Exception()
