/*
 * Retrofit call that POSTs to the member anonymization path for a user id.
 */
package com.belvarex.accountmanagement.api

import retrofit2.http.POST
import retrofit2.http.Path

interface AccountManagementApi {
    @POST("member/api/v1/member/{userId}/anonymization")
    suspend fun anonymizeUser(@Path("userId") userId: String)
}
