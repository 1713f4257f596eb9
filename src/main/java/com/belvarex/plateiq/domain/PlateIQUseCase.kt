/*
 * Uploads an image through the repository and maps the HTTP status to a typed PlateIQError, or
 * else returns the response body.
 */
package com.belvarex.plateiq.domain

import com.belvarex.plateiq.data.PlateIQRepository
import com.belvarex.plateiq.data.model.PlateIQResponse
import java.io.File
import timber.log.Timber
import timber.log.d

internal class PlateIQUseCase(
    private val plateIQRepository: PlateIQRepository
) {

    suspend fun processImage(file: File): PlateIQResponse {
        Timber.tagged("PlateIQUseCase").d { "Processing image: $file" }
        val response = plateIQRepository.uploadImage(file)

        // 429 is matched before the 400..499 range so that it gets its own error, and 404 throws
        // UploadFailed(404). Any other code, including 3xx, falls through to the body.
        when (val code = response.code()) {
            429 -> throw PlateIQError.TooManyRequests(code)
            in 400..499 -> throw PlateIQError.UploadFailed(code)
            in 500..599 -> throw PlateIQError.ServerError(code)
        }
        // fall back to an empty response when there is no body
        return response.body() ?: PlateIQResponse("", null, emptyList())
    }

}
