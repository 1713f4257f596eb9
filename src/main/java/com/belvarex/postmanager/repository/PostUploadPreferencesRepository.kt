/*
 * Persists a single pending post as Moshi JSON under one preferences key, so saving always
 * replaces the previous post. Each update method decodes the stored post, changes one field and
 * saves it back. When nothing is stored or the JSON fails to parse, the update is skipped.
 */
package com.belvarex.postmanager.repository

import com.squareup.moshi.Moshi
import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.auth.manager.UserPreferencesManager

import timber.log.Timber

import java.io.IOException

class PostUploadPreferencesRepository(private val userPreferencesManager: UserPreferencesManager, private val moshi: Moshi) : PostUploadRepository {
    override fun savePost(post: Post) {
        val postJson = moshi.adapter(Post::class.java).toJson(post)
        val editor = userPreferencesManager.edit()
        editor.putString(POST_KEY, postJson)
        editor.apply()
    }

    override fun getPost(): Post? {
        val postJson = userPreferencesManager.getString(POST_KEY, null)
        postJson ?: return null
        // Parse failures that raise IOException are logged as warnings and reported as null, the
        // same as a missing post.
        return try {
            moshi.adapter(Post::class.java).fromJson(postJson)
        } catch (exception: IOException) {
            // 5 is the warning priority
            val tree = Timber.tagged(TAG)
            if (tree.isLoggable(5, null)) {
                tree.rawLog(5, null, exception, "Invalid json for post")
            }
            null
        }
    }

    /**
     * After this, getPost returns null and the update methods become no-ops.
     */
    override fun clearPost() {
        val editor = userPreferencesManager.edit()
        editor.remove(POST_KEY)
        editor.apply()
    }

    override fun updatePostContent(content: String?) {
        // Mutates the freshly decoded copy, so nothing changes until savePost rewrites the JSON.
        getPost()?.apply {
            this.content = content
        }?.let { savePost(it) }
    }

    override fun updateMedia(media: Media?) {
        getPost()?.apply {
            this.media = media
        }?.let { savePost(it) }
    }

    override fun updatePinPost(pinnedByUserId: String?) {
        getPost()?.apply {
            this.pinnedBy = pinnedByUserId
        }?.let { savePost(it) }
    }

    override fun updateScheduledTime(date: Long?) {
        getPost()?.apply {
            this.date = date
        }?.let { savePost(it) }
    }

    companion object {
        private const val POST_KEY = "post_key"
        private const val TAG = "PostUploadPreferencesRepository"
    }
}
