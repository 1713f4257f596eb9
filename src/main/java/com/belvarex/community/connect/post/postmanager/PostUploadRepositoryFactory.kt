/*
 * Maps a post type to one of the three upload repositories given at construction, so every caller
 * gets the same shared instance for a type.
 */
package com.belvarex.community.connect.post.postmanager

import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.postmanager.photo.PhotoPostUploadRepository
import com.belvarex.community.connect.post.postmanager.text.TextPostUploadRepository
import com.belvarex.community.connect.post.postmanager.video.VideoPostUploadRepository

class PostUploadRepositoryFactory(val videoPostUploadRepository: VideoPostUploadRepository,
                                  private val photoPostUploadRepository: PhotoPostUploadRepository,
                                  private val textPostUploadRepository: TextPostUploadRepository) {

    /**
     * PHOTO and BEFORE_AFTER share the photo repository; the when has no else branch, so a new
     * Post.Type value must be mapped here.
     */
    fun getRepo(postType: Post.Type): PostUploadRepository = when (postType) {
        Post.Type.TEXT -> textPostUploadRepository
        Post.Type.PHOTO, Post.Type.BEFORE_AFTER -> photoPostUploadRepository
        Post.Type.VIDEO -> videoPostUploadRepository
    }
}
