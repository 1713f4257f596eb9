/*
 * Request body for the email change, holding the new address as wwEmail.
 */
package com.belvarex.foundation.auth.validation.email

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmailBody(val wwEmail: String)
