/*
 * Holds a status code and message, and both are required when parsed from JSON.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(val status: Int, val message: String)
