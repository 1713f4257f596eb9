/*
 * Wraps saved posts, and posts defaults to an empty list when unset.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedPostResponse(
  val posts: List<Post> = emptyList()
)
