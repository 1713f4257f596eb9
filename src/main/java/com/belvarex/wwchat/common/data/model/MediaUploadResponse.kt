/*
 * Moshi-serialized media upload result: download URLs and an optional thumbnail URL.
 */
package com.belvarex.wwchat.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaUploadResponse(
        val downloadurllist: List<String>,
        val thumbnailurl: String?)
