/*
 * Moshi-serializable wrapper whose posts default to an empty list when the key is absent.
 */
package com.belvarex.community.feed.videoroll.model

import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Post

@JsonClass(generateAdapter = true)
data class VideoPostsResponse(val posts: List<Post> = emptyList())
