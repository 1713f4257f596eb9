/*
 * Serializable response holding indexed errors, each with optional field and error strings.
 */
package com.belvarex.analytics.uas.api.model

import kotlinx.serialization.Serializable

@Serializable
data class UasResponse(
    val errors: List<Error> = listOf()
) {

    @Serializable
    data class Error(
        val index: Int,
        val field: String? = null,
        val error: String? = null
    )
}
