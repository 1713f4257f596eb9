/*
 * Throwable carrying a username, returned by AckPurchaseUseCase for HTTP 460 or 462.
 */
package com.belvarex.signup.common.usecase

data class PurchaseAlreadyAck(val username: String?) : Throwable()
