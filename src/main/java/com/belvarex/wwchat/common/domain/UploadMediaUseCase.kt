/*
 * Uploads a file through WWChatMediaRepository with a fixed MIME string per method: "image/jpg"
 * for uploadImage and "image/gif" for uploadGif; the file's contents are never checked against it.
 */
package com.belvarex.wwchat.common.domain

import com.belvarex.wwchat.common.data.WWChatMediaRepository
import com.belvarex.wwchat.common.data.model.MediaUploadResponse

import java.io.File

class UploadMediaUseCase(private val wwChatMediaRepository: WWChatMediaRepository) {

    suspend fun uploadImage(image: File): MediaUploadResponse {
        return wwChatMediaRepository.uploadMedia(image, "image/jpg")
    }

    suspend fun uploadGif(image: File): MediaUploadResponse {
        return wwChatMediaRepository.uploadMedia(image, "image/gif")
    }
}
