/*
 * Contract for storing one pending post: save, read back, clear, and update its content, media,
 * pin or scheduled time.
 */
package com.belvarex.postmanager.repository

import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post

interface PostUploadRepository {

    fun savePost(post: Post)

    fun getPost(): Post?

    fun clearPost()

    fun updatePostContent(content: String?)

    fun updateMedia(media: Media?)

    fun updatePinPost(pinnedByUserId: String?)

    fun updateScheduledTime(date: Long?)
}
