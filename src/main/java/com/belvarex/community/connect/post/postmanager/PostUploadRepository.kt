/*
 * Contract for upload repositories by post type, each keeping one post through store and retrieve.
 */
package com.belvarex.community.connect.post.postmanager

import com.belvarex.community.connect.post.model.Post

interface PostUploadRepository {

    fun store(post: Post?)

    fun retrieve(): Post?

    fun upload(isDelayedFailedUpload: Boolean)

    fun process()

    fun update()

    fun cancel()

    fun cleanUp()
}
