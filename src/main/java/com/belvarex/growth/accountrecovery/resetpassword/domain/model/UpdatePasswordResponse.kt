/*
 * Response model whose isSuccess reads the nested Data.success flag parsed by the adapters.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePasswordResponse(
    val data: Data
) {

    @JsonClass(generateAdapter = true)
    data class Data(val success: Boolean)

    internal val isSuccess: Boolean
        get() {
            return data.success
        }
}
