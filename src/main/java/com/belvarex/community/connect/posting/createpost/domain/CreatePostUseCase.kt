/*
 * Thin facade over CreatePostRepository. Each method forwards to the repository member with the
 * same name, except submitPost, which calls createPost, and getPostTempMedia, which reads
 * postTempMedia.
 */
package com.belvarex.community.connect.posting.createpost.domain

import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.community.post.data.model.Post
import com.belvarex.postmanager.model.TempMedia
import org.joda.time.DateTime

class CreatePostUseCase(private val repository: CreatePostRepository) {

    fun getPost(group: Group?): Post? = repository.getPost(group)

    fun getPostTempMedia(): TempMedia? = repository.postTempMedia

    fun setPostContent(content: String?): Post? = repository.setPostContent(content)

    fun clearPostMedia(): Post? = repository.clearPostMedia()

    fun pinPost() = repository.pinPost()

    fun unpinPost() = repository.unpinPost()

    fun setScheduled(time: DateTime?): Post? = repository.setScheduled(time)

    fun setPollData(content: String?, pollOptions: List<PollOption>): Post? =
            repository.setPollData(content, pollOptions)

    /**
     * The default of false skips the date check, so callers with a scheduled post must pass true.
     */
    fun validatePost(isScheduled: Boolean = false): Boolean = repository.validatePost(isScheduled)

    fun discardPost() = repository.discardPost()

    /**
     * FirstPostException from the repository passes through to the caller.
     */
    suspend fun submitPost(ignoreFirstPost: Boolean): Post? = repository.createPost(ignoreFirstPost)

    fun cleanUp() = repository.cleanUp()

    fun validatePostCreation(): Boolean = repository.validatePostCreation()
}
