/*
 * Wraps a local image file as a multipart form part, posts it through PlateIQApi and returns the
 * response unchanged.
 */
package com.belvarex.plateiq.data

import com.belvarex.plateiq.data.model.PlateIQResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

class PlateIQRepository(private val plateIQApi: PlateIQApi) {

    suspend fun uploadImage(file: File): Response<PlateIQResponse> {
        // The whole file becomes the request body and is labelled image/jpg whatever its real
        // format.
        val requestFile = file.asRequestBody("image/jpg".toMediaType())
        // Name here must match expected name in API
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return plateIQApi.uploadImage(fileRequest = body)
    }
}
