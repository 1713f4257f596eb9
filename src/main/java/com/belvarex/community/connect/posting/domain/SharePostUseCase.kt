/*
 * Keeps one draft post in memory and offers Rx operations to edit, check, store, upload, reset and
 * watch it. The draft starts as the upload manager's saved post, or a new one if there is none.
 * Most operations read or replace the shared post field. submitPost first copies the draft back
 * into the manager, then starts the upload. A video upload completes as soon as it starts. Other
 * uploads wait for a final status from a registered listener. The two emitter helpers at the end
 * stop signals from reaching a disposed subscriber.
 */
package com.belvarex.community.connect.posting.domain

import android.content.Context
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.model.Post.Type
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.community.connect.post.postmanager.PostUploadManager.ProgressListener
import com.belvarex.community.connect.post.postmanager.PostUploadManager.Status
import com.belvarex.community.connect.post.postmanager.PostUploadManager.Status.BANNED_WORD
import com.belvarex.community.connect.post.postmanager.PostUploadManager.Status.POST_COMPLETED
import com.belvarex.community.connect.post.postmanager.PostUploadManager.Status.POST_FAILED
import com.belvarex.community.connect.profile.store.CommunityUserStore
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single

class SharePostUseCase(
        private val userStore: CommunityUserStore,
        private val postUploadManager: PostUploadManager) {

    /**
     * Built during construction, so the user store and the upload manager must be usable when this
     * use case is created. discardPost and clearPost replace it.
     */
    private var post: Post = loadPost()

    private lateinit var postProgressListener: PostProgressListener

    /**
     * When the manager holds a post, that same object is reused, so the defaults below are set on
     * it directly. The user is always overwritten from the store.
     */
    private fun loadPost(): Post {
        val post = postUploadManager.post ?: Post()

        post.user = userStore.readUser()
        post.postType = post.postType ?: Type.TEXT
        post.content = post.content ?: ""

        return post
    }

    fun getPost(): Single<Post> =
            Single.fromCallable {
                // While the manager reports a failed upload, every subscription fails with
                // InvalidMediaException instead of returning the draft.
                if (postUploadManager.isFailed) {
                    throw InvalidMediaException
                }
                post
            }

    fun setPostText(text: String): Completable {
        // The text is set before the check runs. Blank text with no media is still assigned, but
        // the result then fails with IllegalArgumentException.
        return Completable.fromAction { post.content = text }.andThen(validatePost())
    }

    private fun validatePost(): Completable {
        return Completable.fromAction {
            if (post.content.isNullOrBlank() && post.media == null) {
                throw IllegalArgumentException()
            }
        }
    }

    fun discardPost(): Completable {
        // Because of startWith, validation runs first. An empty draft fails there, and neither the
        // temp data nor the draft is reset.
        return Completable.fromAction {
            postUploadManager.clearTempData(true)
            post = loadPost()
        }.startWith(validatePost())
    }

    fun storePost() : Completable {
        return Completable.fromAction {
            postUploadManager.post = post
        }
    }

    fun submitPost(slowConnection: Boolean, ignoreFirstPost: Boolean): Single<Post> {
        return storePost()
                .andThen(Completable.create { emitter ->
                    if (!ignoreFirstPost && userStore.readUser()?.totalPosts == 0) {
                        // This fires only when the stored user's totalPosts is exactly 0 and the
                        // caller did not ask to skip it. If there is no user, the value is null,
                        // which is not 0, so the upload goes ahead.
                        emitter.emitError(FirstPostException)
                        return@create
                    }
                    // Video posts complete right after the upload starts, without waiting for any
                    // status.
                    if (post.isVideoType) {
                        postUploadManager.startUpload(true, slowConnection)
                        emitter.emitCompleted()
                    } else {
                        // Until this listener sees POST_COMPLETED, POST_FAILED or BANNED_WORD, the
                        // Completable stays pending, and getPost is not reached.
                        postUploadManager.registerProgressListener(object : ProgressListener {
                            override fun onStatusChange(status: Status?) {
                                // The listener removes itself only once a final status arrives;
                                // null or intermediate statuses are ignored.
                                if (status == POST_COMPLETED || status == POST_FAILED || status == BANNED_WORD) {
                                    postUploadManager.unregisterProgressListener(this)
                                }
                                status?.let {
                                    when (it) {
                                        POST_COMPLETED -> emitter.emitCompleted()
                                        POST_FAILED -> emitter.emitError(PostFailedException)
                                        BANNED_WORD -> emitter.emitError(BannedWordException)
                                        else -> {}
                                    }
                                }
                            }
                            override fun onProgressChange(percentage: Int) {}
                        })
                        postUploadManager.startUpload(true, slowConnection)
                    }
                })
                .andThen(getPost())
    }

    /**
     * After the corrupt-file handling and the reset, the fresh draft comes through getPost. It can
     * still fail with InvalidMediaException if the manager still reports a failure.
     */
    fun clearPost(): Single<Post> {
        return Completable.fromAction {
            postUploadManager.handleCorruptFileProcessing()
            post = loadPost()
        }
                .andThen(getPost())
    }

    /**
     * Only one progress listener is kept. Each new subscription unregisters the previous one
     * before registering its own. Disposal unregisters the listener currently stored in the field.
     */
    fun checkPostProgress(): Completable {
        return Completable.create { emitter ->
            if (::postProgressListener.isInitialized) {
                postProgressListener.unregister()
            }
            postProgressListener = PostProgressListener(emitter, postUploadManager)
            postUploadManager.registerProgressListener(postProgressListener)
        }.doOnDispose {
            if (::postProgressListener.isInitialized) {
                postProgressListener.unregister()
            }
        }
    }

    fun postDiscardable(): Completable {
        return Completable.fromAction {
            // Validation runs first. After that, any post type other than TEXT fails with
            // MediaExistsException.
            if (post.postType !== Type.TEXT) {
                throw MediaExistsException
            }
        }.startWith(validatePost())
    }

    fun discardPostMedia(context: Context): Completable {
        return Completable.fromAction {
            // Both updates go through the upload manager, not through the local post field.
            postUploadManager.updatePostMedia(null, context)
            postUploadManager.updatePostType(Type.TEXT)
        }
    }

    fun cleanUp() {
        postUploadManager.cleanUp()
    }

}

/**
 * Completion and errors are dropped once the subscriber has disposed, for example when an upload
 * status arrives after unsubscribing.
 */
private fun CompletableEmitter.emitCompleted() {
    if (!isDisposed) {
        onComplete()
    }
}

private fun CompletableEmitter.emitError(error: Exception) {
    if (!isDisposed) {
        onError(error)
    }
}
