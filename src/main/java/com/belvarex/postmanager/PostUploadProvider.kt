/*
 * Base class for the upload providers: it publishes upload status through LiveData and passes
 * edits to the stored post through to the upload repository. It gives subclasses helpers to create
 * or update the post through the use case and to map failures. Subclasses implement startUpload,
 * crop and isProcessingVideo and report progress through updateStatus, which always writes on the
 * main thread. A caller on another thread is blocked until that write is done. Construction clears
 * the stored post, so a post left by an earlier provider is discarded.
 */
package com.belvarex.postmanager

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation_util.setIfNew
import com.belvarex.mainthread.isMainThread
import com.belvarex.mediaprocessor.video.exception.MediaSourceException
import com.belvarex.mediaprocessor.video.exception.MediaTargetException
import com.belvarex.postmanager.domain.PostUseCase
import com.belvarex.postmanager.extension.isBannedWordError
import com.belvarex.postmanager.extension.isCharacterLimitError
import com.belvarex.postmanager.extension.isForbidden
import com.belvarex.postmanager.model.BannedWordException
import com.belvarex.postmanager.model.CharacterLimitException
import com.belvarex.postmanager.model.CropData
import com.belvarex.postmanager.model.NoPermissionException
import com.belvarex.postmanager.model.PostFailedException
import com.belvarex.postmanager.repository.PostUploadRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

abstract class PostUploadProvider(
    private val postUseCase: PostUseCase,
    private val postUploadRepository: PostUploadRepository
) {

    /**
     * Starts as Idle, so an observer that attaches before any upload sees Idle at once.
     */
    protected val mutableStatus = MutableLiveData<PostUploadStatus>(PostUploadStatus.Idle)
    /**
     * Holds the timer subscriptions created by resetStatus.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Runs during superclass construction, before any subclass property is initialized.
     */
    init {
        // Always clear any previous posts
        postUploadRepository.clearPost()
    }

    val status: LiveData<PostUploadStatus>
        get() = mutableStatus

    /**
     * Read from the repository on each access, so it reflects createPost saves and the update
     * calls below.
     */
    val currentPost: Post?
        get() = postUploadRepository.getPost()

    /**
     * Starts uploading the current post.
     */
    abstract suspend fun startUpload(force: Boolean)

    fun clearPost() {
        postUploadRepository.clearPost()
    }

    fun updatePostContent(content: String?) {
        postUploadRepository.updatePostContent(content)
    }

    fun updatePinPost(pinnedByUserId: String?) {
        postUploadRepository.updatePinPost(pinnedByUserId)
    }

    fun updateScheduledTime(date: Long?) {
        postUploadRepository.updateScheduledTime(date)
    }

    /**
     * Crops the media described by [cropData]
     */
    @Throws(MediaSourceException::class, MediaTargetException::class, IOException::class)
    abstract fun crop(context: Context, cropData: CropData)

    abstract fun isProcessingVideo(): Boolean

    /* Protected */

    protected fun updateStatus(postUploadStatus: PostUploadStatus): Boolean {
        // Calling runBlocking(Dispatchers.Main) from the main thread would deadlock, because it
        // would wait on the thread it blocks. For that reason the main thread sets the value
        // directly.
        return if (isMainThread()) {
            mutableStatus.setIfNew(postUploadStatus)
        } else {
            runBlocking(Dispatchers.Main) {
                mutableStatus.setIfNew(postUploadStatus)
            }
        }
    }

    /**
     * Stores the post returned by createPost, not the argument, and any exception from the use
     * case reaches the caller.
     */
    protected suspend fun createPost(post: Post, isVideoOnly: Boolean = false) {
        val createdPost = postUseCase.createPost(post, isVideoOnly)
        postUploadRepository.savePost(createdPost)
    }

    protected suspend fun updatePost(post: Post) {
        // Any failure other than cancellation, including one from clearPost, is turned into a status and not rethrown; the
        // post stays stored if updatePost fails.
        runCatching {
            postUseCase.updatePost(post)
            // The post is cleared before PostCompleted is published, so observers reacting to
            // completion find no stored post.
            clearPost()
            updateStatus(PostUploadStatus.PostCompleted)
        }.onFailure {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // reported as a failed post.
            if (it is CancellationException) throw it
            setFailedStatus(it)
        }
    }

    /**
     * Character limit is checked before banned word, so an error matching both yields
     * CharacterLimit; translateError checks in the opposite order.
     */
    protected fun setFailedStatus(throwable: Throwable): Boolean =
        when {
            throwable.isCharacterLimitError() -> updateStatus(PostUploadStatus.CharacterLimit)
            throwable.isBannedWordError() -> updateStatus(PostUploadStatus.BannedWord)
            else -> updateStatus(PostUploadStatus.PostFailed)
        }

    /**
     * Observable.timer emits on RxJava's computation scheduler by default, so the reset to Idle
     * goes through the blocking main-thread path of updateStatus. Disposing the returned handle
     * cancels the reset.
     */
    protected fun resetStatus(): Disposable {
        return Observable.timer(6, TimeUnit.SECONDS)
            .subscribe { updateStatus(PostUploadStatus.Idle) }
            .addTo(compositeDisposable)
    }

    /**
     * Maps an error to an exception object without throwing it; forbidden errors become
     * NoPermissionException, and anything unmatched becomes PostFailedException.
     */
    protected fun translateError(throwable: Throwable): Exception {
        return when {
            throwable.isBannedWordError() -> BannedWordException
            throwable.isCharacterLimitError() -> CharacterLimitException
            throwable.isForbidden() -> NoPermissionException
            else -> PostFailedException
        }
    }
}
