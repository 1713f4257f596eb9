/*
 * Uploads a photo post in two stages: it first asks the media client for a presigned upload target
 * for the post's local image, then swaps in the returned location and creates the post. The
 * subscriber handles both the success and failure results from the media client and reports the
 * outcome through the posting status on the shared upload manager. The subscriber is added to the
 * inherited subscription before the request starts, so it is tracked for the whole call.
 */
package com.belvarex.community.connect.post.postmanager.photo

import android.net.Uri
import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.media.model.Media
import com.belvarex.community.connect.media.network.MediaClient
import com.belvarex.community.connect.post.network.PostClient
import com.belvarex.community.connect.post.postmanager.BasePostUploadRepository
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import java.io.File
import rx.SingleSubscriber

class PhotoPostUploadRepository(
    postUploadManager: PostUploadManager,
    postClient: PostClient,
    private val mediaClient: MediaClient,
    internal val uriParser: (String) -> Uri = { Uri.parse(it) }
) : BasePostUploadRepository(postUploadManager, postClient) {

    override fun upload(isDelayedFailedUpload: Boolean) {

        val media = post?.media
        // With no post or no media URL, nothing is requested and no status is set.
        val url = media?.url ?: return

        val file = createFile(url)

        val getUrl = object : SingleSubscriber<String>() {
            override fun onSuccess(response: String?) {
                // A non-null location replaces the local media with the remote Uri before the post
                // is created, so the created post refers to the uploaded file.
                response?.let { location ->
                    val uri = uriParser(location)
                    post?.media = Media(uri)
                    create(onPostCreated = { setPostingStatus(PostUploadManager.Status.POST_COMPLETED) })
                } ?: run {
                    // A null location goes down the same failure path as a network error.
                    onError(Throwable("Failed to get a location."))
                }
            }

            override fun onError(throwable: Throwable) {
                ErrorLog.Log("PostUploadManager", throwable)
                setPostingFailed(true)
                setPostingStatus(PostUploadManager.Status.POST_FAILED)
            }
        }
        compositeSubscription.add(getUrl)
        mediaClient.getPresignedPost("image/jpeg", "posts", file, getUrl)

    }

    // Builds the file as a parent path plus file name: for path "/a/b/img.jpg" the parent is
    // "/a/b/" and the name is "img.jpg".
    private fun createFile(mediaUri: Uri): File {
        // we might get a content provider path that does not contain a filename at the end
        val file: File
        if (mediaUri.lastPathSegment != null) {
            file = File(mediaUri.path.replace(mediaUri.lastPathSegment, ""), mediaUri.lastPathSegment)
        } else {
            // With no last segment, the whole path is used as the file.
            file = File(mediaUri.path)
        }
        return file
    }
}
