/*
 * Uploads a local file through WWChatMediaService as a multipart form part named file, with the
 * file's own name and the given MIME type, and returns the server's upload response.
 */
package com.belvarex.wwchat.common.data

import com.belvarex.wwchat.common.data.model.MediaUploadResponse

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class WWChatMediaRepository(private val wwChatMediaService: WWChatMediaService) {

    suspend fun uploadMedia(file: File, mimeType: String): MediaUploadResponse {
        // A MIME type that cannot be parsed gives a null media type, so the part is sent without a
        // content type.
        val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestFile
        )

        return wwChatMediaService.uploadMedia(body)
    }
}
