package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonClass

/**
 * The error body of a refused password update: the service's message (read by ErrorJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class Error(val message: String)
