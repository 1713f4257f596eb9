/*
 * Declares a multipart POST whose path comes entirely from the url argument. It sends a map of
 * text form parts plus one file part and returns only the raw response.
 */
package com.belvarex.postmanager.data

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface AWSUploadService {
    @Multipart
    @POST("/{url}")
    suspend fun uploadFile(
        @Path(value = "url", encoded = true) url: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>,
        @Part file: MultipartBody.Part
    ): Response<Unit>
}
