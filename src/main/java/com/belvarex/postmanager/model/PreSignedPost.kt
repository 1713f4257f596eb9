/*
 * Holds the fields of a presigned upload form as nullable strings that default to null, with the
 * hyphenated JSON keys mapped to Kotlin property names by Json annotations.
 */
package com.belvarex.postmanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSignedPost(
    val policy: String? = null,
    val acl: String? = null,
    val key: String? = null,
    @Json(name = "x-amz-credential") val amzCredential: String? = null,
    @Json(name = "x-amz-algorithm") val amzAlgorithm: String? = null,
    @Json(name = "x-amz-date") val amzDate: String? = null,
    @Json(name = "x-amz-signature") val amzSignature: String? = null,
    val url: String? = null,
    @Json(name = "Content-Type") val contentType: String? = null
)
