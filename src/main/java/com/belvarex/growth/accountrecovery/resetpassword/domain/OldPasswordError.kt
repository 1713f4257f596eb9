/*
 * Singleton exception, so callers can match it by type or identity.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain

object OldPasswordError : Exception()
