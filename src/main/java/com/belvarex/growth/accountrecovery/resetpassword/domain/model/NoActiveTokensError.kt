/*
 * Singleton throwable for the case where no active reset tokens were found.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

object NoActiveTokensError : Throwable()
