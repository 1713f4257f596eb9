/*
 * Declares hashtag feed loading, either unscoped or limited to one group, with optional sinceId
 * and ip values.
 */
package com.belvarex.community.feed.hashtag.domain

import com.belvarex.community.post.data.model.Post

interface HashTagFeedUseCase {
    suspend fun getPostsForHashTag(hashTag: String, sinceId: String?, ip: Int?): List<Post>
    suspend fun getGroupPostsForHashTag(groupId: String, hashTag: String, sinceId: String?, ip: Int?): List<Post>
}
