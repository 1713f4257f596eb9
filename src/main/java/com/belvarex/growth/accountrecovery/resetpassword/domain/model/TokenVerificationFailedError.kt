/*
 * Singleton throwable for a reset token that failed verification.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

object TokenVerificationFailedError : Throwable()
