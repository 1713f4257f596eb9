/*
 * Contract for pinning and unpinning a post within a group.
 */
package com.belvarex.community.feed.group.domain

interface PinPostUseCase {
    suspend fun pinPost(groupId: String, postId: String)
    suspend fun unPinPost(groupId: String, postId: String)
}
