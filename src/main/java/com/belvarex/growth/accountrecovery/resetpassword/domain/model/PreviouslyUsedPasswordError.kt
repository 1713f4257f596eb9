/*
 * Singleton throwable for a new password that was already used before.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

object PreviouslyUsedPasswordError : Throwable()
