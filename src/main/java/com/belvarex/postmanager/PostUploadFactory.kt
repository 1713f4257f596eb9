/*
 * Picks the upload provider for a post from its type and passes in the dependencies the factory
 * holds. Text and text-poll posts get only the use case and upload repository. Video kinds also
 * get the media repository, context, post repository, settings preferences and a new
 * VideoCropUseCase. Photo and before/after kinds also get the media repository. Every call builds
 * a new provider, and because provider construction clears the stored post, creating one discards
 * any post stored before.
 */
package com.belvarex.postmanager

import android.content.Context

import com.belvarex.community.post.data.model.Post
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.mediaprocessor.video.usecase.VideoCropUseCase
import com.belvarex.postmanager.data.MediaRepository
import com.belvarex.postmanager.data.PostRepository
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.photo.PhotoPostUploadProvider
import com.belvarex.postmanager.repository.PostUploadRepository
import com.belvarex.postmanager.text.TextPostUploadProvider
import com.belvarex.postmanager.video.VideoPostUploadProvider

/**
 * This will instantiate the correct post upload provider based on [Post.Type]
 */
class PostUploadFactory(
    private val postUseCase: PostUseCase,
    private val mediaRepository: MediaRepository,
    private val postUploadRepository: PostUploadRepository,
    private val context: Context,
    private val postRepository: PostRepository,
    private val connectSettingsPreferences: ConnectSettingsPreferences
) {

    /**
     * The when has no else branch, so every Post.Type value must be mapped here, and adding a
     * value fails compilation until it is handled.
     */
    fun createPostUploadManager(post: Post): PostUploadProvider {
        return when (post.type) {
            Post.Type.TEXT,
            Post.Type.TEXT_POLL_POST -> TextPostUploadProvider(post, postUseCase, postUploadRepository)
            Post.Type.USER_VIDEO,
            Post.Type.VIDEO_POLL_POST,
            Post.Type.VIDEO -> {
                // Each video provider gets its own VideoCropUseCase instance instead of a shared
                // one.
                VideoPostUploadProvider(
                    post, postUseCase, mediaRepository,
                    postUploadRepository, context, postRepository, connectSettingsPreferences, VideoCropUseCase()
                )
            }
            // Before/after posts, polls included, go to the photo provider along with plain photo
            // posts.
            Post.Type.PHOTO,
            Post.Type.PHOTO_POLL_POST,
            Post.Type.BEFORE_AFTER_POLL_POST,
            Post.Type.BEFORE_AFTER -> PhotoPostUploadProvider(post, postUseCase, mediaRepository, postUploadRepository)
        }
    }
}
