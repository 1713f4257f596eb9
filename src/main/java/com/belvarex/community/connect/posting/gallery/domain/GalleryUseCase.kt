/*
 * Tracks the media the user picked or captured and turns it into a post held by the upload
 * manager. setSelectedItem stores the selection in shared state that the store methods and getters
 * read later, so it should run first; before that they fall back to an empty URI. Each store call
 * takes the provider's current post or a new one and sets its media and type. It then replaces the
 * provider with a fresh one built from that post.
 */
package com.belvarex.community.connect.posting.gallery.domain

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.belvarex.community.connect.posting.gallery.data.GalleryRepository
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectedMedia
import com.belvarex.community.post.data.model.Media
import com.belvarex.community.post.data.model.Post
import com.belvarex.mediaprocessor.video.exception.MediaSourceException
import com.belvarex.mediaprocessor.video.exception.MediaTargetException
import com.belvarex.postmanager.PostUploadFactory
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.model.CropData
import com.belvarex.postmanager.model.TempMedia
import com.belvarex.storage.getVideoDuration
import java.io.IOException

class GalleryUseCase constructor(
    private val galleryRepository: GalleryRepository,
    private val postUploadManager: PostUploadManager,
    private val postUploadFactory: PostUploadFactory
) {

    /**
     * Last selection that was set, and null until setSelectedItem receives a non-null URI.
     */
    private var selectedMedia: SelectedMedia? = null

    fun clearTempDirectory() {
        galleryRepository.clearTempCropDir()
    }

    suspend fun setSelectedItem(uri: Uri?, isCaptured: Boolean, context: Context): SelectedMedia? {
        // A null URI returns null but leaves any earlier selection in place.
        if (uri == null) {
            return null
        } else if (isCaptured) {
            // media type: 2 for a video, 1 for a photo
            val type = if (uri.path?.contains(Environment.DIRECTORY_MOVIES) == true) {
                2
            } else {
                1
            }
            selectedMedia = SelectedMedia(
                uri, isCaptured, type,
                if (type == 2) uri.getVideoDuration(context) else null
            )
        } else {
            // Gallery picks are resolved by the repository through the content resolver, which may
            // yield null.
            selectedMedia = galleryRepository.resolveUri(uri, context.contentResolver)
        }

        return selectedMedia
    }

    fun storeImagePost(
        imagePath: String,
        postType: Post.Type = Post.Type.PHOTO
    ): StoredPost {
        val post = postUploadManager.postUploadProvider?.currentPost ?: Post()
        post.media = Media(imagePath)
        // Poll posts stay polls: the requested type is mapped to its poll variant instead of being
        // set directly.
        if (post.isPoll) {
            post.updateToPollType(postType)
        } else {
            post.type = postType
        }
        postUploadManager.postUploadProvider =
            postUploadFactory.createPostUploadManager(post)

        return createStoredPost()
    }

    private fun createStoredPost(): StoredPost {
        // Uses Uri.EMPTY when nothing is selected or the selection has no URI.
        return StoredPost(selectedMedia?.uri ?: Uri.EMPTY)
    }

    @Throws(MediaSourceException::class, MediaTargetException::class, IOException::class)
    fun storeVideoPost(context: Context, cropData: CropData): StoredPost {
        val post = postUploadManager.postUploadProvider?.currentPost ?: Post()
        // Media is replaced only when there is a selection. A selection with a null URI clears the
        // media.
        selectedMedia?.let { selected -> post.media = selected.uri?.toString()?.let { Media(it) } }
        post.type = Post.Type.USER_VIDEO

        postUploadManager.postUploadProvider =
            postUploadFactory.createPostUploadManager(post)
        // The temp media URI comes from the post's media URL, so a post without media gets null
        // here; the duration falls back to 0.
        val presentUri = post.media?.url?.let { Uri.parse(it) }
        postUploadManager.tempMedia = TempMedia(
            context,
            presentUri,
            selectedMedia?.duration?.toLong() ?: 0,
            true,
            cropData
        )
        // Crop runs on the provider that was just installed for this post.
        postUploadManager.postUploadProvider?.crop(context, cropData)
        return createStoredPost()
    }

    fun getSelectedItem(): SelectedMedia = selectedMedia
        ?: SelectedMedia(Uri.EMPTY)

    fun getStoredPost(): StoredPost = createStoredPost()

}

/**
 * Maps a base type to its poll counterpart, for example PHOTO to PHOTO_POLL_POST; any other type
 * passes through unchanged.
 */
internal fun Post.updateToPollType(postType: Post.Type) {
    this.type = when (postType) {
        Post.Type.TEXT -> Post.Type.TEXT_POLL_POST
        Post.Type.PHOTO -> Post.Type.PHOTO_POLL_POST
        Post.Type.BEFORE_AFTER -> Post.Type.BEFORE_AFTER_POLL_POST
        Post.Type.USER_VIDEO, Post.Type.VIDEO -> Post.Type.VIDEO_POLL_POST
        else -> postType
    }
}
