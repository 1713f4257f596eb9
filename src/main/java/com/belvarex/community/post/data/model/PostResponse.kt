/*
 * Wraps a single Post as a response body, with its JSON adapter generated by Moshi.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostResponse(val post: Post)
