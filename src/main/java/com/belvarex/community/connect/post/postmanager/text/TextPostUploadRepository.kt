/*
 * Creates a text-only post straight away with no media step, and marks the upload manager's status
 * completed once the post exists.
 */
package com.belvarex.community.connect.post.postmanager.text

import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.connect.post.postmanager.BasePostUploadRepository
import com.belvarex.community.connect.post.postmanager.PostUploadManager

class TextPostUploadRepository(
    postUploadManager: PostUploadManager,
    postClient: PostClient
) : BasePostUploadRepository(postUploadManager, postClient) {

    override fun upload(isDelayedFailedUpload: Boolean) {
        create(onPostCreated = { setPostingStatus(PostUploadManager.Status.POST_COMPLETED) })
    }
}
