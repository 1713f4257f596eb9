/*
 * Contract for fetching one page of a group's posts.
 */
package com.belvarex.community.feed.group.domain

import com.belvarex.community.post.data.model.Post

interface GroupFeedUseCase {
    suspend fun loadPosts(groupId: String, sinceId: String?, isp: Int?, ip: Int?): List<Post>
}
