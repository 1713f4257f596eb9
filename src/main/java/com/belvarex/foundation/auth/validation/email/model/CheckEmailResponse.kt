/*
 * Response of an email check, carrying only whether the address is available.
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckEmailResponse(val status: CheckEmailStatus)
