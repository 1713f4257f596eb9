/*
 * Wraps a Status under the required JSON key "post".
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranscodeStatus(
  val post: Status
)
