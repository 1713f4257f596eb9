/*
 * Callbacks through which the video upload helper reports upload events.
 */
package com.belvarex.community.feed.uploadvideo

import com.belvarex.community.post.data.model.Post

interface HasVideoUpload {
    fun onVideoPostLoaded(post: Post)
    fun onVideoUploadCancel()
    fun onVideoUploadInProgress()
}
